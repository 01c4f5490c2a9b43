/*
 * Sets a per-item Boolean flag whose key is built at call time from newsId.
 */
package ai.asleep.android_aaron.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class UpdateDoNotShowNewSheetUpdate(private val newsId: Int) {
    fun invoke(preferences: MutablePreferences) {
        // The key is the decimal text of newsId, so id 12 writes key "12"; the value is always
        // true.
        preferences[booleanPreferencesKey(newsId.toString())] = true
    }
}
