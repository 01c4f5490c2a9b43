/*
 * Plain value holder pairing a Float value with an Int hourText and a Boolean target flag.
 */
package ai.asleep.android_aaron.presentation.report.item

data class NumberSlice(
    val value: Float,
    val hourText: Int,
    val target: Boolean
)
