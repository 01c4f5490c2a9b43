/*
 * On invoke, stores the given uuid string under the customer-uuid key of the passed
 * MutablePreferences, overwriting any earlier one.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.repository.UserPreferencesRepository.PreferencesKeys
import androidx.datastore.preferences.core.MutablePreferences

internal class UpdateCustomerUuidUpdate(private val uuid: String) {
    fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesKeys.PREF_CUSTOMER_UUID] = uuid
    }
}
