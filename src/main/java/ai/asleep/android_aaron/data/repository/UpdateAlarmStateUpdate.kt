/*
 * On invoke, writes the integer alarmState into the alarm-state key of the passed
 * MutablePreferences, replacing whatever state was stored.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal class UpdateAlarmStateUpdate(private val alarmState: Int) {
    fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.PREF_ALARM_STATE] = alarmState
    }
}
