/*
 * Declares suspend operations to start and stop recording.
 */
package ai.asleep.android_aaron.data.repository

interface RecordRepository {
    suspend fun startRecording()
    suspend fun stopRecording()
}
