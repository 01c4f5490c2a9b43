/*
 * Holds the sleep reminder settings screen's state: it reads the stored enabled flag and
 * "hour:minute" time from the user preferences flow, keeps the chosen hour and minute in two state
 * flows, and writes changes back through the repository. Call fetchSleepReminderTime or setTime
 * before updateSleepReminderTime, because the update does nothing while the hour is null. After
 * saving a time, the update records it with trackAttribute. When a context and a remote schedule
 * list are present, it then registers or removes local pushes according to the enabled flag.
 */
package ai.asleep.android_aaron.presentation.more

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.receiver.LocalPushReceiver
import ai.asleep.android_aaron.utils.convertToHHMMFormatString
import ai.asleep.android_aaron.utils.trackAttribute
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

@HiltViewModel
class EditSleepReminderViewModel @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    val remoteConfigManager: RemoteConfigManager
) : ViewModel() {

    private val userPreferencesFlow = userPreferencesRepository.getUserPreferencesFlow()

    val hourState = MutableStateFlow<Int?>(null)

    val minState = MutableStateFlow<Int?>(null)

    val enableSleepReminderLiveData = userPreferencesFlow
        .map { it.enableSleepReminder }
        .distinctUntilChanged()
        .asLiveData()

    /**
     * Blocks the constructing thread until the first preference value arrives, so this is read
     * once and does not follow later changes.
     */
    val sleepReminderTime = runBlocking {
        userPreferencesFlow.map {
            it.sleepReminderTime
        }.first()
    }

    fun enableSleepReminder(enable: Boolean) {
        viewModelScope.launch {
            userPreferencesRepository.enableSleepReminder(enable)
        }
    }

    fun fetchSleepReminderTime() {
        runBlocking {
            // The assignments run inside map, which only executes because first() collects one
            // value; the map result itself is discarded.
            userPreferencesFlow.map {
                it.sleepReminderTime.let { data ->
                    hourState.value = data.split(":")[0].toInt()
                    minState.value = data.split(":")[1].toInt()
                }
            }.first()
        }
    }

    fun setTime(hourOfDay: Int, min: Int) {
        hourState.value = hourOfDay
        minState.value = min
    }

    fun updateSleepReminderTime(context: Context?) {
        CoroutineScope(Dispatchers.IO).launch {
            hourState.value?.let {
                // A null minute or a formatting failure is logged and ends the coroutine before
                // anything is saved.
                val formattedTime = try {
                    convertToHHMMFormatString(it, minState.value!!)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                } ?: return@launch

                userPreferencesRepository.updateSleepReminderTime(formattedTime)

                trackAttribute(
                    "status_more_sleepalarm_setting" to enableSleepReminderLiveData.value,
                    "time_more_sleepalarm_setting" to formattedTime
                )

                remoteConfigManager.localPushScheduleList()?.let { schedules ->
                    if (context == null) return@let
                    // The LiveData's current value is null until it has been observed, and null
                    // takes the unregister branch.
                    if (enableSleepReminderLiveData.value == true) {
                        LocalPushReceiver.registerLocalPush(
                            context,
                            formattedTime,
                            schedules
                        )
                    } else {
                        // Ids are offset by 200, so three schedules cancel ids 200, 201 and 202.
                        schedules.forEachIndexed { index, _ ->
                            LocalPushReceiver.unregisterLocalPush(context, index + 200)
                        }
                    }
                }
            }
        }
    }
}
