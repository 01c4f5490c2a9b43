/*
 * Reads and writes the user's stored sleep preferences through the repository. The
 * do-not-show-again flag is read synchronously from the first value of the preferences flow. Alarm
 * state and AI alarm time writes are launched in viewModelScope, so they run asynchronously and
 * are cancelled if the ViewModel is cleared first.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@HiltViewModel
class PreconditionViewModel @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
): BaseViewModel() {
    /**
     * Obtained once, but every read of environmentDoNotShowAgain collects it again.
     */
    private val userPreferencesFlow = userPreferencesRepository.getUserPreferencesFlow()

    // Blocks the caller until the first stored preference value is read
    val environmentDoNotShowAgain: Boolean
        get() = runBlocking {  userPreferencesFlow.map { userPreferences ->
            userPreferences.environmentDoNotShowAgain
        }.first() }

    fun setAlarmState(alarmState: Int) {
        viewModelScope.launch {
            userPreferencesRepository.updateAlarmState(alarmState)
        }
    }

    fun setPrefAiAlarmTime(time: Pair<Int, Int>) {
        viewModelScope.launch {
            userPreferencesRepository.updateAiAlarmTime(time)
        }
    }
}
