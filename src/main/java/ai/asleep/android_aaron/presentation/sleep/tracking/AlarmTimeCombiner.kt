/*
 * Returns the given alarm hour and minute unchanged as a Pair, with no range check.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

class AlarmTimeCombiner {
    suspend operator fun invoke(alarmTimeHH: Int, alarmTimeMM: Int): Pair<Int, Int> {
        return Pair(alarmTimeHH, alarmTimeMM)
    }
}
