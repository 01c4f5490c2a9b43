/*
 * Collapses per-step stage lists into runs and draws them as horizontal bars. makeSlice and
 * makeHours turn each run into a slice whose value is its percent share of the whole list.
 * StackedBar and StackedNumberBar lay those slices out left to right, each taking value/100 of the
 * canvas width, so values that add up to 100 fill the width exactly. StackedBar paints colored
 * rectangles and reports the edge widths, while StackedNumberBar writes hour labels.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray2

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign

@Composable
fun StackedNumberBar(
    modifier: Modifier,
    slices: List<NumberSlice>,
) {
    val textMeasure = rememberTextMeasurer()
    Canvas(modifier = modifier) {
        val width = size.width
        var accumulatedWidth = 0f

        // Each label sits at its slice's left edge, 4px below the top.
        slices.forEachIndexed { i, slice ->
            val sliceWidth = (slice.value / 100) * width

            // Converts to a 12-hour label: 13 gives 1, and both 0 and 12 give 12.
            val hour = slice.hourText.mod(12)
            val hourText = if (hour == 0) 12 else hour
            if (slice.target && i != slices.size) {
                drawText(
                    textMeasurer = textMeasure,
                    text = "$hourText",
                    style = aaronTypo.labelMedium.copy(
                        color = gray2,
                        textAlign = TextAlign.Center
                    ),
                    topLeft = Offset(accumulatedWidth, 4f)
                )
            }
            // Advances past this slice even when no label is drawn, so later labels stay aligned.
            accumulatedWidth += sliceWidth
        }
    }
}


@Composable
fun StackedBar(
    modifier: Modifier,
    slices: List<Slice>,
    onStartWidth:(Float) -> Unit = {},
    onEndWidth:(Float) -> Unit = {},
) {
    Canvas(modifier = modifier) {
        val width = size.width
        val height = size.height
        var accumulatedWidth = 0f

        slices.forEachIndexed { i, slice ->
            val sliceWidth = (slice.value / 100) * width
            // Reports the first slice's width through onStartWidth, and the last slice's through
            // onEndWidth, or 0 when that slice is a target. With a single slice only onStartWidth
            // runs, since the branches exclude each other. Both callbacks fire on every draw.
            if(i==0) {
                if(slice.target)onStartWidth(0f)
                else onStartWidth(sliceWidth)
            } else if (i == slices.size - 1) {
                if(slice.target)onEndWidth(0f)
                else onEndWidth(sliceWidth)
            }
            drawRect(
                color = slice.color,
                topLeft = Offset(accumulatedWidth, 0f),
                size = Size(sliceWidth, height)
            )

            accumulatedWidth += sliceWidth
        }
    }
}

/**
 * Elements equal to minStart, or a multiple of 60 away from it, form target runs labelled with the
 * current hour. Other runs are non-target and bump the hour when they close. An empty list returns
 * no slices.
 */
fun makeHours(stages: List<Int>, startMin:Int, startHour: Int): List<NumberSlice> {
    var sum = 0f
    var startSum = 0f
    var startHour = startHour



    // Minutes until the next full hour, or 0 when on the hour; startMin 45 gives 15.
    val minStart = if(startMin!=0) 60-startMin else 0
    val numberSlice = mutableListOf<NumberSlice>()
    stages.forEachIndexed { i, stage ->
        if (stage == minStart || ((stage-minStart)%60==0)) {
            if(startSum>0f){
                // Increments before adding, so a closing non-target run is labelled with the
                // following hour.
                startHour++
               numberSlice.add(NumberSlice(startSum / stages.size * 100, startHour, false))
               startSum = 0f
            }
            sum += 1f
        } else {
            if(sum>0f){
                numberSlice.add(NumberSlice(sum / stages.size * 100, startHour, true))
                sum = 0f
            }
            startSum += 1f
        }
    }
    // Flushes the run still open at the end; the other counter was already reset when that run
    // began.
    if (sum > 0f) {
        numberSlice.add(NumberSlice(sum / stages.size * 100, startHour, true))
    } else if (startSum > 0f) {
        startHour++
        numberSlice.add(NumberSlice(startSum / stages.size * 100, startHour, false))
    }

    return numberSlice
}

/**
 * Runs of targetValue become mainColor target slices, and any other value or null becomes
 * otherColor. For example, [1,1,2,null] with target 1 gives 50 main then 50 other.
 */
fun makeSlice(stages: List<Int?>, targetValue: Int, mainColor: Color, otherColor: Color): List<Slice> {
    var sum = 0f
    var startSum = 0f
    val slices = mutableListOf<Slice>()
    stages.forEach { stage ->
        if (stage == null || stage != targetValue) {
            if(sum>0f){
                slices.add(Slice(sum / stages.size * 100, mainColor, true, false))
                sum = 0f
            }
            startSum += 1f
        } else {
            if(startSum>0f){
                slices.add(Slice(startSum / stages.size * 100, otherColor, false, false))
                startSum = 0f
            }
            sum += 1f
        }
    }
    // Only a trailing non-target run is marked transparent.
    if (sum != 0f) {
        slices.add(Slice(sum / stages.size * 100, mainColor, true, false))
    } else if (startSum != 0f) {
        slices.add(Slice(startSum / stages.size * 100, otherColor, false, true))
    }
    return slices
}
