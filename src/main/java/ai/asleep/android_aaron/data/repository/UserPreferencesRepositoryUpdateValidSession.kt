/*
 * Builds a suspend block that stores the given session validity as a boolean flag, replacing the
 * previous flag.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal fun updateValidSessionBlock(isValid: Boolean): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[PreferencesKeys.PREF_VALID_SESSION] = isValid
}
