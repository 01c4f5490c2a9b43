/*
 * Runs a sleep-recording worker on a background thread and uploads each record item that the local
 * store emits. startRecording replaces any running worker with a new RecordForSleep thread, then
 * collects the local items. Each item becomes a flow that reads the session id, uploads the item's
 * file, and then deletes the item locally, with retries on network errors. stopRecording
 * interrupts and joins the worker, then clears the stored items and the decibel preference. The
 * thread field is the state shared by the two calls.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.entity.record.RecordItem
import ai.asleep.android_aaron.data.source.record.RecordForSleep
import android.app.Application
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import retrofit2.HttpException
import timber.log.Timber

class RecordRepositoryImpl @Inject constructor(
    @ApplicationContext private val applicationContext: Application,
    private val remoteRepository: RecordRemoteRepository,
    private val localRepository: RecordLocalRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : RecordRepository {

    var threadSleepRecord: Thread? = null

    override suspend fun startRecording() {
        LOG.d("startRecording")
        try {
            // Any earlier worker is interrupted and joined first, so only one recorder runs, and
            // the caller blocks until it ends.
            if (threadSleepRecord != null) {
                threadSleepRecord!!.interrupt()
                threadSleepRecord!!.join()
            }
            threadSleepRecord = Thread(RecordForSleep(applicationContext, localRepository))
            threadSleepRecord!!.start()
            // This collection keeps running, so startRecording returns only when the local flow
            // ends or the coroutine is cancelled; a cancellation reaches the catch below and is
            // only logged.
            observeRecordItems()
        } catch (e: Throwable) {
            Timber.d("Cancelable task : $e")
        }
    }

    private fun uploadTask(record: RecordItem): Flow<String> {
        return flow {
            // Only the first emitted session id is taken, so each upload uses the value current
            // when it starts.
            val sessionId = userPreferencesRepository.userPreferencesFlow.map { it.sessionId }.first()
            val file = File(record.fileName)
            LOG.d("Upload recordItem : $record")
            remoteRepository.uploadRecordItem(sessionId, record, file)
            LOG.d("Delete recordItem : $record")
            // This deletion runs only if uploadRecordItem returned without throwing.
            localRepository.deleteRecordItem(record)
        }
    }

    private suspend fun observeRecordItems() {
        localRepository.observeRecordItems().collect { list ->
            list.forEach { item ->

                uploadTask(item).flowOn(Dispatchers.IO).retryWhen { cause, attempt ->
                    when {
                        // attempt starts at 0, so at most three retries follow the first try.
                        attempt >= 3 -> false   // max retry count
                        cause !is HttpException && cause !is IOException -> false

                        // A 403 response stops retrying at once and sets the interrupt-service
                        // flag.
                        cause is HttpException && cause.code() == 403 -> {
                            userPreferencesRepository.setInterruptService(true)
                            false
                        }
                        else -> {
                            // Attempts 0, 1 and 2 wait 5000, 10000 and 15000 ms before the next
                            // try.
                            val delayTime = (attempt + 1) * 5 * 1000L
                            LOG.d("$cause is occurred! Retry after $delayTime sec. (attempt - $attempt)")
                            delay(delayTime)    // linear backoff -> 5sec, 10sec, 15sec
                            true
                        }
                    }
                }.catch { e: Throwable ->
                    when (e) {
                        is IOException -> {
                                LOG.d("Exception occur when uploading file: $e")
                                // Once retries are exhausted or refused, the item is deleted
                                // locally whatever the error.
                                localRepository.deleteRecordItem(item)
                            }
                        else -> {
                            LOG.e("Exception occur when uploading file: $e")
                            localRepository.deleteRecordItem(item)
                        }
                    }
                }.collect()
            }
        }
    }

    override suspend fun stopRecording() {
        LOG.d("stopRecording")
        if (threadSleepRecord != null) {
            threadSleepRecord!!.interrupt()
            try {
                // If the calling thread is interrupted while waiting, join throws, and the worker
                // is interrupted again without further waiting.
                threadSleepRecord!!.join()
            } catch (e: InterruptedException) {
                threadSleepRecord!!.interrupt()
            }
        }
        // clean up record items in the local db
        localRepository.deleteRecordItems()

        userPreferencesRepository.clearDecibel()
    }

    companion object {
        /**
         * The getter builds the tagged logger on each access.
         */
        private val LOG get() = Timber.tag("RecordRepositoryImpl")
    }
}
