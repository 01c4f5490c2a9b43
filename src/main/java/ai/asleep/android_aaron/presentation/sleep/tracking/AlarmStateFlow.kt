/*
 * Cold Flow of alarm states: each collect call collects upstream afresh through an
 * AlarmStateCollector and emits one Int per UserPreferences, in order.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.data.entity.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlarmStateFlow(private val upstream: Flow<UserPreferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(AlarmStateCollector(collector))
    }
}
