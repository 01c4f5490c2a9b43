/*
 * Presents a UserPreferences flow as a Flow of Int, the alarm's alarmTimeHH field, by wrapping the
 * caller's collector in AlarmTimeHhMapCollector.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.data.entity.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class AlarmTimeHhMapFlow(
    private val `$this_unsafeTransform$inlined`: Flow<UserPreferences>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {

        // Each collect call runs its own upstream collection, and upstream exceptions propagate
        // unchanged to the caller.
        `$this_unsafeTransform$inlined`.collect(
            AlarmTimeHhMapCollector(
                collector
            )
        )
    }
}
