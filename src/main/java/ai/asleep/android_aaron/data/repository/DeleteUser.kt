/*
 * Removes every stored preference key during the edit, not only user fields.
 */
package ai.asleep.android_aaron.data.repository

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.deleteUser() {
    this.clear()
}
