package ai.asleep.android_aaron.presentation.report.item

import androidx.compose.ui.graphics.Color

/**
 * What TimeSeriesChart draws besides the bars. showAxis draws the gridlines, with the unit labels
 * in yAxisColor when showUnitLabels is set; showXLabels draws each bar's xValue in textColor under
 * it; showTopLabels draws each bar's topValue in topAxisColor above the chart.
 */
data class AxisConfig(
    val showAxis: Boolean,
    val isAxisDashed: Boolean,
    val showUnitLabels: Boolean,
    val showXLabels: Boolean,
    val showTopLabels: Boolean,
    val xAxisColor: Color,
    val yAxisColor: Color,
    val textColor: Color,
    val topYPos: Float,
    val topAxisColor: Color
)

object AxisConfigDefaults {

    fun axisConfigDefaults(isDarkMode: Boolean) = AxisConfig(
        showAxis = true,
        isAxisDashed = false,
        showUnitLabels = true,
        showXLabels = true,
        showTopLabels = false,
        xAxisColor = if (isDarkMode) Color.White else Color.Black,
        yAxisColor = Color.Gray,
        textColor = if (isDarkMode) Color.White else Color.Black,
        topYPos = 0f,
        topAxisColor = if (isDarkMode) Color.White else Color.Black
    )
}
