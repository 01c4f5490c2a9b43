/*
 * Writes three guest values into one MutablePreferences on invoke, so they land in the same edit.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal class UpdateGuestInfoUpdate(
    private val email: String,
    private val accessToken: String,
    private val refreshToken: String,
) {
    fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.PREF_GUEST_ID] = email
        // This key is also written by UpdateAccessTokenUpdate, so whichever update runs last
        // decides the stored token.
        preferences[PreferencesKeys.PREF_ACCESS_TOKEN] = accessToken
        preferences[PreferencesKeys.PREF_REFRESH_TOKEN] = refreshToken
    }
}
