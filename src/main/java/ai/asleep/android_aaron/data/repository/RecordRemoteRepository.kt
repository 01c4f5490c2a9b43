/*
 * Uploads one recorded item's file for a session through the upload API, tagged with the item's
 * sequence number. The Rx result is awaited so the call suspends until the API response arrives.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.entity.record.RecordItem
import ai.asleep.android_aaron.data.entity.response.ApiResponse
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.rx3.await
import timber.log.Timber

class RecordRemoteRepository @Inject constructor(
    private val uploadApiRepository: UploadApiRepository
) {

    suspend fun uploadRecordItem(sessionId: String, recordItem: RecordItem, file: File): ApiResponse<Any?> {
        return uploadApiRepository.uploadMel(sessionId, recordItem.seqNum, file).await()
    }

    companion object {
        private val LOG get() = Timber.tag("RecordRemoteRepository")
    }
}
