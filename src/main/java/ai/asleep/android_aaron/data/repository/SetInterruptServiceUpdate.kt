/*
 * Holds one Boolean and, when invoke receives a MutablePreferences, stores it under the
 * interrupt-service key, replacing any earlier value.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal class SetInterruptServiceUpdate(private val isInterruptService: Boolean) {
    fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.PREF_IS_INTERRUPT_SERVICE] = isInterruptService
    }
}
