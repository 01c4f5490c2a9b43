/*
 * Stores an integer pair in two separate keys of a MutablePreferences on invoke, so readers must
 * fetch both keys to rebuild it.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal class UpdateAiAlarmTimeUpdate(private val time: Pair<Int, Int>) {
    fun invoke(preferences: MutablePreferences) {
        // Values are written as given, so (7, 30) puts 7 under the HH key and 30 under the MM key.
        preferences[PreferencesKeys.PREF_AIALARM_TIME_HH] = time.first
        preferences[PreferencesKeys.PREF_AIALARM_TIME_MM] = time.second
    }
}
