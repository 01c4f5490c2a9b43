/*
 * Forwards the alarmState of each UserPreferences value to a wrapped Int collector.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.data.entity.UserPreferences
import kotlinx.coroutines.flow.FlowCollector

class AlarmStateCollector<T>(private val collector: FlowCollector<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not UserPreferences throw ClassCastException here.
        val userPreferences = value as UserPreferences
        collector.emit(userPreferences.alarmState)
    }
}
