/*
 * Builds a suspend block that writes the given session id under the sleep image standby key,
 * overwriting the previous entry.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal fun updateSleepImageStandbySessionBlock(sessionId: String): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences.set(PreferencesKeys.PREF_SLEEP_IMAGE_STANDBY_SESSION, sessionId)
}
