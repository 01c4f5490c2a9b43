/*
 * Saves the sleep reminder enabled flag exactly as the caller gives it, inside a DataStore
 * preferences edit.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys.PREF_ENABLE_SLEEP_REMINDER
import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.enableSleepReminder(enable: Boolean) {
    this[PREF_ENABLE_SLEEP_REMINDER] = enable
}
