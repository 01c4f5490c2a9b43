/*
 * Exposes stored user preferences to the sleep tracking screen and opens or closes a tracking
 * session through the session repository. A single preferences flow feeds the observable LiveData
 * fields and the one-shot blocking getters. createSession asks the repository for a session,
 * stores the start state, then attaches the pending sleep note. closeSession sends the stored
 * session id with the current UTC time. Both set the loading flag before the request and clear it
 * on success or failure.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.data.entity.UserPreferences
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.SessionRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import ai.asleep.android_aaron.presentation.sleep.sleep.items.sleepNoteTags
import ai.asleep.android_aaron.utils.getNowUTCTime
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

@HiltViewModel
class TrackingViewModel @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val sessionRepository: SessionRepository,
    private val apiRepository: ApiRepository
) : BaseViewModel() {

    private val userPreferenceFlow: Flow<UserPreferences> =
        userPreferencesRepository.getUserPreferencesFlow()

    val soundDecibelLiveData: LiveData<Float> = userPreferenceFlow.map { it.soundDecibel }.asLiveData()


    private val _moveToNextActivity = MutableLiveData<Unit>()
    val moveToNextActivity: LiveData<Unit> = _moveToNextActivity

    private val timeHH: Flow<Int> = userPreferenceFlow.map { it.alarmTimeHH }
    private val timeMM: Flow<Int> = userPreferenceFlow.map { it.alarmTimeMM }

    /**
     * Because each mapped flow collects the preferences separately, a change can re-emit the pair
     * once per side, pairing the new value with the latest of the other.
     */
    val alarmTimeFlow: LiveData<Pair<Int, Int>> =
        timeHH.combine(timeMM) { hh, mm -> Pair(hh, mm) }.asLiveData()

    var validSession: LiveData<Boolean> =
        userPreferenceFlow.map { it.validSession }.distinctUntilChanged().asLiveData()

    val alarmRange: LiveData<Int> =
        userPreferenceFlow.map { it.alarmRange }.distinctUntilChanged().asLiveData()

    val sleepTime: LiveData<Int> =
        userPreferenceFlow.map { it.sleepTime }.distinctUntilChanged().asLiveData()

    /**
     * Each call builds a new LiveData, so a screen should observe one returned instance rather
     * than calling this repeatedly.
     */
    fun hasRang(): LiveData<Boolean> =
        userPreferenceFlow.map { it.hasRang }.distinctUntilChanged().asLiveData()

    /**
     * These getters block the calling thread until the preference store yields its first value,
     * and they return a snapshot that does not follow later changes.
     */
    fun getAlarmState(): Int = runBlocking {
        userPreferenceFlow.map { it.alarmState }.first()
    }

    fun getSessionId(): String = runBlocking {
        userPreferenceFlow.map { it.sessionId }.first()
    }

    fun isOpenSession(): Boolean = runBlocking {
        userPreferenceFlow.map { it.isOpenSession }.first()
    }

    fun getValidSession(): Boolean = runBlocking {
        userPreferenceFlow.map { it.validSession }.first()
    }

    fun createSession(
        startTime: String,
        isForceOpen: Boolean?,
        uploadDataType: String?,
        onSessionCreateSuccess: (Boolean) -> Unit
    ) {
        _loadingLiveData.value = true
        viewModelScope.launch {
            // The session is marked invalid before the request, and nothing in this method sets it
            // back to true.
            userPreferencesRepository.updateValidSession(false)
            // The next occurrence of the alarm time in UTC, or null when the alarm is off.
            val alarmTime = if (userPreferenceFlow.map { it.alarmState }.first() == 2) AlarmTimeFormattingFlow(userPreferenceFlow).first() else null
            val result = sessionRepository.createSession(
                startTime,
                alarmTime,
                isForceOpen,
                uploadDataType
            )
            result.onSuccess { session ->
                _loadingLiveData.value = false
                // The callback runs before the preference writes below, so the caller hears of
                // success while start time, open flag and hasRang are still being saved.
                onSessionCreateSuccess(true)
                userPreferencesRepository.updateSessionStartTime(System.currentTimeMillis())
                userPreferencesRepository.updateIsOpenSession(true)
                userPreferencesRepository.updateHasRang(false)

                // Attach the pending sleep note to the new session
                val sessionTag = userPreferenceFlow.map { it.sleepNoteTags }.first()
                // A tag string that parses to null or to no tags becomes null, so the patch
                // carries no tag list instead of an empty one.
                val sessionTags = sessionTag.sleepNoteTags()?.takeIf { it.isNotEmpty() }?.toList()
                val noteId = userPreferenceFlow.map { it.sleepNoteText }.first()

                val patchResult = sessionRepository.patchSleepNote(
                    session.sessionId,
                    noteId,
                    sessionTags
                )

                // The stored note is cleared only after the patch succeeds. A failed patch is only
                // logged and does not undo the session created above.
                patchResult.onSuccess {
                    userPreferencesRepository.clearSleepNote()
                }.onFailure {
                    Timber.tag("jane").e("tag patch fail! : $it")
                }
            }.onFailure {
                // On failure only validSession has changed, and it stays false.
                _loadingLiveData.value = false
                onSessionCreateSuccess(false)
            }
        }
    }

    fun closeSession() {
        _loadingLiveData.value = true
        // This coroutine is not tied to viewModelScope, so it can outlive the ViewModel. For that
        // reason the LiveData is updated with postValue. getSessionId blocks this IO thread while
        // it reads the preferences.
        CoroutineScope(Dispatchers.IO).launch {
            val result = sessionRepository.closeSession(getSessionId(), getNowUTCTime(), false)
            // moveToNextActivity fires only on success. isOpenSession is not changed here.
            if (result.isSuccess) {
                _loadingLiveData.postValue(false)
                _moveToNextActivity.postValue(Unit)
            } else {
                result.onFailure {
                    _loadingLiveData.postValue(false)
                    exceptionHandler(it)
                }
            }
        }
    }


    companion object {
        private val LOG get() = Timber.tag("TrackingViewModel")
    }
}
