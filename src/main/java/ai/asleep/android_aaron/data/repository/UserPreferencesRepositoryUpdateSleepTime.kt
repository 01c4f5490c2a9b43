/*
 * Builds a suspend block that writes the given integer sleep time, overwriting whatever was stored
 * before.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal fun updateSleepTimeBlock(sleepTime: Int): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[PreferencesKeys.PREF_SLEEP_TIME] = sleepTime
}
