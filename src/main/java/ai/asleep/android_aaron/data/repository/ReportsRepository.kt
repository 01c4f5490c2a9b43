/*
 * Declares suspend operations that fetch report pages, cursors, initial report data, time series
 * and single sessions, and delete a session. Each returns a Result wrapping its response type.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.entity.response.ReportDeleteSessionResponse
import ai.asleep.android_aaron.data.entity.response.ReportsCursorsResponse
import ai.asleep.android_aaron.data.entity.response.ReportsInitResponse
import ai.asleep.android_aaron.data.entity.response.ReportsResponse
import ai.asleep.android_aaron.data.entity.response.ReportsTimeSeriesResponse
import ai.asleep.android_aaron.data.entity.response.SessionData

interface  ReportsRepository {
    /**
     * Pages through reports using the given cursor and direction strings.
     */
    suspend fun reports(
        cursor: String, direction: String,
    ): Result<ReportsResponse>
    /**
     * This range ends at dateLt, while reportsTimeSeries ends at dateLte; keep the two
     * upper bounds apart when passing dates.
     */
    suspend fun reportsCursors(
        dateGte: String, dateLt: String,
    ): Result<ReportsCursorsResponse>
    suspend fun reportsInit(
    ): Result<ReportsInitResponse>
    /**
     * Both bounds are named as inclusive (Gte, Lte).
     */
    suspend fun reportsTimeSeries(
        dateGte: String, dateLte: String,
    ): Result<ReportsTimeSeriesResponse>
    /**
     * Fetches one session's data by its id.
     */
    suspend fun report(
        sessionId: String,
    ): Result<SessionData>

    /**
     * Deletes a session by its id and returns the service's delete response.
     */
    suspend fun reportDeleteSession(
        sessionId: String,
    ): Result<ReportDeleteSessionResponse>
}
