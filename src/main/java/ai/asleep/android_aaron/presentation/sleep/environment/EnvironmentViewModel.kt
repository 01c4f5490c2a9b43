/*
 * Stores and reads the environment screen's do-not-show-again preference. The value is read once,
 * when the view model is built, from the repository's preferences flow. setDoNotShowAgain writes a
 * new value back through the repository.
 */
package ai.asleep.android_aaron.presentation.sleep.environment

import ai.asleep.android_aaron.data.entity.UserPreferences
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import android.app.Application
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@HiltViewModel
class EnvironmentViewModel @Inject constructor(
    @ApplicationContext private val context: Application,
    private val userPreferencesRepository: UserPreferencesRepository
) : BaseViewModel() {

    private val userPreferencesFlow: Flow<UserPreferences> = userPreferencesRepository.userPreferencesFlow
    /**
     * runBlocking holds the constructing thread until the flow's first emission, so this is a
     * one-time snapshot that later updates do not change.
     */
    val environmentDoNotShowAgain = runBlocking {
        userPreferencesFlow.map {
            it.environmentDoNotShowAgain
        }.first()
    }

    fun setDoNotShowAgain(check: Boolean) {
        // This runs in viewModelScope, so an unfinished write is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            userPreferencesRepository.updateEnvironmentDoNotShowAgain(check)
        }
    }
}
