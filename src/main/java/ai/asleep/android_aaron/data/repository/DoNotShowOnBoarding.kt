/*
 * Writes the caller's flag straight to the onboarding preference key inside a DataStore edit.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys.PREF_ONBOARDING
import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.doNotShowOnBoarding(doNotShow: Boolean) {
    this[PREF_ONBOARDING] = doNotShow
}
