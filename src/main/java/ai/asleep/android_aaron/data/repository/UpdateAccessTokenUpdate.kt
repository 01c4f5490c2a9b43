/*
 * On invoke, writes the given token string under the access-token key of the passed
 * MutablePreferences, overwriting any token stored before.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal class UpdateAccessTokenUpdate(private val token: String) {
    fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.PREF_ACCESS_TOKEN] = token
    }
}
