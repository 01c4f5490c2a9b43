package ai.asleep.android_aaron.presentation.report.item

/**
 * One bar of TimeSeriesChart. xValue is drawn under the bar, yValue is its height in chart units
 * (hours in the week chart) and topValue is drawn above the chart. Data class, so equal bars are
 * equal for indexOf.
 */
data class BarData(
    val xValue: Any,
    val yValue: Float,
    val topValue: Any
)
