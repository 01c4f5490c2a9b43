/*
 * Declares Retrofit multipart POST endpoints that upload a session's recorded data in numbered
 * chunks, one for raw audio and one for mel data. Both place the session id and sequence number in
 * the path and return an RxJava Single with an untyped response payload.
 */
package ai.asleep.android_aaron.data.source.api

import ai.asleep.android_aaron.data.entity.response.ApiResponse

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface UploadApiService {
    @Multipart
    @POST("/v1/sessions/{session_id}/data/{seq_num}")
    fun uploadAudio(
        @Path("session_id") sessionId: String,
        @Path("seq_num") seqNum: String,
        @Part audio: MultipartBody.Part
    ): Single<ApiResponse<Any?>>

    @Multipart
    @POST("/v1/sessions/{session_id}/mel-data/{seq_num}")
    fun uploadMel(
        @Path("session_id") sessionId: String,
        @Path("seq_num") seqNum: String,
        @Part mel: MultipartBody.Part
    ): Single<ApiResponse<Any?>>
}
