/*
 * Declares the app's server calls as a repository contract. Most calls return an RxJava Single of
 * ApiResponse. patchAlarm and sleepReview are suspend functions that return a Kotlin Result
 * instead. deleteData and deleteUser return a raw Retrofit Response, which carries the HTTP status
 * alongside the body.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.entity.request.GetSessionResponse
import ai.asleep.android_aaron.data.entity.request.GuestLoginRequest
import ai.asleep.android_aaron.data.entity.request.SaveFcmTokenRequest
import ai.asleep.android_aaron.data.entity.request.TermsRequest
import ai.asleep.android_aaron.data.entity.response.ApiResponse
import ai.asleep.android_aaron.data.entity.response.GuestLoginResponse
import ai.asleep.android_aaron.data.entity.response.InitResponse
import ai.asleep.android_aaron.data.entity.response.QuoteResponse
import ai.asleep.android_aaron.data.entity.response.RefreshResponse
import ai.asleep.android_aaron.data.entity.response.TermsResponse
import ai.asleep.android_aaron.data.entity.response.UsersInitResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response

interface ApiRepository {
    fun getTerms(): Single<ApiResponse<TermsResponse>>
    fun requestGuestLogin(guestLoginRequest: GuestLoginRequest): Single<ApiResponse<GuestLoginResponse>>
    fun init(): Single<ApiResponse<InitResponse>>
    fun usersInit(): Single<ApiResponse<UsersInitResponse>>
    fun saveFcmToken(saveFcmTokenRequest: SaveFcmTokenRequest): Single<ApiResponse<Any>>
    fun getUserTerms(): Single<ApiResponse<TermsResponse>>
    fun patchUserTerms(termsRequest: TermsRequest): Single<ApiResponse<TermsResponse>>
    fun getSession(state: String): Single<ApiResponse<GetSessionResponse>>
    /**
     * hour and minutes give a clock time, which the implementation turns into a timestamp string
     * before sending.
     */
    suspend fun patchAlarm(sessionId: String, hour: Int, minutes: Int): Result<ApiResponse<Any>>
    fun deleteData(): Single<Response<Any>>
    fun deleteUser(uuid: String): Single<Response<Any>>
    /**
     * sessionId may be null; the implementation then returns a failed Result without calling the
     * server.
     */
    suspend fun sleepReview(sessionId: String?, comment: String?): Result<ApiResponse<Any>>
    fun getQuote(index: Int): Single<ApiResponse<QuoteResponse>>
    fun refreshToken(refreshToken: String):Single<ApiResponse<RefreshResponse>>
}
