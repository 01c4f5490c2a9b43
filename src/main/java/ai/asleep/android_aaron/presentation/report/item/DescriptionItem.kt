/*
 * Renders a sleep report card as a Compose column: a centered title, an optional sleep-to-wake
 * time range, a summary, a divider, and two label/value rows for time asleep and sleep latency.
 * The caller supplies the label texts and the hour and minute format strings. The private getTime
 * helper turns second counts into the row values using those formats. A preview composable feeds
 * in sample timestamps and durations.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.data.entity.response.Description
import ai.asleep.android_aaron.data.entity.response.Tags
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray4
import ai.asleep.android_aaron.theme.gray6
import ai.asleep.android_aaron.theme.paleBlue1
import ai.asleep.android_aaron.theme.white
import ai.asleep.android_aaron.utils.convertReportDataFormatWithMonth
import ai.asleep.android_aaron.utils.isSameDate
import ai.asleep.android_aaron.utils.orEmpty

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * timeInSleep and sleepLatency are counts of seconds, which getTime converts; hourFormat and
 * minFormat are format patterns that each receive one number.
 */
@Composable
fun DescriptionItem(
    actualTimeText: String,
    latencyTimeText: String,
    sleepTime: String?,
    wakeTime: String?,
    description: Description,
    timeInSleep: Int?,
    sleepLatency: Int?,
    hourFormat: String?,
    minFormat: String?,
) {
    // Clipping comes before background so the gray fill follows the 16dp corners, and padding
    // comes last so it insets the content within the filled area.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))
            .background(gray6)
            .padding(28.dp)
    ) {
        Text(
            text = description.title.orEmpty(),
            color = white,
            style = aaronTypo.displaySmall.copy(fontSize = 27.sp, textAlign = TextAlign.Center, lineHeight = 38.sp),
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A null timeInSleep also passes this check, so the range is hidden only for an exact
        // zero.
        if (timeInSleep != 0) {
            // The start time is formatted with a false flag, while the wake time's flag is whether
            // isSameDate reports both timestamps on the same date.
            val timeRangeText =
                convertReportDataFormatWithMonth(sleepTime, false) + " ~ " + convertReportDataFormatWithMonth(wakeTime, isSameDate(sleepTime, wakeTime))
            Text(
                text = timeRangeText,
                color = paleBlue1,
                style = aaronTypo.labelLarge,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = description.summary.orEmpty(),
            color = gray1,
            textAlign = TextAlign.Center,
            style = aaronTypo.bodyLarge.copy(lineHeight = 27.sp),
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(28.dp))
        Divider(
            color = gray4,
            modifier = Modifier.height(1.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The label takes weight 1, so it fills the leftover width and pushes the right-aligned
        // value to the end of the row.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 6.dp)
        ) {
            // The tags value itself is not read inside the block; a null tags field hides both
            // label and value, leaving only the empty row and its spacing.
            description.tags?.let {
                Text(
                    text = actualTimeText,
                    color = white,
                    style = aaronTypo.bodyLarge,
                    modifier = Modifier
                        .weight(1.0f)
                        .wrapContentHeight()
                )
                Text(
                    text = getTime(timeInSleep, hourFormat, minFormat).orEmpty(),
                    color = white,
                    style = aaronTypo.bodyLarge,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1.0f)
                        .wrapContentHeight()
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 6.dp)
        ) {
            description.tags?.let {
                Text(
                    text = latencyTimeText,
                    color = white,
                    style = aaronTypo.bodyLarge,
                    modifier = Modifier
                        .weight(1.0f)
                        .wrapContentHeight()
                )
                // Unlike the first row, this value only wraps its width, so the label's weight
                // takes all the remaining space.
                Text(
                    text = getTime(sleepLatency, hourFormat, minFormat).orEmpty(),
                    color = white,
                    style = aaronTypo.bodyLarge,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                )
            }
        }
    }
}

/**
 * Returns null for null input, which callers turn into text with orEmpty. Seconds beyond whole
 * minutes are dropped. For 29490, h = 8 and m = (29490 % 3600) / 60 = 690 / 60 = 11, giving the
 * hour format with 8, a space, then the minute format with 11. For 300, h = 0, so only the minute
 * format with 5 is returned.
 */
private fun getTime(second: Int?, hourFormat: String?, minFormat: String?): String? {
    return second?.let {
        val h = it / 3600
        val m = it % 3600 / 60

        // Under an hour, the hour part is left out rather than shown as zero. Minutes are always
        // included, so exact hours such as 7200 still produce the minute format with 0.
        if (h > 0) {
            String.format(hourFormat.orEmpty(), h) + " " + String.format(minFormat.orEmpty(), m)
        } else {
            String.format(minFormat.orEmpty(), m)
        }
    }
}

/**
 * Both sample timestamps share a calendar date at the same offset, and the durations pass through
 * getTime as in the worked example above it.
 */
@Preview(showBackground = true)
@Composable
fun DescriptionItemPreview() {
    val tags = Tags("7시간 23분", "18분")
    DescriptionItem(
        actualTimeText = "실제 잔 시간",
        latencyTimeText = "잠드는 데 걸린 시간",
        sleepTime = "2023-02-19T00:13:37+09:00",
        wakeTime = "2023-02-19T09:00:00+09:00",
        description = Description(
            "",
            "요즘 많이 바쁘신가봐요. \n오늘밤에는 잠을 보충하면 어떨까요?",
            tags,
            "더 잤으면 좋을 잠"
        ),
        timeInSleep = 29490,
        sleepLatency = 300,
        hourFormat = "%s시간",
        minFormat = "%s분",
    )
}
