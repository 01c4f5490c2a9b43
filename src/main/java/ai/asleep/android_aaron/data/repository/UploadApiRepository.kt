/*
 * Declares RxJava Single uploads, each sending one audio or mel file for a session with its
 * sequence number.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.entity.response.ApiResponse

import io.reactivex.rxjava3.core.Single

import java.io.File

interface UploadApiRepository {
    fun uploadAudio(sessionId: String, seqNum: Int, audioFile: File): Single<ApiResponse<Any?>>

    fun uploadMel(sessionId: String, seqNum: Int, melFile: File): Single<ApiResponse<Any?>>
}
