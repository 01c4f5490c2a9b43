/*
 * Integer codes for two alarm states: not alarming and alarming.
 */
package ai.asleep.android_aaron.constants

object AlarmState {
    const val NON_ALARM = 1
    const val BEING_ALARM = 2
}
