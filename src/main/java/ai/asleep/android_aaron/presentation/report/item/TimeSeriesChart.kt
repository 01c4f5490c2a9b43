/*
 * Draws a bar chart on a Compose Canvas, with an optional horizontal grid and value labels behind
 * it, optional labels above and below each bar, tap-to-select highlighting and a dashed average
 * line. Taps only record a press offset in state. Because the draw pass reads that state, each tap
 * triggers a redraw. That pass matches the offset to a bar, reports it through a callback and
 * stores the index that picks the highlight colour. The geometry helpers place bar i in a slot 1.2
 * bar widths wide starting at i times that slot width, with y measured down from the canvas top.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.theme.gray5
import ai.asleep.android_aaron.theme.green1

import android.graphics.Paint

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput

import java.text.DecimalFormat

import kotlin.math.ceil

/**
 * Needs at least two colors: colors[0] paints ordinary bars and colors[1] the selected one.
 * barRadius rounds only the top corners.
 */
@Composable
fun TimeSeriesChart(
    barData: List<BarData>,
    colors: List<Color>,
    onBarClick: (BarData, Offset) -> Unit,
    modifier: Modifier = Modifier,
    dimens: ChartDimens = ChartDimensDefaults.chartDimesDefaults(),
    config: AxisConfig = AxisConfigDefaults.axisConfigDefaults(isSystemInDarkTheme()),
    barRadius: Float
) {
    // Computed from barData, recomputed whenever barData changes, and kept across recreation. An
    // empty list throws here.
    val maxYValue = rememberSaveable(barData) { mutableStateOf(barData.maxYValue()) }
    // Starts at (-10, -10), left of every bar range since slots begin at x = 0, so no bar is
    // selected before the first tap.
    val selectedBarPosition: MutableState<Offset> = remember {
        mutableStateOf(
            Offset(
                0f - 10,
                0f - 10
            )
        )
    }
    // Rounding up keeps the axis top a whole number, matching the integer range the grid uses; a
    // maximum of 7.3 gives 8.
    val maxYAxisValue = ceil(maxYValue.value)
    // Set on each draw as width / (count * 1.2); 600 px and 5 bars give 100 px bars in 120 px
    // slots, leaving a 20 px gap.
    val barWidth = remember { mutableStateOf(0f) }
    // Index of the highlighted bar; -1 matches no index, so nothing is highlighted until a tap
    // lands on a bar.
    val clickPosition = remember {
        mutableStateOf(-1)
    }
    // Chained before pointerInput on the Canvas modifier, so the grid is drawn at the canvas size
    // and underneath the bars.
    val ignore = modifier.drawBehind {
        if (config.showAxis) {
            drawYAxisWithLabels(
                axisConfig = config,
                maxValue = maxYAxisValue
            )
        }
    }
    Canvas(
        modifier = ignore
            .pointerInput(Unit) {
                // Remember where the user pressed; the bar under it is resolved while drawing
                detectTapGestures(
                    onPress = {
                        selectedBarPosition.value = it
                    }
                )
            },
        onDraw = {
            barWidth.value = (size.width / (barData.size * 1.2f))
            val yScalableFactor = size.height / maxYAxisValue
            barData.forEachIndexed { index, bar ->
                val barStartOffset = getTopLeft(
                    index = index,
                    barWidth = barWidth.value,
                    size = size,
                    yValue = bar.yValue,
                    yScalableFactor = yScalableFactor
                )

                val barEndOffset = getTopRight(
                    index = index,
                    barWidth = barWidth.value,
                    size = size,
                    yValue = bar.yValue,
                    yScaleFactor = yScalableFactor
                )
                // With height 400 and axis top 8 the factor is 50 px per unit, so a value of 4
                // gives a 200 px bar.
                val barHeight = bar.yValue * yScalableFactor
                // The rect is shifted down by topMargin so bars line up with the grid lines; the
                // 200 px bar spans y 232 to 432.
                val rect = Rect(
                    offset = Offset(barStartOffset.x, barStartOffset.y + topMargin),
                    size = Size(barWidth.value, barHeight)
                )
                if (config.showTopLabels) {
                    drawTopLabel(
                        xValue = bar.topValue,
                        barWidth = barWidth.value,
                        barYPos = config.topYPos,
                        topLeft = barStartOffset,
                        count = barData.size,
                        labelTextColor = config.topAxisColor
                    )
                }

                // The range runs to the next slot's start, gap included, and is inclusive. A press
                // exactly on a shared boundary matches both bars and the later index wins.
                // Zero-height bars cannot be selected.
                if (selectedBarPosition.value.x in (barStartOffset.x..barEndOffset.x) && bar.yValue > 0) {
                    // The position passed out is offset left and up from the bar's top-left
                    // corner.
                    onBarClick(
                        bar,
                        Offset(
                            barStartOffset.x - barWidth.value / 3 + 5,
                            barStartOffset.y - 85
                        )
                    )
                    clickPosition.value = index
                }

                val barPath = Path().apply {
                    addRoundRect(
                        RoundRect(
                            rect = rect,
                            topLeft = CornerRadius(barRadius, barRadius),
                            topRight = CornerRadius(barRadius, barRadius)
                        )
                    )
                }
                // Highlighting follows the stored index, so a bar stays highlighted after the tap
                // until another bar is selected.
                drawPath(barPath, if (clickPosition.value == index) colors[1] else colors[0])
                if (config.showXLabels) {
                    drawBarLabel(
                        xValue = bar.xValue,
                        barWidth = barWidth.value,
                        barHeight = barHeight,
                        topLeft = barStartOffset,
                        count = barData.size,
                        labelTextColor = config.textColor
                    )
                }
            }
            // Dashed line at the average of the non-zero values
            val averageYValue = barData.filter { barData ->
                barData.yValue > 0f
            }.map { barData -> barData.yValue }.average().toFloat()
            val avgHeight =
                size.height - averageYValue * (size.height / maxYAxisValue) + topMargin
            drawLine(
                color = green1,
                start = Offset(0f, avgHeight),
                end = Offset(size.width, avgHeight),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(2f, 2f), 0f)
            )

        }
    )

}

