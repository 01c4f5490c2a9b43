/*
 * Empties the saved sleep note text and tags within one preferences edit, writing empty strings so
 * both keys remain present.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys.PREF_SLEEP_NOTE_TAGS
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys.PREF_SLEEP_NOTE_TEXT
import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.clearSleepNote() {
    this[PREF_SLEEP_NOTE_TEXT] = ""
    this[PREF_SLEEP_NOTE_TAGS] = ""
}
