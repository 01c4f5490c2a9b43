/*
 * On invoke, puts the given integer range under the alarm-range key of the passed
 * MutablePreferences, replacing the previous value.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal class UpdateAlarmRangeUpdate(private val range: Int) {
    fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.PREF_ALARM_RANGE] = range
    }
}
