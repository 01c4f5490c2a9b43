/*
 * Overwrites the stored report standby session with an empty string inside an edit; the key itself
 * is not removed.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys.PREF_REPORT_STANDBY_SESSION
import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.deleteReportStandBySession() {
    this[PREF_REPORT_STANDBY_SESSION] = ""
}
