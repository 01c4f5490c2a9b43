/*
 * Resets the stored sound decibel preference to zero inside a DataStore edit transaction.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys.PREF_SOUND_DECIBEL
import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.clearDecibel() {
    this[PREF_SOUND_DECIBEL] = 0.0f
}
