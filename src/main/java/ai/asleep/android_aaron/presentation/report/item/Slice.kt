/*
 * Holds one bar segment: its percent share, color, target flag and transparency.
 */
package ai.asleep.android_aaron.presentation.report.item

import androidx.compose.ui.graphics.Color

data class Slice(
    val value: Float,
    val color: Color,
    val target: Boolean,
    val isTransparent: Boolean = false
)
