/*
 * Feeds a time-picker screen the user's stored alarm and sleep-session settings and sends alarm
 * changes to the server. All values come from one preferences flow: alarm time and session start
 * are live streams, while alarm range and session id are single reads. A change is sent to the API
 * first, local preferences are rewritten only on success, and the outcome is reported through a
 * boolean LiveData.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.sleep.sleep.AlarmTime
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@HiltViewModel
class TimePickerViewModel @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val apiRepository: ApiRepository,
) : ViewModel() {

    private val userPreferenceFlow = userPreferencesRepository.getUserPreferencesFlow()

    /**
     * distinctUntilChanged stops observers from being notified when other preference fields change
     * but hour and minute stay the same.
     */
    val alarmTime = userPreferenceFlow
        .map { AlarmTime(it.alarmTimeHH, it.alarmTimeMM) }
        .distinctUntilChanged()
        .asLiveData()
    val sessionStartTime: LiveData<Long> = userPreferenceFlow
        .map { it.sessionStartTimeMillis }
        .distinctUntilChanged()
        .asLiveData()

    /**
     * Blocks the constructing thread until the first preferences emission, so this is a snapshot
     * that does not follow later changes.
     */
    val alarmRange = runBlocking {
        userPreferenceFlow
            .map { it.alarmRange }
            .first()
    }
    private val _timeChangeSucceed = MutableLiveData<Boolean>()
    val timeChangeSucceed: LiveData<Boolean> = _timeChangeSucceed

    fun getSessionId(): String = runBlocking {
        return@runBlocking userPreferenceFlow
            .map { it.sessionId }
            .first()
    }

    fun updateSleepTime(hour: Int, minutes: Int, sleepTime: Int) {
        viewModelScope.launch {
            val sessionId = userPreferenceFlow
                .map { it.sessionId }
                .first()
            apiRepository.patchAlarm(
                sessionId,
                hour,
                minutes
            ).also {
                // The flag is set only after both preference updates have run.
                it.onSuccess {
                    userPreferencesRepository.updateAiAlarmTime(hour to minutes)
                    userPreferencesRepository.updateSleepTime(sleepTime)
                    _timeChangeSucceed.value = true
                }
                // A failed patch leaves the stored times as they were.
                it.onFailure { e ->
                    Timber.e(e)
                    _timeChangeSucceed.value = false
                }
            }
        }
    }
}
