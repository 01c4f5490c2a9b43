/*
 * Stores the given session id under the delete sleep image standby key, replacing any earlier
 * value at that key.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys.PREF_DELETE_SLEEP_IMAGE_STANDBY_SESSION
import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.deleteSleepImageStandbySession(sessionId: String) {
    this[PREF_DELETE_SLEEP_IMAGE_STANDBY_SESSION] = sessionId
}
