package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.theme.Blue2
import ai.asleep.android_aaron.theme.Blue3
import ai.asleep.android_aaron.theme.Purple1
import ai.asleep.android_aaron.theme.Yellow1
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray2
import ai.asleep.android_aaron.theme.gray6
import ai.asleep.android_aaron.theme.white
import ai.asleep.android_aaron.utils.convertDateToTimestamp

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * sleep_stage values, one per 30 s epoch from the session start, numbered in the order of the
 * hypnogram rows (and of this item's titles): 0 wake, 1 REM, 2 light, 3 deep. Any other value
 * (null or -1, no data) leaves its epoch empty.
 */
private const val STAGE_WAKE = 0
private const val STAGE_REM = 1
private const val STAGE_LIGHT = 2
private const val STAGE_DEEP = 3

/**
 * Hypnogram card: one row per stage, wake on top and deep at the bottom, drawn across the session
 * from sessionStartTime to sessionEndTime, with dashed marks where sleep starts (sleepTime) and
 * ends (wakeTime), an hour axis underneath and the advice text last.
 */
@Composable
fun SleepStageItem(
    title: String,
    sleepStageWakeTitle: String,
    sleepStageREMTitle: String,
    sleepStageLightTitle: String,
    sleepStageDeepTitle: String,
    chartData: List<Int?>,
    description: String?,
    sleepTime: String?,
    wakeTime: String?,
    sessionStartTime: String?,
    sessionEndTime: String?,
) {
    // Rows from top to bottom, each with the stage value it shows and its colour. The colours are
    // the ones SleepSummarizeItem uses for the same stages.
    val rows = listOf(
        Triple(sleepStageWakeTitle, STAGE_WAKE, Yellow1),
        Triple(sleepStageREMTitle, STAGE_REM, Purple1),
        Triple(sleepStageLightTitle, STAGE_LIGHT, Blue2),
        Triple(sleepStageDeepTitle, STAGE_DEEP, Blue3),
    )
    val rowHeight = 32.dp
    val labelWidth = 56.dp

    val start = remember(sessionStartTime) { reportTimeOrNull(sessionStartTime) }
    val end = remember(sessionEndTime) { reportTimeOrNull(sessionEndTime) }
    val sleepMark = remember(sleepTime, start, end) { timeFraction(reportTimeOrNull(sleepTime), start, end) }
    val wakeMark = remember(wakeTime, start, end) { timeFraction(reportTimeOrNull(wakeTime), start, end) }
    val hours = remember(start, end) { hourSlices(start, end) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))
            .background(gray6)
            .padding(28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = white,
            style = aaronTypo.displaySmall
        )
        Spacer(modifier = Modifier.height(24.dp))

        Row(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.width(labelWidth)) {
                rows.forEach { (rowTitle, _, _) ->
                    Text(
                        text = rowTitle,
                        modifier = Modifier
                            .height(rowHeight)
                            .wrapContentHeight(Alignment.CenterVertically),
                        color = gray1,
                        style = aaronTypo.bodySmall
                    )
                }
            }
            Canvas(
                modifier = Modifier
                    .weight(1f)
                    .height(rowHeight * rows.size)
            ) {
                val rowPx = size.height / rows.size
                val barHeight = rowPx * 0.5f
                // Empty data draws only the row guides.
                rows.indices.forEach { index ->
                    drawLine(
                        color = gray2.copy(alpha = 0.3f),
                        start = Offset(0f, rowPx * index + rowPx / 2),
                        end = Offset(size.width, rowPx * index + rowPx / 2),
                        strokeWidth = 1f
                    )
                }
                if (chartData.isNotEmpty()) {
                    val epochWidth = size.width / chartData.size
                    var previousRow = -1
                    var runStart = 0
                    // Consecutive epochs of one stage are drawn as one rounded bar, and a thin
                    // line joins a bar to the next one when the stage changes.
                    chartData.forEachIndexed { index, stage ->
                        val nextStage = chartData.getOrNull(index + 1)
                        if (nextStage == stage) return@forEachIndexed
                        val row = rows.indexOfFirst { it.second == stage }
                        if (row >= 0) {
                            val top = rowPx * row + (rowPx - barHeight) / 2
                            if (previousRow >= 0 && previousRow != row) {
                                drawLine(
                                    color = gray2,
                                    start = Offset(runStart * epochWidth, rowPx * previousRow + rowPx / 2),
                                    end = Offset(runStart * epochWidth, rowPx * row + rowPx / 2),
                                    strokeWidth = 2f
                                )
                            }
                            drawRoundRect(
                                color = rows[row].third,
                                topLeft = Offset(runStart * epochWidth, top),
                                size = Size((index + 1 - runStart) * epochWidth, barHeight),
                                cornerRadius = CornerRadius(barHeight / 4, barHeight / 4)
                            )
                        }
                        previousRow = row
                        runStart = index + 1
                    }
                }
                listOfNotNull(sleepMark, wakeMark).forEach { fraction ->
                    drawLine(
                        color = white.copy(alpha = 0.6f),
                        start = Offset(size.width * fraction, 0f),
                        end = Offset(size.width * fraction, size.height),
                        strokeWidth = 2f,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(6f, 6f), 0f)
                    )
                }
            }
        }

        HourAxis(hours, labelWidth)

        if (!description.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = description,
                color = gray1,
                textAlign = TextAlign.Start,
                style = aaronTypo.bodyLarge.copy(lineHeight = 27.sp)
            )
        }
    }
}

