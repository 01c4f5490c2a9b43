/*
 * Maps each UserPreferences item to its hasRang flag and passes that Boolean to the wrapped
 * collector, one value out per value in.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.data.entity.UserPreferences
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class HasRangMapCollector(
    private val `$this_unsafeFlow`: FlowCollector<Boolean>
) : FlowCollector<UserPreferences> {
    override suspend fun emit(value: UserPreferences) {
        // Suspends until the downstream emit returns, so a slow collector holds back the upstream.
        return `$this_unsafeFlow`.emit(value.hasRang)
    }
}
