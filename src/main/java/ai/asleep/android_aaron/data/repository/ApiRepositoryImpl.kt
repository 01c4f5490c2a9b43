/*
 * Implements the repository by passing each call to the injected ApiService, mostly unchanged, and
 * keeps no other state. A few calls do extra work before delegating. They fix arguments, build
 * request bodies, turn errors into a Result, or add an authorization header and device details.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.entity.request.AlarmRequest
import ai.asleep.android_aaron.data.entity.request.GetSessionResponse
import ai.asleep.android_aaron.data.entity.request.GuestLoginRequest
import ai.asleep.android_aaron.data.entity.request.SaveFcmTokenRequest
import ai.asleep.android_aaron.data.entity.request.SleepImageRequest
import ai.asleep.android_aaron.data.entity.request.TermsRequest
import ai.asleep.android_aaron.data.entity.response.ApiResponse
import ai.asleep.android_aaron.data.entity.response.GuestLoginResponse
import ai.asleep.android_aaron.data.entity.response.InitResponse
import ai.asleep.android_aaron.data.entity.response.QuoteResponse
import ai.asleep.android_aaron.data.entity.response.RefreshResponse
import ai.asleep.android_aaron.data.entity.response.TermsResponse
import ai.asleep.android_aaron.data.entity.response.UsersInitResponse
import ai.asleep.android_aaron.data.source.api.ApiService
import ai.asleep.android_aaron.utils.convertPairTimeToYYYYMMDDHHMMSS

import android.os.Build

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import retrofit2.Response

class ApiRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
) : ApiRepository {
    override fun getTerms(): Single<ApiResponse<TermsResponse>> {
        return apiService.getTerms()
    }

    override fun requestGuestLogin(guestLoginRequest: GuestLoginRequest): Single<ApiResponse<GuestLoginResponse>> {
        return apiService.requestGuestLogin(guestLoginRequest)
    }

    override fun init(): Single<ApiResponse<InitResponse>> {
        return apiService.init()
    }

    override fun usersInit(): Single<ApiResponse<UsersInitResponse>> {
        return apiService.usersInit()
    }

    override fun saveFcmToken(saveFcmTokenRequest: SaveFcmTokenRequest): Single<ApiResponse<Any>> {
        return apiService.saveFcmToken(saveFcmTokenRequest)
    }

    override fun getUserTerms(): Single<ApiResponse<TermsResponse>> {
        return apiService.getUserTerms()
    }

    override fun patchUserTerms(termsRequest: TermsRequest): Single<ApiResponse<TermsResponse>> {
        return apiService.patchTerms(termsRequest)
    }

    override fun getSession(state: String): Single<ApiResponse<GetSessionResponse>> {
        // The first service argument is always the fixed string aaron; only state comes from the
        // caller.
        return apiService.getSession("aaron", state)
    }

    override suspend fun patchAlarm(
        sessionId: String,
        hour: Int,
        minutes: Int
    ): Result<ApiResponse<Any>> {
        // Any Throwable from the conversion or from the network call, including coroutine
        // cancellation, becomes Result.failure instead of propagating.
        return try {
            // The pair is passed to convertPairTimeToYYYYMMDDHHMMSS, and its string result becomes
            // the AlarmRequest body sent for this session.
            val converted = convertPairTimeToYYYYMMDDHHMMSS(Pair(hour, minutes))
            val request = AlarmRequest(converted)
            val response = apiService.patchAlarm(sessionId, request)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * The service method is named deleteSession, and its raw Retrofit Response is returned
     * unchanged.
     */
    override fun deleteData(): Single<Response<Any>> {
        return apiService.deleteSession()
    }

    override fun deleteUser(uuid: String): Single<Response<Any>> {
        return apiService.deleteUser(uuid)
    }

    override suspend fun sleepReview(
        sessionId: String?,
        comment: String?
    ): Result<ApiResponse<Any>> {
        // A null sessionId fails without any network call; exceptions from postSleepImage are not
        // caught here, so they propagate to the caller instead of becoming a failed Result.
        return if (sessionId == null) {
            Result.failure(Exception("sessionId is null"))
        } else {
            // Only the comment is set on the request, and it may itself be null.
            val request = SleepImageRequest(comment = comment)
            val response = apiService.postSleepImage(sessionId = sessionId, sleepImageRequest = request)
            Result.success(response)
        }
    }

    override fun getQuote(index: Int): Single<ApiResponse<QuoteResponse>> {
        return apiService.getQuotes(index)
    }

    override fun refreshToken(refreshToken: String): Single<ApiResponse<RefreshResponse>> {
        // The refresh token is sent as a Bearer credential, so abc becomes "Bearer abc".
        val bearerToken = "Bearer ${refreshToken}"
        // Device model and OS release are read from android.os.Build on each call.
        val deviceModel = Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        // The remaining arguments are fixed: the platform Android, the app version string, the
        // build type release and the package name, passed in the order the service method
        // declares.
        return apiService.refreshAccessToken(
            bearerToken,
            "Android",
            deviceModel,
            osVersion,
            "2.2.1",
            "release",
            "ai.asleep.android_aaron"
        )
    }
}
