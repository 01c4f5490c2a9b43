/*
 * Blanks both sleep image standby session keys within a single preferences edit, so the two change
 * together when the edit commits.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys.PREF_DELETE_SLEEP_IMAGE_STANDBY_SESSION
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys.PREF_SLEEP_IMAGE_STANDBY_SESSION
import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.clearSleepImageStandby() {
    // Empty strings are written instead of removing the keys, so both keys stay present.
    this[PREF_SLEEP_IMAGE_STANDBY_SESSION] = ""
    this[PREF_DELETE_SLEEP_IMAGE_STANDBY_SESSION] = ""
}
