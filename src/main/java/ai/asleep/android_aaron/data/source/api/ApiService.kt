/*
 * Declares the backend endpoints as a Retrofit interface, which RetrofitClient turns into a
 * working object through retrofit.create. Methods come in two styles: those returning Single,
 * which the client's call adapter subscribes on the io scheduler, and suspend methods, which
 * Retrofit runs as coroutines. Most results come back wrapped in ApiResponse and decoded by Moshi.
 * Every path begins with a slash, so it resolves against the host of the base URL and drops any
 * path that the base URL carries.
 */
package ai.asleep.android_aaron.data.source.api

import ai.asleep.android_aaron.data.entity.request.AlarmRequest
import ai.asleep.android_aaron.data.entity.request.CloseSessionRequest
import ai.asleep.android_aaron.data.entity.request.CreateSessionRequest
import ai.asleep.android_aaron.data.entity.request.GetSessionResponse
import ai.asleep.android_aaron.data.entity.request.GuestLoginRequest
import ai.asleep.android_aaron.data.entity.request.RatingRequest
import ai.asleep.android_aaron.data.entity.request.SaveFcmTokenRequest
import ai.asleep.android_aaron.data.entity.request.SleepImageRequest
import ai.asleep.android_aaron.data.entity.request.SleepImageReviewRequest
import ai.asleep.android_aaron.data.entity.request.SleepNoteRequest
import ai.asleep.android_aaron.data.entity.request.TermsRequest
import ai.asleep.android_aaron.data.entity.response.ApiResponse
import ai.asleep.android_aaron.data.entity.response.CreateSessionResponse
import ai.asleep.android_aaron.data.entity.response.GuestLoginResponse
import ai.asleep.android_aaron.data.entity.response.InitResponse
import ai.asleep.android_aaron.data.entity.response.QuoteResponse
import ai.asleep.android_aaron.data.entity.response.RefreshResponse
import ai.asleep.android_aaron.data.entity.response.ReportDeleteSessionResponse
import ai.asleep.android_aaron.data.entity.response.ReportsCursorsResponse
import ai.asleep.android_aaron.data.entity.response.ReportsInitResponse
import ai.asleep.android_aaron.data.entity.response.ReportsResponse
import ai.asleep.android_aaron.data.entity.response.ReportsTimeSeriesResponse
import ai.asleep.android_aaron.data.entity.response.SleepImage
import ai.asleep.android_aaron.data.entity.response.TermsResponse
import ai.asleep.android_aaron.data.entity.response.UsersInitResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    @GET("/v1/quotes")
    fun getQuotes(@Query("index") index: Int): Single<ApiResponse<QuoteResponse>>

    @GET("/v1/init")
    fun init(): Single<ApiResponse<InitResponse>>

    @GET("/v1/users/init")
    fun usersInit(): Single<ApiResponse<UsersInitResponse>>

    @POST("/v1/users/guest-login")
    fun requestGuestLogin(@Body body: GuestLoginRequest): Single<ApiResponse<GuestLoginResponse>>

    /**
     * The refresh token is sent as this call's own Authorization header. Where HeaderInterceptor
     * is installed, it keeps an Authorization that is already on the request, so the stored access
     * token does not replace the refresh token.
     */
    @GET("/v1/users/refresh")
    fun refreshAccessToken(
        @Header("Authorization") refreshToken: String,
        @Header("platform") platform: String,
        @Header("device") device: String,
        @Header("os-ver") osVer: String,
        @Header("app-ver") appVer: String,
        @Header("app-build") appBuild: String,
        @Header("app-id") appId: String,
    ): Single<ApiResponse<RefreshResponse>>

    /**
     * Returning Response<Any> delivers a non-2xx status as a normal value with its code rather
     * than as an error, so callers check isSuccessful themselves.
     */
    @DELETE("/v1/users/{uuid}")
    fun deleteUser(@Path("uuid") uuid: String): Single<Response<Any>>

    @GET("/v1/terms")
    fun getTerms(): Single<ApiResponse<TermsResponse>>

    @PATCH("/v1/users/terms")
    fun patchTerms(@Body body: TermsRequest): Single<ApiResponse<TermsResponse>>

    @GET("/v1/users/terms")
    fun getUserTerms(): Single<ApiResponse<TermsResponse>>

    @POST("/v1/sessions")
    fun createSession(@Body createSleepSessionRequest: CreateSessionRequest): Single<ApiResponse<CreateSessionResponse>>

    /**
     * closeSession and changeSession take the same CloseSessionRequest body and differ only in
     * verb and path: POST to .../close versus PUT to .../state.
     */
    @POST("/v1/sessions/{session_id}/close")
    fun closeSession(
        @Path("session_id") session_id: String,
        @Body changeSessionRequest: CloseSessionRequest
    ): Single<ApiResponse<Any>>

    @PUT("/v1/sessions/{session_id}/state")
    fun changeSession(
        @Path("session_id") session_id: String,
        @Body changeSessionRequest: CloseSessionRequest
    ): Single<ApiResponse<Any>>

    /**
     * Issues a DELETE on the sessions collection path, trailing slash included, with no session
     * id. Compare reportDeleteSession, which targets one session.
     */
    @HTTP(method = "DELETE", path = "/v1/sessions/")
    fun deleteSession(): Single<Response<Any>>

    /**
     * service comes first and defaults to "aaron", so state must be passed by name to use that
     * default.
     */
    @GET("/v1/sessions")
    fun getSession(
        @Query("service") service: String = "aaron",
        @Query("state") state: String
    ): Single<ApiResponse<GetSessionResponse>>

    /**
     * For suspend methods, a non-2xx status throws HttpException from the call instead of
     * returning a value.
     */
    @PATCH("/v1/sessions/{session_id}/sleep-note")
    suspend fun patchSleepNote(@Path("session_id") sessionId: String, @Body sleepNoteRequest: SleepNoteRequest): ApiResponse<Any?>

    @PATCH("/v1/sessions/{session_id}/alarm")
    suspend fun patchAlarm(@Path("session_id") sessionId: String, @Body alarm: AlarmRequest): ApiResponse<Any>

    /**
     * The dateLt argument is sent under the query key direction, so reports(c, d) requests
     * /v1/reports?cursor=c&direction=d.
     */
    @GET("/v1/reports")
    suspend fun reports(@Query("cursor") cursor: String, @Query("direction") dateLt: String): ApiResponse<ReportsResponse>

    @GET("/v1/reports/init")
    suspend fun reportsInit(): ApiResponse<ReportsInitResponse?>

    @GET("/v1/reports/time-series")
    suspend fun reportsTimeSeries(@Query("date_gte") dateGte: String, @Query("date_lte") dateLte: String): ApiResponse<ReportsTimeSeriesResponse?>

    /**
     * The upper-bound key here is date_lt, while reportsTimeSeries sends date_lte.
     */
    @GET("/v1/reports/cursors")
    suspend fun reportsCursors(@Query("date_gte") dateGte: String, @Query("date_lt") dateLt: String): ApiResponse<ReportsCursorsResponse?>

    @GET("/v1/reports/{session_id}")
    suspend fun report(@Path("session_id") sessionId: String): ApiResponse<ReportsResponse>

    @POST("/v1/sessions/{session_id}/sleep-image")
    suspend fun postSleepImage(@Path("session_id") sessionId: String, @Body sleepImageRequest: SleepImageRequest): ApiResponse<Any>

    @GET("/v1/sessions/{session_id}/sleep-image")
    suspend fun getSleepImage(@Path("session_id") sessionId: String): ApiResponse<SleepImage>

    @POST("/v1/sessions/{session_id}/sleep-image/review")
    suspend fun postSleepImageReview(@Path("session_id") sessionId: String, @Body review: SleepImageReviewRequest): ApiResponse<SleepImage>

    @POST("/v1/sessions/{session_id}/rating")
    suspend fun postRating(@Path("session_id") sessionId: String, @Body rating: RatingRequest): ApiResponse<Any>

    /**
     * This is the suspend counterpart to deleteSession and names one session in the path. A
     * failing status throws rather than being returned.
     */
    @DELETE("/v1/sessions/{session_id}")
    suspend fun reportDeleteSession(@Path("session_id") sessionId: String): ApiResponse<ReportDeleteSessionResponse>

    /**
     * This is a Single endpoint, so a non-2xx status reaches onError as an HttpException.
     */
    @POST("/v1/users/fcm-token")
    fun saveFcmToken(@Body body: SaveFcmTokenRequest): Single<ApiResponse<Any>>
}
