/*
 * Runs the app's startup sequence as one RxJava chain: init, then usersInit, then reading the FCM
 * token, then sending that token to the server. Along the way it stores the report URL and
 * customer UUID in preferences and exposes the results through LiveData. Preference values are
 * read synchronously by blocking until the preferences flow first emits. closeSession ends a
 * stored open session in the background. onCleared disposes whatever part of the chain is still
 * running.
 */
package ai.asleep.android_aaron.presentation

import ai.asleep.android_aaron.data.entity.UserPreferences
import ai.asleep.android_aaron.data.entity.request.SaveFcmTokenRequest
import ai.asleep.android_aaron.data.entity.response.ApiResponse
import ai.asleep.android_aaron.data.entity.response.SessionInfo
import ai.asleep.android_aaron.data.entity.response.UsersInitResponse
import ai.asleep.android_aaron.data.entity.response.news.News
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.SessionRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import ai.asleep.android_aaron.utils.Event
import ai.asleep.android_aaron.utils.getNowUTCTime
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.Sentry
import io.sentry.protocol.User
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

@HiltViewModel
class MainViewModel @Inject constructor(
    private val apiRepository: ApiRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val sessionRepository: SessionRepository
) : BaseViewModel() {
    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * Starts false and becomes true only after every step of initAll succeeds, including saving
     * the FCM token.
     */
    private val _initLiveData by lazy { MutableLiveData<Boolean>(false) }
    /**
     * Receives openSession and also forceClosedSession. If both are non-null, both are posted in
     * turn, and because postValue merges pending values, observers may see only the second.
     */
    private val _hasInvalidSession = MutableLiveData<SessionInfo?>()
    private val _navigateIdLiveData = MutableLiveData<Event<Int>>()

    var newsList: List<News?>? = null  // 要顯示的 News
    val initLiveData: LiveData<Boolean>
        get() = _initLiveData
    val hasInvalidSession: LiveData<SessionInfo?>
        get() = _hasInvalidSession
    val navigateIdLiveData: LiveData<Event<Int>>
        get() = _navigateIdLiveData

    // 已有 Report Url 時不再更新
    var hasReportUrl = false

    private val userPreferenceFlow: Flow<UserPreferences> =
        userPreferencesRepository.getUserPreferencesFlow()
    /**
     * Read once while the view model is constructed, blocking that thread until the preferences
     * flow emits. Later preference changes are not reflected here.
     */
    val enableSleepReminder: Boolean =
        runBlocking {
            userPreferenceFlow.map { it.enableSleepReminder }.first()
        }
    val sleepReminderTime: String =
        runBlocking {
            userPreferenceFlow.map { it.sleepReminderTime }.first()
        }

    /**
     * Each access blocks the calling thread and returns the value stored at that moment.
     */
    private val sessionId: String
        get() = runBlocking {
            userPreferenceFlow.map { it.sessionId }.first()
        }

    /**
     * True when the repository reports that the news sheet for this id has not been shown.
     */
    suspend fun isDoNowSowingNews(newsId: Int) =
        !userPreferencesRepository.isShowingNewsSheet(newsId).first()

    fun initAll() {
        _loadingLiveData.postValue(true)

        compositeDisposable.add(
                apiRepository
                    .init()
                    .subscribeOn(Schedulers.io())
                    .flatMap { initResponse ->
                        viewModelScope.launch {
                            // When hasReportUrl has been set true, the URL from init is discarded
                            // and the stored one is kept.
                            if (hasReportUrl.not())
                                userPreferencesRepository.updateReportUrl(
                                    reportUrl = initResponse.result.reportUrl
                                )
                        }
                        apiRepository.usersInit()
                    }
                    .flatMap { usersInitRes: ApiResponse<UsersInitResponse> ->
                        usersInitRes.result.openSession?.let {  // 處理是否有上次未結束的 Session
                            _hasInvalidSession.postValue(it)
                        }
                        usersInitRes.result.forceClosedSession?.let { // 處理上次被 Server 強制關閉的 Session
                            _hasInvalidSession.postValue(it)
                        }
                        // Also fire-and-forget, so the UUID write may finish after later steps
                        // have started.
                        viewModelScope.launch {
                            userPreferencesRepository.updateCustomerUuid(
                                customerUuid = usersInitRes.result.customerUuid,
                            )
                        }
                        // Assigned on the IO scheduler because the chain subscribes on
                        // Schedulers.io().
                        newsList = usersInitRes.result.news
                        User().apply {
                            // Sentry 使用者設為 customerUuid
                            id = usersInitRes.result.customerUuid
                        }.also { Sentry.setUser(it) }
                        // The Single from create is cold. Each run of initAll requests the token
                        // again, even though the Single itself is created once.
                        firebaseTokenSingle
                    }
                    .flatMap {
                        apiRepository.saveFcmToken(saveFcmTokenRequest = SaveFcmTokenRequest(fcmToken = it))
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The saveFcmToken response body is ignored. Only completion matters here.
                        _loadingLiveData.postValue(false)
                        _initLiveData.postValue(true)
                    }, { throwable ->
                        _loadingLiveData.postValue(false)
                        Timber.d(throwable.message)
                        // A failure at any step ends up here, including an FCM token failure, so
                        // initLiveData stays false.
                        exceptionHandler(throwable)
                    })
        )
    }

    fun navigateFragmentId(id: Int) {
        // Wrapped in Event so that a given navigation id can be consumed once.
        _navigateIdLiveData.postValue(Event(id))
    }

    private val isOpenSession: Boolean
        get() {
            return runBlocking {
                userPreferenceFlow.map {
                    it.isOpenSession
                }.first()
            }
        }

    fun closeSession() {
        // This scope is not tied to the view model, so closing can continue after onCleared. Both
        // isOpenSession and sessionId block this IO thread while they read preferences.
        CoroutineScope(Dispatchers.IO).launch {
            // 有開啟中的 session 時，以背景方式結束
            if (isOpenSession) {
                // Marked unexpected, with the current UTC time as the end time.
                sessionRepository.closeSession(
                    sessionId = sessionId,
                    endTime = getNowUTCTime(),
                    unexpected = true,
                )
            }
        }
    }

    private val firebaseTokenSingle: Single<String> by lazy {
        Single.create { emitter ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                // On failure, the task's own exception is emitted when it exists, otherwise a
                // generic one. The returns prevent onSuccess from running afterwards.
                if (!it.isSuccessful) {
                    Timber.tag("FCM").e("fail to get token = ${it.exception?.localizedMessage}")
                    it.exception?.let { err ->
                        emitter.onError(err)
                        return@addOnCompleteListener
                    }
                    emitter.onError(Exception("Throw error when getting FCM token"))
                    return@addOnCompleteListener
                }
                Timber.tag("FCM").d("success to get token")
                emitter.onSuccess(it.result)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the running init chain while still allowing new disposables to be added.
        compositeDisposable.clear()
    }
}
