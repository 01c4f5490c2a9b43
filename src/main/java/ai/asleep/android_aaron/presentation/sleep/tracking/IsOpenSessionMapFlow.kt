/*
 * Presents a UserPreferences flow as a Flow of Boolean, the isOpenSession field, by wrapping the
 * caller's collector in IsOpenSessionMapCollector.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.data.entity.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class IsOpenSessionMapFlow(
    private val `$this_unsafeTransform$inlined`: Flow<UserPreferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {

        // Each collect call runs its own upstream collection, and upstream exceptions propagate
        // unchanged to the caller; repeated equal values are not filtered.
        `$this_unsafeTransform$inlined`.collect(
            IsOpenSessionMapCollector(
                collector
            )
        )
    }
}
