/*
 * Stores recorded items in a local database and maps recording-completion times to sequence
 * numbers. Reads of the items come back as a Flow straight from the DAO. Inserts and decibel
 * updates are launched on the IO dispatcher without waiting, while deletions suspend and remove
 * the item's file before its database row. Sequence numbers are worked out from the record start
 * time kept in user preferences, which is read by blocking the calling thread.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.dao.RecordDao
import ai.asleep.android_aaron.data.entity.record.RecordItem
import ai.asleep.android_aaron.service.RecordService
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class RecordLocalRepository @Inject constructor(
    private val recordDao: RecordDao,
    private val userPreferencesRepository: UserPreferencesRepository
) {
    fun observeRecordItems(): Flow<List<RecordItem>> {
        return recordDao.getRecordItems()
    }

    fun insertRecordItem(recordItem: RecordItem) {
        // A new scope is started for each call, so the caller returns before the row is written
        // and never sees a failure from the insert.
        CoroutineScope(Dispatchers.IO).launch {
            recordDao.insertRecordItem(recordItem)
        }
    }

    fun updateSoundDecibel(decibel: Float) {
        CoroutineScope(Dispatchers.IO).launch {
            userPreferencesRepository.updateSoundDecibel(decibel)
        }
    }

    suspend fun deleteRecordItem(recordItem: RecordItem) {
        // The file is removed before the row. If the file is already gone, only the row is
        // deleted, and the result of delete() is ignored.
        File(recordItem.fileName).let {
            if (it.exists()) {
                it.delete()
            }
        }
        recordDao.deleteRecordItem(recordItem)
    }

    suspend fun deleteRecordItems() {
        recordDao.deleteRecordItems()
    }

    fun getSeqNumByTime(fileSeq: Int, processingCompleteTime: Long): Int {
        // Blocks the calling thread until the preferences flow emits its first value, so this must
        // not run on a thread that cannot wait.
        val recordStartTime: Long = runBlocking {
            userPreferencesRepository.getUserPreferencesFlow()
                .map { it.recordStartTime }
                .first()
        }

        // Each sequence covers 30 seconds of recording
        val timeDifference = processingCompleteTime - recordStartTime
        // Integer division truncates. With a start time of 0 and a completion time of 95,000 ms:
        // 95,000 / 30,000 = 3, and 3 - 1 = 2.
        val sqeNum: Long = timeDifference / (30 * 1000) - 1
        // While the flag is set, a mismatch is logged as an error only when fileSeq is 0, and the
        // flag is then cleared. A mismatch for any other fileSeq logs nothing. Once the flag is
        // cleared, every call logs at debug level.
        if (RecordService.errorReportForSeqDiff && fileSeq != sqeNum.toInt()) {
            if (fileSeq == 0) {
                LOG.e("Record id($fileSeq) and sqeNum($sqeNum) are not Equal!! recordStartTime : $recordStartTime, currentTime : $processingCompleteTime, diff = ${timeDifference % (30 * 1000)}")
                RecordService.errorReportForSeqDiff = false
            }
        } else {
            LOG.d("seqNum : $sqeNum, recordStartTime : $recordStartTime, currentTime : $processingCompleteTime, diff = ${timeDifference % (30 * 1000)}")
        }

        return sqeNum.toInt()
    }

    companion object {
        private val LOG get() = Timber.tag("RecordLocalRepository")
    }
}
