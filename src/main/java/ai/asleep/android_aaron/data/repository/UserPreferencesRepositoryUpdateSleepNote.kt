/*
 * Builds a suspend block that writes a sleep note into mutable preferences, storing the text and
 * the tag set under two separate keys in one pass.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

import com.google.gson.Gson

internal fun updateSleepNoteBlock(sleepNoteText: String, tags: Set<String>): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[PreferencesKeys.PREF_SLEEP_NOTE_TEXT] = sleepNoteText
    // Tags are stored as a JSON array string
    val jsonString = Gson().toJson(tags)
    preferences[PreferencesKeys.PREF_SLEEP_NOTE_TAGS] = jsonString
}
