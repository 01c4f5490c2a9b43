/*
 * Keeps the page URL for a WebView and the stored access token, and renews that token when asked.
 * accessToken follows the preferences flow, so any token written by refreshToken reaches its
 * observers without extra calls. refreshToken reads the stored refresh token, calls the API and
 * saves the new access token. On an HTTP 401 it falls back to a guest login with the stored guest
 * id and saves whichever tokens come back.
 */
package ai.asleep.android_aaron.presentation.base

import ai.asleep.android_aaron.data.entity.UserPreferences
import ai.asleep.android_aaron.data.entity.WebViewInfo
import ai.asleep.android_aaron.data.entity.request.GuestLoginRequest
import ai.asleep.android_aaron.data.entity.response.GuestLoginResponse
import ai.asleep.android_aaron.data.entity.response.RefreshResponse
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

import retrofit2.HttpException

@HiltViewModel
class WebViewViewModel @Inject constructor(
    val apiRepository: ApiRepository,
    val userPreferencesRepository: UserPreferencesRepository,
) : BaseViewModel() {

    internal val userPreferenceFlow: Flow<UserPreferences> = userPreferencesRepository.getUserPreferencesFlow()

    private val _webViewUrl = MutableLiveData<WebViewInfo>()
    val webViewUrl: LiveData<WebViewInfo> = _webViewUrl

    /**
     * distinctUntilChanged skips writes that leave the access token as it was, such as a
     * refresh-token-only update.
     */
    val accessToken: LiveData<String> = userPreferenceFlow
        .map { it.accessToken }
        .distinctUntilChanged()
        .asLiveData()

    /**
     * A null url emits nothing, so observers keep the previous WebViewInfo.
     */
    fun setWebViewUrl(url: String?, accessToken: String) {
        url?.let {
            _webViewUrl.value = WebViewInfo(accessToken, url)
        }
    }

    fun refreshToken() {
        viewModelScope.launch {
            // first() reads the current stored value once and stops collecting.
            val refreshToken =
                userPreferenceFlow.map { userPreferences -> userPreferences.refreshToken }
                    .first()
            try {
                val response = apiRepository.refreshToken(refreshToken = refreshToken).await()
                // A result of any other type throws here and lands in the catch below.
                userPreferencesRepository.updateAccessToken((response.result as RefreshResponse).accessToken)
            } catch (t: Throwable) {
                // Only a 401 triggers the guest login; any other error leaves the stored tokens
                // unchanged.
                if (t is HttpException && t.code() == 401) {
                    // This nested coroutine sits outside the try, so it catches its own failures
                    // and a failing guest login is dropped as well.
                    viewModelScope.launch {
                        try {
                            // 리프레시 토큰까지 만료되었다면 게스트 로그인으로 토큰을 다시 받는다
                            val guestId =
                                userPreferenceFlow.map { userPreferences -> userPreferences.guestId }
                                    .first()
                            val response = apiRepository.requestGuestLogin(GuestLoginRequest(guestId, null))
                                .await()
                            (response.result as GuestLoginResponse).apply {
                                // Each token is saved only when present, so a response missing one
                                // keeps the stored value.
                                tokens?.accessToken?.let {
                                    userPreferencesRepository.updateAccessToken(it)
                                }
                                tokens?.refreshToken?.let {
                                    userPreferencesRepository.updateRefreshToken(it)
                                }
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
        }
    }
}
