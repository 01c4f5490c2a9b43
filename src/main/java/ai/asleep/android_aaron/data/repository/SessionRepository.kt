/*
 * Declares suspend operations on a sleep session, from creating it with a start time to closing
 * it, plus notes, images, reviews and ratings addressed by session ID. Each returns a Kotlin
 * Result, so callers read success or failure from the value.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.entity.response.ApiResponse
import ai.asleep.android_aaron.data.entity.response.CreateSessionResponse
import ai.asleep.android_aaron.data.entity.response.SleepImage
import ai.asleep.android_aaron.data.entity.response.SleepImageReview

interface SessionRepository {

    /**
     * alarmTime, isForceOpen and uploadDataType are nullable, so a session can be created from a
     * start time alone.
     */
    suspend fun createSession(
        startTime: String,
        alarmTime: String?,
        isForceOpen: Boolean?,
        uploadDataType: String?,
    ): Result<CreateSessionResponse>

    suspend fun closeSession(
        sessionId: String,
        endTime: String,
        unexpected: Boolean,
    ): Result<ApiResponse<Any>>

    suspend fun patchSleepNote(
        sessionId: String,
        sleepNote: String,
        sleepNoteTags: List<String>?,
    ): Result<ApiResponse<Any?>>

    suspend fun getSleepImage(sessionId: String): Result<SleepImage>

    suspend fun postSleepImageReview(
        sessionId: String,
        review: SleepImageReview,
    ): Result<SleepImage>

    suspend fun postRating(
        sessionId: String,
        score: Int
    ): Result<ApiResponse<Any>>
}
