/*
 * Forwards the sessionId of each UserPreferences value to a wrapped String collector.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.data.entity.UserPreferences
import kotlinx.coroutines.flow.FlowCollector

class SessionIdCollector<T>(private val collector: FlowCollector<String>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not UserPreferences throw ClassCastException here.
        val userPreferences = value as UserPreferences
        collector.emit(userPreferences.sessionId)
    }
}
