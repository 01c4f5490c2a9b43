/*
 * Reads two saved user preference flags for the splash screen from the repository's preferences
 * flow. Each getter blocks its caller until the flow emits its first value, then returns one field
 * of it.
 */
package ai.asleep.android_aaron.presentation.splash

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import ai.asleep.android_aaron.data.entity.UserPreferences

@HiltViewModel
class SplashViewModel @Inject constructor(
    userPreferencesRepository: UserPreferencesRepository
) : ViewModel() {

    companion object {
        /**
         * The getter builds a tagged Timber tree on each access.
         */
        private val LOG: Timber.Tree
            get() = Timber.tag("SplashViewModel")
    }

    private val userPreferenceFlow = userPreferencesRepository.userPreferencesFlow

    fun getDoNotShowOnBoarding(): Boolean = runBlocking {
        userPreferenceFlow.map { prefs: UserPreferences -> prefs.doNotShowOnBoarding }.first()
    }

    /**
     * This collects the flow separately from the onboarding getter.
     */
    fun isOpenSession(): Boolean = runBlocking {
        userPreferenceFlow.map { prefs: UserPreferences -> prefs.isOpenSession }.first()
    }

}
