/*
 * Holds the sleep screen's state: it reads user preferences from the repository and writes changes
 * back to it. Each exposed preference field is mapped from one shared preferences flow, filtered
 * with distinctUntilChanged so observers see only real changes, and turned into LiveData that
 * collects while observed. The alarm time is read once, blocking, when the model is built. Writes
 * launch in viewModelScope, so they are cancelled if the model is cleared before they finish.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import android.os.Environment
import android.os.StatFs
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
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@HiltViewModel
class SleepViewModel @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    val remoteConfigManager: RemoteConfigManager
) : BaseViewModel() {
    private val userPreferenceFlow =
        userPreferencesRepository.getUserPreferencesFlow()
    /**
     * Starts at 2 and lives only in memory; it is not loaded from stored preferences, only written
     * to them by setViewState.
     */
    private val _alarmStateLiveData = MutableLiveData(2)
    val alarmStateLiveData: LiveData<Int>
        get() = _alarmStateLiveData
    /**
     * Blocks the constructing thread until the first preference emission, so this is a fixed
     * snapshot and later changes to the stored alarm time do not reach it.
     */
    val alarmTime: AlarmTime = runBlocking {
        userPreferenceFlow.map {
            AlarmTime(
                it.alarmTimeHH,
                it.alarmTimeMM
            )
        }.first()
    }
    val isAlarmOnState = userPreferenceFlow
        .map { it.isAlarmOn }
        .distinctUntilChanged()
        .asLiveData()
    val sleepNoteText = userPreferenceFlow
        .map { it.sleepNoteText }
        .distinctUntilChanged()
        .asLiveData()
    val sleepNoteTags = userPreferenceFlow
        .map { it.sleepNoteTags }
        .distinctUntilChanged()
        .asLiveData()
    val ringtoneKey = userPreferenceFlow
        .map { it.ringtoneKey }
        .distinctUntilChanged()
        .asLiveData()
    val alarmRange = userPreferenceFlow
        .map { it.alarmRange }
        .distinctUntilChanged()
        .asLiveData()

    /**
     * Sets the LiveData synchronously, which requires the main thread, then persists the same
     * value asynchronously.
     */
    fun setViewState(alarmState: Int) {
        _alarmStateLiveData.value = alarmState
        setAlarmState(alarmState)
    }

    fun updateSleepTime(sleepTime: Int) {
        viewModelScope.launch {
            userPreferencesRepository.updateSleepTime(sleepTime)
        }
    }

    fun updateIsAlarmOn(isOn: Boolean) {
        viewModelScope.launch {
            userPreferencesRepository.updateIsAlarmOn(isOn)
        }
    }

    private fun setAlarmState(alarmState: Int) {
        viewModelScope.launch {
            userPreferencesRepository.updateAlarmState(alarmState)
        }
    }

    fun clearRang() {
        viewModelScope.launch {
            userPreferencesRepository.updateHasRang(false)
        }
    }

    /**
     * Blocks the caller until an IO coroutine builds StatFs for the external storage root; for
     * example, 1000 free blocks of 4096 bytes give 4,096,000.
     */
    fun getAvailableInternalMemorySize(): Long = runBlocking {
        var stat: StatFs? = null
        val job = CoroutineScope(Dispatchers.IO).launch {
            val path = Environment.getExternalStorageDirectory().absoluteFile
            stat = StatFs(path.path)
        }
        job.join()

        // 0 when the storage stats could not be read
        stat?.let { it.availableBlocksLong * it.blockSizeLong } ?: 0L
    }
}
