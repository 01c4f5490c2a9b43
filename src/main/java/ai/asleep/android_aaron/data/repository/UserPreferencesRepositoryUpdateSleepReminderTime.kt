/*
 * Builds a suspend block that stores the sleep reminder time exactly as the given string, without
 * parsing it.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal fun updateSleepReminderTimeBlock(time: String): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[PreferencesKeys.PREF_SLEEP_REMINDER_TIME] = time
}