/**
 * Pixel shift applied to bars, grid lines and the average line; top labels sit at twice this above
 * the canvas.
 */
private const val topMargin = 32

fun List<BarData>.maxYValue(): Float {
    var maxVal = this.maxOf { barData -> barData.yValue }
    return maxVal
}

/**
 * Slot start x and bar top y; e.g. index 2, width 100, height 400, value 4, factor 50 give (240,
 * 200).
 */
fun getTopLeft(
    index: Int,
    barWidth: Float,
    size: Size,
    yValue: Float,
    yScalableFactor: Float
): Offset {
    return Offset(
        x = (index * (barWidth * 1.2f)),
        y = size.height - (yValue * yScalableFactor)
    )
}

/**
 * Same slot x as getTopLeft, but y is the given height taken as the top position unchanged.
 */
fun getStackedTopLeft(
    index: Int,
    barWidth: Float,
    barHeight: Float
): Offset {
    return Offset(
        x = (index * (barWidth * 1.2f)),
        y = barHeight
    )
}

/**
 * Uses the next slot's start, so the right edge includes the gap; index 2 with width 100 gives x =
 * 360.
 */
fun getTopRight(
    index: Int,
    barWidth: Float,
    size: Size,
    yValue: Float,
    yScaleFactor: Float
): Offset {
    return Offset(
        x = ((index + 1) * (barWidth * 1.2f)),
        y = size.height - (yValue * yScaleFactor)
    )
}

