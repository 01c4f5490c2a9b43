/*
 * Turns a Flow of raw Preferences into a Flow of UserPreferences without operator helpers. Each
 * collect call starts its own upstream collection and wraps the caller's collector in a
 * UserPreferencesRepositoryMappedFlowCollector, which maps every emitted Preferences through the
 * repository before passing it on.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.entity.UserPreferences

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserPreferencesRepositoryMappedFlow(
    private val upstream: Flow<Preferences>,
    private val repository: UserPreferencesRepository,
) : Flow<UserPreferences> {
    override suspend fun collect(collector: FlowCollector<UserPreferences>) {
        upstream.collect(
            UserPreferencesRepositoryMappedFlowCollector(
                collector = collector,
                repository = repository,
            ),
        )
    }
}
