/*
 * On invoke, copies the isChecked Boolean into the environment do-not-show-again key of the passed
 * MutablePreferences, replacing the old value.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal class UpdateEnvironmentDoNotShowAgainUpdate(private val isChecked: Boolean) {
    fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.PREF_ENVIRONMENT_DO_NOT_SHOW_AGAIN] = isChecked
    }
}
