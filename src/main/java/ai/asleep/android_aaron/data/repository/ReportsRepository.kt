package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.entity.response.ReportDeleteSessionResponse
import ai.asleep.android_aaron.data.entity.response.ReportsCursorsResponse
import ai.asleep.android_aaron.data.entity.response.ReportsInitResponse
import ai.asleep.android_aaron.data.entity.response.ReportsResponse
import ai.asleep.android_aaron.data.entity.response.ReportsTimeSeriesResponse
import ai.asleep.android_aaron.data.entity.response.SessionData

/**
 * Every call returns a Result, so callers read success or failure from the value.
 */
interface  ReportsRepository {
    suspend fun reports_0E7RQCE(
        cursor: String, direction: String,
    ): Result<ReportsResponse>
    /**
     * This range ends at dateLt, while reportsTimeSeries_0E7RQCE ends at dateLte; keep the two
     * upper bounds apart when passing dates.
     */
    suspend fun reportsCursors_0E7RQCE(
        dateGte: String, dateLt: String,
    ): Result<ReportsCursorsResponse>
    suspend fun reportsInit_IoAF18A(
    ): Result<ReportsInitResponse>
    suspend fun reportsTimeSeries_0E7RQCE(
        dateGte: String, dateLte: String,
    ): Result<ReportsTimeSeriesResponse>
    suspend fun report_gIAlu_s(
        sessionId: String,
    ): Result<SessionData>

    suspend fun reportDeleteSession_gIAlu_s(
        sessionId: String,
    ): Result<ReportDeleteSessionResponse>
}
