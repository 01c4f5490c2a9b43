/*
 * Adapts a UserPreferences collector so it can receive upstream values, mapping each one through
 * the repository before forwarding it in emission order.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.entity.UserPreferences

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class UserPreferencesRepositoryMappedFlowCollector<T>(
    private val collector: FlowCollector<UserPreferences>,
    private val repository: UserPreferencesRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast requires every value to be Preferences; any other type throws
        // ClassCastException here.
        collector.emit(repository.mapUserPreferences(value as Preferences))
    }
}
