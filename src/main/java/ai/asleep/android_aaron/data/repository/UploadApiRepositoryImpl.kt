package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.entity.response.ApiResponse
import ai.asleep.android_aaron.data.source.api.UploadApiService

import io.reactivex.rxjava3.core.Single

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadApiRepositoryImpl @Inject constructor(
    private val uploadApiService: UploadApiService
) : UploadApiRepository {

    override fun uploadAudio(
        sessionId: String,
        seqNum: Int,
        audioFile: File
    ): Single<ApiResponse<Any?>> {
        // asRequestBody reads the file when the request is written, not here, so the file must
        // still exist at that point.
        val audio: RequestBody = audioFile.asRequestBody("audio/*".toMediaTypeOrNull())
        return uploadApiService.uploadAudio(
            sessionId = sessionId,
            seqNum = seqNum.toString(),
            audio = MultipartBody.Part.createFormData("audio", audioFile.name, audio)
        )
    }

    override fun uploadMel(
        sessionId: String,
        seqNum: Int,
        melFile: File
    ): Single<ApiResponse<Any?>> {
        val melBody: RequestBody = melFile.asRequestBody("audio/*".toMediaTypeOrNull())
        return uploadApiService.uploadMel(
            sessionId = sessionId,
            seqNum = seqNum.toString(),
            mel = MultipartBody.Part.createFormData("mel_spectrogram", melFile.name, melBody)
        )
    }
}
