package ai.asleep.android_aaron.presentation.sleep.sleep

import ai.asleep.android_aaron.data.entity.UserPreferences
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class AlarmRangeChangeViewModel @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
) : ViewModel() {
    private val userPreferenceFlow: Flow<UserPreferences> =
        userPreferencesRepository.getUserPreferencesFlow()

    // Read once, blocking, from the first stored preferences value
    val alarmRange = runBlocking {
        userPreferenceFlow
            .map {
                it.alarmRange
            }
            .first()
    }

    /**
     * alarmRange is not refreshed after this write, so it keeps the value read when the view model
     * was created. The sheet closes right after, clearing this view model: the write must outlive it.
     */
    fun updateAlarmRange(range: Int) {
        viewModelScope.launch(NonCancellable) {
            userPreferencesRepository.updateAlarmRange(range)
        }
    }
}
