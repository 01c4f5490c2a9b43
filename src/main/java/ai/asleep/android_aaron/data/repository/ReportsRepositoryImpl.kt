/*
 * Wraps each reports call on the API service in a Kotlin Result, so callers get the response's
 * result payload or the error as a value. Every method catches any Throwable from the call or from
 * unwrapping the payload. In reportsTimeSeries, reportsCursors and reportsInit, a null payload
 * throws at the !! check and so also becomes a failure.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.entity.response.ReportDeleteSessionResponse
import ai.asleep.android_aaron.data.entity.response.ReportsCursorsResponse
import ai.asleep.android_aaron.data.entity.response.ReportsInitResponse
import ai.asleep.android_aaron.data.entity.response.ReportsResponse
import ai.asleep.android_aaron.data.entity.response.ReportsTimeSeriesResponse
import ai.asleep.android_aaron.data.entity.response.SessionData
import ai.asleep.android_aaron.data.source.api.ApiService

import javax.inject.Inject

class ReportsRepositoryImpl @Inject constructor(
    private val apiService: ApiService
) : ReportsRepository {

    override suspend fun report(sessionId: String): Result<SessionData> {
        return try {
            // Only the first entry of sessionData is returned. A null list gives null here, and an
            // empty list makes first() throw NoSuchElementException, which the catch turns into a
            // failure.
            val data = apiService.report(sessionId).result.sessionData?.first()
            if (data != null) {
                Result.success(data)
            } else {
                // A null list is reported as a failure with this message, never as a null success.
                Result.failure(Throwable("session data is null"))
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun reports(cursor: String, direction: String): Result<ReportsResponse> {
        return try {
            // The result field is passed on as is, with no !! check.
            Result.success(apiService.reports(cursor, direction).result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }


    override suspend fun reportsTimeSeries(dateGte: String, dateLte: String): Result<ReportsTimeSeriesResponse>
    {
        return try {
            // When the response has no result, !! throws NullPointerException, and the catch below
            // turns it into Result.failure.
            Result.success(apiService.reportsTimeSeries(dateGte, dateLte).result!!)

        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun reportsCursors(dateGte: String, dateLt: String): Result<ReportsCursorsResponse>
    {
        return try {
            // Null handling is the same as in reportsTimeSeries: a missing result becomes a
            // failure.
            Result.success(apiService.reportsCursors(dateGte, dateLt).result!!)

        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
    
    override suspend fun reportsInit(): Result<ReportsInitResponse>
    {
        return try {
            Result.success(apiService.reportsInit().result!!)

        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun reportDeleteSession(sessionId: String): Result<ReportDeleteSessionResponse>
    {
        return try {
            Result.success(apiService.reportDeleteSession(sessionId).result)

        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
