/*
 * Emits each UserPreferences alarm time as the String that convertPairTimeToYYYYMMDDHHMMSS builds
 * from its hour and minute.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.data.entity.UserPreferences
import ai.asleep.android_aaron.utils.convertPairTimeToYYYYMMDDHHMMSS
import kotlinx.coroutines.flow.FlowCollector

class AlarmTimeFormattingCollector<T>(private val collector: FlowCollector<String>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not UserPreferences throw ClassCastException here.
        val userPreferences = value as UserPreferences
        // Hour goes first and minute second, the same order AlarmTimeCombiner uses.
        collector.emit(
            convertPairTimeToYYYYMMDDHHMMSS(
                Pair(
                    userPreferences.alarmTimeHH,
                    userPreferences.alarmTimeMM
                )
            )
        )
    }
}
