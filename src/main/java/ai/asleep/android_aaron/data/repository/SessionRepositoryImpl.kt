/*
 * Wraps the session API calls in suspend functions that return Result, so a failed request or
 * response comes back as Result.failure instead of being thrown. Creating and closing a session
 * first read a single snapshot of the stored user preferences to fill request fields. After the
 * server call succeeds, they write session state back to the preferences store. Calls that return
 * Rx types are awaited through the coroutines Rx3 bridge; the rest are called without await.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.entity.UserPreferences
import ai.asleep.android_aaron.data.entity.request.CloseSessionRequest
import ai.asleep.android_aaron.data.entity.request.CreateSessionRequest
import ai.asleep.android_aaron.data.entity.request.RatingRequest
import ai.asleep.android_aaron.data.entity.request.SleepImageReviewRequest
import ai.asleep.android_aaron.data.entity.request.SleepNoteRequest
import ai.asleep.android_aaron.data.entity.response.ApiResponse
import ai.asleep.android_aaron.data.entity.response.CreateSessionResponse
import ai.asleep.android_aaron.data.entity.response.SleepImage
import ai.asleep.android_aaron.data.entity.response.SleepImageReview
import ai.asleep.android_aaron.data.source.api.ApiService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.await
import timber.log.Timber

class SessionRepositoryImpl @Inject constructor(
        private val apiService: ApiService,
        private val userPreferencesRepository: UserPreferencesRepository
) : SessionRepository {
    /**
     * Every read below applies first(), which takes one current snapshot and stops collecting
     * rather than observing later changes.
     */
    private val userPreferenceFlow: Flow<UserPreferences> = userPreferencesRepository.userPreferencesFlow

    override suspend fun createSession(
            startTime: String,
            alarmTime: String?,
            isForceOpen: Boolean?,
            uploadDataType: String?
    ): Result<CreateSessionResponse> = try {
        // first() suspends until the preferences flow emits its first value.
        val alarmRange = userPreferenceFlow
                .map { it.alarmRange }
                .first()
        val result = apiService.createSession(CreateSessionRequest(
                "aaron",
                startTime,
                alarmRange,
                alarmTime,
                isForceOpen,
                uploadDataType
        )).await()

        // These updates run only after await returns, so a failed request stores neither a session
        // id nor a start time. The start time is the device clock when the response arrives, not
        // the startTime argument.
        userPreferencesRepository.updateSessionId(result.result.sessionId)
        userPreferencesRepository.updateRecordStartTime(System.currentTimeMillis())
        Result.success(result.result)
    } catch (e: Throwable) {
        Result.failure(e)
    }

    override suspend fun closeSession(
            sessionId: String,
            endTime: String,
            unexpected: Boolean
    ): Result<ApiResponse<Any>> = try {
        // The server flag is the inverse of the stored one: validSession false is sent as invalid
        // true.
        val isInvalid = userPreferenceFlow
                .map { !it.validSession }
                .first()
        val result = apiService.closeSession(
                sessionId,
                CloseSessionRequest(
                        unexpected = if (unexpected) 1 else 0,
                        session_end_time = endTime,
                        invalid = isInvalid
                )
        ).await()

        // Both flags are cleared only when the close request succeeds; a failure leaves them
        // unchanged.
        userPreferencesRepository.updateIsOpenSession(false)
        userPreferencesRepository.updateHasRang(false)
        Result.success(result)
    } catch (e: Throwable) {
        Result.failure(e)
    }

    override suspend fun patchSleepNote(
            sessionId: String,
            sleepNote: String,
            sleepNoteTags: List<String>?
    ): Result<ApiResponse<Any?>> = try {
        val result = apiService.patchSleepNote(
                sessionId,
                SleepNoteRequest(
                        sleepNote,
                        sleepNoteTags
                )
        )

        Result.success(result)
    } catch (e: Throwable) {
        Result.failure(e)
    }

    override suspend fun getSleepImage(sessionId: String): Result<SleepImage> = try {
        val result = apiService.getSleepImage(sessionId)
        Result.success(result.result)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun postSleepImageReview(sessionId: String, review: SleepImageReview): Result<SleepImage> = try {
        // The review is sent as its enum ordinal, so reordering the SleepImageReview constants
        // changes the value the server receives.
        val result = apiService.postSleepImageReview(sessionId, SleepImageReviewRequest(review.ordinal))
        Result.success(result.result)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun postRating(sessionId: String, score: Int): Result<ApiResponse<Any>> = try {
        val result = apiService.postRating(sessionId, RatingRequest(score))
        Result.success(result)
    } catch (e: Exception) {
        Result.failure(e)
    }

    companion object {
        private val LOG
            get() = Timber.tag("SessionRepository")
    }
}
