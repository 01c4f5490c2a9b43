/*
 * A single top-level string constant, SERVICE, whose value is "aaron".
 */
package ai.asleep.android_aaron.constants

const val SERVICE = "aaron"
