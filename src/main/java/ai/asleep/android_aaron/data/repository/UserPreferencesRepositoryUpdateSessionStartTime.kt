/*
 * Builds a suspend block that, given mutable preferences, stores the session start time in
 * milliseconds, replacing any earlier value.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal fun updateSessionStartTimeBlock(startTimeMillis: Long): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences.set(PreferencesKeys.PREF_SESSION_START_TIME_MILLIS, startTimeMillis)
}