fun DrawScope.drawYAxisWithLabels(
    axisConfig: AxisConfig,
    maxValue: Float
) {
    // Truncation is exact here because the caller passes a ceiled value.
    val yAxisRange = (maxValue).toInt()

    val yScalableFactor = size.height / yAxisRange
    // Grid step: every unit below 10, else every 2nd for an even range and every 3rd for an odd
    // one.
    val scaleFactor = when {
        yAxisRange < 10 -> 1
        yAxisRange % 2 == 0 -> 2
        else -> 3
    }

    (0..yAxisRange).forEach {
        // Row 0 is the canvas top; row yAxisRange is the bottom.
        val height = (it * yScalableFactor)

        // The bottom row is always drawn, even off-step; range 13 with step 3 draws rows 0, 3, 6,
        // 9, 12 and 13.
        if (it.mod(scaleFactor) == 0 || it == yAxisRange) {
            // Labels count down from the top, so row 0 of a range of 12 reads "12". The bottom
            // row, which would read 0, gets no label.
            if (axisConfig.showUnitLabels && yAxisRange != it) {
                val textToDraw = "${(yAxisRange - it)}"
                // Drawn 25 px left of the canvas edge, centred.
                drawContext.canvas.nativeCanvas.drawText(
                    textToDraw,
                    0f - 25f,
                    (height - 10) + 45,
                    Paint().apply {
                        color = axisConfig.yAxisColor.toArgb()
                        textSize = (size.width / 30)
                        textAlign = Paint.Align.CENTER
                    }
                )
            }

            // Grid lines use the same topMargin shift as the bars so each line meets bar tops of
            // that value.
            drawLine(
                color = gray5,
                start = Offset(0f, height + topMargin),
                end = Offset(size.width, height + topMargin),
                strokeWidth = size.width / 200
            )
        }
    }
}

private fun getLabelText(value: Float): String {
    // The "#" pattern keeps no fraction digits, so 2.6 formats as "3".
    val formatter = DecimalFormat("#")
    return formatter.format(value).toString()
}

fun DrawScope.drawXLabel(
    data: Any,
    centerOffset: Offset,
    radius: Float,
    count: Int,
    textColor: Color = Color.Black
) {
    // Above 10 items the size becomes width / 3 / count; 600 px and 20 items give 10 px text,
    // otherwise width / 30.
    val scaleBy = if (count > 10) count else 1
    val labelTextWidth = if (count > 10) 3 else 30
    // Baseline sits below the canvas bottom by four radii.
    drawContext.canvas.nativeCanvas.drawText(
        data.toString(),
        centerOffset.x,
        size.height + (radius * 4),
        Paint().apply {
            color = textColor.toArgb()
            textSize = (size.width / labelTextWidth) / scaleBy
            textAlign = Paint.Align.CENTER
        }
    )
}

fun DrawScope.drawBarLabel(
    xValue: Any,
    barWidth: Float,
    barHeight: Float,
    topLeft: Offset,
    count: Int,
    labelTextColor: Color
) {

    // Fewer than 7 bars push the label a quarter bar width lower, otherwise half a width.
    val modFactor = if (count < 7) 4.0f else 2f
    val labelYOffset = (barWidth / modFactor)
    val scaleBy = if (count > 10) count else 1
    val labelTextWidth = if (count > 10) 3 else 28
    // topLeft.y + barHeight equals the canvas height, so every label shares one baseline below the
    // chart whatever the bar value.
    drawContext.canvas.nativeCanvas.drawText(
        xValue.toString(),
        topLeft.x + (barWidth / 2),
        topLeft.y + (barHeight + labelYOffset + 70),
        Paint().apply {
            color = labelTextColor.toArgb()
            textSize = (size.width / labelTextWidth) / scaleBy
            textAlign = Paint.Align.CENTER
        }
    )
}

fun DrawScope.drawTopLabel(
    xValue: Any,
    barWidth: Float,
    barYPos: Float,
    topLeft: Offset,
    count: Int,
    labelTextColor: Color
) {
    val scaleBy = if (count > 10) count else 1
    val labelTextWidth = if (count > 10) 3 else 28
    // The baseline is fixed at 2 * topMargin above the canvas top, centred on the bar.
    drawContext.canvas.nativeCanvas.drawText(
        xValue.toString(),
        topLeft.x + (barWidth / 2),
        0f - (2 * topMargin),
        Paint().apply {
            color = labelTextColor.toArgb()
            // Same sizing rule as the bar labels: width / 28 up to 10 bars, width / 3 / count
            // above that.
            textSize = (size.width / labelTextWidth) / scaleBy
            textAlign = Paint.Align.CENTER
        }
    )
}
