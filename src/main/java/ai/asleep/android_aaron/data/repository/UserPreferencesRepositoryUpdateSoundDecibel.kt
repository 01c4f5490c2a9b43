/*
 * Builds a suspend block that stores the given sound decibel level as a float, replacing any
 * previous value.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal fun updateSoundDecibelBlock(decibel: Float): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[PreferencesKeys.PREF_SOUND_DECIBEL] = decibel
}
