/*
 * Cold Flow of sleep note text: each collect call collects upstream afresh through a
 * SleepNoteTextCollector and emits one String per UserPreferences, in order.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.data.entity.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SleepNoteTextFlow(private val upstream: Flow<UserPreferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SleepNoteTextCollector(collector))
    }
}
