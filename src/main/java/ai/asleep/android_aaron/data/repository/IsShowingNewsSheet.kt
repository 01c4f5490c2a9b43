/*
 * Turns a preferences stream into a boolean stream for one news item; id 7 reads key "7", and a
 * missing key gives false.
 */
package ai.asleep.android_aaron.data.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<Preferences>.isShowingNewsSheet(newsId: Int): Flow<Boolean> {
    return this.map { preferences ->
        preferences[booleanPreferencesKey(newsId.toString())] ?: false
    }
}