/**
 * The hour axis under a card's rows, indented by their label column. Left out when the times cannot
 * be read (no hours).
 */
@Composable
internal fun HourAxis(hours: List<NumberSlice>, labelWidth: Dp) {
    if (hours.isEmpty()) return
    Row(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.width(labelWidth))
        StackedNumberBar(
            modifier = Modifier
                .weight(1f)
                .height(24.dp),
            slices = hours
        )
    }
}

/**
 * Reads a report time in the app's ISO form (convertDateToTimestamp) into the device's zone.
 * Null or unreadable text gives null.
 */
internal fun reportTimeOrNull(isoStr: String?): ZonedDateTime? = isoStr?.let {
    runCatching { Instant.ofEpochMilli(convertDateToTimestamp(it)).atZone(ZoneId.systemDefault()) }.getOrNull()
}

/**
 * Where time falls between start and end, from 0 to 1, or null when it cannot be placed.
 */
private fun timeFraction(time: ZonedDateTime?, start: ZonedDateTime?, end: ZonedDateTime?): Float? {
    if (time == null || start == null || end == null) return null
    val total = Duration.between(start, end).seconds
    if (total <= 0) return null
    return (Duration.between(start, time).seconds.toFloat() / total).coerceIn(0f, 1f)
}

/**
 * Hour labels for StackedNumberBar across start..end: one list element per minute, so each full
 * hour is marked where it falls. Empty when the times are missing or out of order.
 */
internal fun hourSlices(start: ZonedDateTime?, end: ZonedDateTime?): List<NumberSlice> {
    if (start == null || end == null) return listOf()
    val minutes = Duration.between(start, end).toMinutes().toInt()
    if (minutes <= 0) return listOf()
    return makeHours((0 until minutes).toList(), start.minute, start.hour)
}

@Preview
@Composable
fun SleepStageItemPreview() {
    SleepStageItem(
        title = "수면 단계",
        sleepStageWakeTitle = "깸",
        sleepStageREMTitle = "렘",
        sleepStageLightTitle = "얕은",
        sleepStageDeepTitle = "깊은",
        chartData = listOf(0, 0, 2, 2, 3, 3, 3, 2, 1, 1, 2, 3, 2, 1, 0),
        description = "규칙적인 수면 시간을 지켜보세요.",
        sleepTime = "2023-06-01T14:10:00Z",
        wakeTime = "2023-06-01T21:20:00Z",
        sessionStartTime = "2023-06-01T13:45:00Z",
        sessionEndTime = "2023-06-01T21:30:00Z"
    )
}
