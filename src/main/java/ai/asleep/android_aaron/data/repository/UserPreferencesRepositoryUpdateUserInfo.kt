/*
 * Builds a suspend block that updates guest id, access token and refresh token independently,
 * where a null argument leaves its stored value untouched; for example, passing only a new access
 * token keeps the saved guest id and refresh token.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal fun updateUserInfoBlock(guestId: String?, accessToken: String?, refreshToken: String?): suspend (MutablePreferences) -> Unit = { preferences ->
    // Only non-null values overwrite the stored ones
    guestId?.let { preferences[PreferencesKeys.PREF_GUEST_ID] = it }
    accessToken?.let { preferences[PreferencesKeys.PREF_ACCESS_TOKEN] = it }
    refreshToken?.let { preferences[PreferencesKeys.PREF_REFRESH_TOKEN] = it }
}
