/*
 * String status names for sessions, plus ALL as a fourth value.
 */
package ai.asleep.android_aaron.constants

object SessionState {
    const val OPEN = "OPEN"
    const val COMPLETE = "COMPLETE"
    const val CLOSED = "CLOSED"
    const val ALL = "ALL"
}
