/*
 * Builds a sleep statistics screen for a date range. The screen asks the view model to load
 * per-day sleep seconds, turns each entry into a chart bar, and shows a tooltip over the tapped
 * bar. It also shows three averages: all nonzero days, the first five entries and the last two.
 * The private helpers below it turn seconds, ISO dates and the range into display strings, using
 * format strings read from remote config at each recomposition. The chart's click handler and the
 * average rows read `viewModel.timeInSleepList` directly, so they depend on that list keeping the
 * same order as the bars.
 */
package ai.asleep.android_aaron.presentation.report

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager.ConfigParam
import ai.asleep.android_aaron.presentation.report.item.AxisConfig
import ai.asleep.android_aaron.presentation.report.item.BarData
import ai.asleep.android_aaron.presentation.report.item.QuickTip
import ai.asleep.android_aaron.presentation.report.item.TimeSeriesChart
import ai.asleep.android_aaron.presentation.report.item.displayText
import ai.asleep.android_aaron.theme.Black
import ai.asleep.android_aaron.theme.Blue2
import ai.asleep.android_aaron.theme.Gray1
import ai.asleep.android_aaron.theme.Gray4
import ai.asleep.android_aaron.theme.Gray6
import ai.asleep.android_aaron.theme.Green1
import ai.asleep.android_aaron.theme.LightBlue1
import ai.asleep.android_aaron.theme.PaleBlue1
import ai.asleep.android_aaron.theme.PaleBlue2
import ai.asleep.android_aaron.theme.White
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.dpToPx
import ai.asleep.android_aaron.utils.pxToDp
import ai.asleep.android_aaron.utils.toLocalDate
import ai.asleep.android_aaron.utils.trackEvent

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Entry composable for the range screen. If either date string is null, nothing is composed, so no
 * load starts and no back button appears. Both strings are later parsed as `yyyy-MM-dd` by
 * `getTimeFormatString`.
 */
@Composable
fun TimeSeriesScreen(
    viewModel: TimeSeriesViewModel = hiltViewModel(),
    fromData: String?,
    toData: String?,
    onNavigationBack: () -> Unit
) {
    if (fromData == null || toData == null)
        return

    // Keyed on `Unit`, so the load runs once when the screen enters composition, not on every
    // recomposition. A later change to `fromData` or `toData` on the same composable would not
    // reload.
    LaunchedEffect(Unit) {
        viewModel.getTimeSeries(fromData, toData)
    }

    // Rebuilt on every recomposition from the current list, one `BarData` per entry in the same
    // order. That shared order lets the click handler map a bar back to its source entry by index.
    val data = viewModel.timeInSleepList.run {
        val data = arrayListOf<BarData>()
        // A null entry still produces a bar, with empty labels and a height ratio of zero.
        forEach {
            data.add(
                BarData(
                    getDateInWeek(
                        it?.date,
                        KotRemoteConfig.getRemoteString(ConfigParam.DATE_FORMAT_DAY.key)
                    ),
                    getTimeRatio(it?.seconds),
                    getDayOfWeek(it?.date)
                )
            )
        }
        data
    }
    // An empty tooltip text means the tooltip is hidden. It stays hidden until a bar is clicked
    // and `getTimeString` returns a non-null-based string.
    val toolTipText = remember { mutableStateOf("") }
    // The offset is in pixels as reported by the chart. It is converted to dp only when the
    // tooltip is placed.
    val toolTipOffset = remember { mutableStateOf(Offset(-1f, -1f)) }

    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Black)
            .verticalScroll(scrollState)
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = 25.dp)
                .wrapContentHeight()
        ) {
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable {
                        onNavigationBack()
                    },
                painter = painterResource(id = R.drawable.back),
                contentDescription = "",
                tint = Color.Unspecified
            )
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = KotRemoteConfig.getRemoteString(ConfigParam.TEXT_STATISTICS_TITLE.key),
                color = White,
                style = aaronTypo.titleMedium
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            Text(
                text = getTimeFormatString(fromData, toData),
                color = Gray1,
                style = aaronTypo.labelMedium
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = KotRemoteConfig.getRemoteString(ConfigParam.TEXT_SLEEP_WEEK_TITLE.key),
                color = White,
                style = aaronTypo.headlineMedium
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = KotRemoteConfig.getRemoteString(ConfigParam.TEXT_SLEEP_POLE_HIGH_BODY.key),
                color = PaleBlue1,
                style = aaronTypo.labelLarge
            )
            // The two 32 dp spacers together leave a 64 dp gap above the chart.
            Spacer(modifier = Modifier.height(32.dp))
            Spacer(modifier = Modifier.height(32.dp))

            // The chart and the tooltip share this Box, so the tooltip offset is measured from the
            // Box's top-left corner, the same origin the chart's click offset uses.
            Box(
                modifier = Modifier
            ) {
                // No chart or tooltip is drawn while the list is empty, for example before the
                // load finishes.
                if (data.size > 0) {
                    TimeSeriesChart(
                        barData = data,
                        colors = listOf(Blue2, Color(0xFF8382F4)),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .height(194.dp),
                        barRadius = LocalContext.current.dpToPx(6),
                        config = AxisConfig(
                            true,
                            false,
                            true,
                            true,
                            true,
                            White,
                            Color(0xFF8D8D92),
                            Color(0xFF8D8D92),
                            LocalContext.current.dpToPx(32),
                            White
                        ),
                        onBarClick = { barData, offset ->
                            trackEvent(
                                EventCategory.CLICK_SLEEP_POLE_REPORT_STATISTICS, "report_statistics"
                            )
                            toolTipText.value = getTimeString(
                                viewModel.timeInSleepList[data.indexOf(barData)]?.seconds,
                                KotRemoteConfig.getRemoteString(ConfigParam.SLEEP_TIME_BODY_HR.key),
                                KotRemoteConfig.getRemoteString(ConfigParam.SLEEP_TIME_BODY_MIN.key)
                            )
                            toolTipOffset.value = offset
                        }
                    )
                    // The pixel offset is truncated to an Int before conversion to dp. For
                    // example, a click at x = 300.7 px is placed as 300 px converted to dp.
                    if (toolTipText.value.isNotEmpty()) {
                        QuickTip(
                            modifier = Modifier
                                .wrapContentSize()
                                .offset(
                                    x = LocalContext.current.pxToDp(
                                        toolTipOffset.value.x.toInt()
                                    ).dp,
                                    y = LocalContext.current.pxToDp(
                                        toolTipOffset.value.y.toInt()
                                    ).dp
                                ),
                            text = toolTipText.value
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(80.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(24.dp))
                    .background(Gray6)
                    .padding(vertical = 32.dp)
                    .padding(horizontal = 24.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        text = KotRemoteConfig.getRemoteString(ConfigParam.TEXT_ACTUAL_TIME_TITLE.key),
                        color = White,
                        style = aaronTypo.titleMedium
                    )
                    Text(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(Green1)
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                            .align(Alignment.CenterVertically),
                        text = KotRemoteConfig.getRemoteString(ConfigParam.TEXT_AVERAGE.key),
                        color = Gray6,
                        style = aaronTypo.labelMedium.copy(
                            fontWeight = FontWeight.W700
                        )
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // Zero-second and null entries are left out of the average.
                    Text(
                        text = getTimeAvgString(
                            viewModel.timeInSleepList.filter { (it?.seconds ?: 0) != 0 }
                                .map { it?.seconds ?: 0 },
                            KotRemoteConfig.getRemoteString(ConfigParam.SLEEP_TIME_BODY_HR.key),
                            KotRemoteConfig.getRemoteString(ConfigParam.SLEEP_TIME_BODY_MIN.key)
                        ),
                        color = White,
                        style = aaronTypo.titleMedium
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                DashedDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 2.dp,
                    color = Gray4
                )
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        text = KotRemoteConfig.getRemoteString(ConfigParam.TEXT_WEEK_SLEEP_TIME_TITLE.key),
                        color = Gray1,
                        style = aaronTypo.bodySmall
                    )
                    Text(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(PaleBlue2)
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                            .align(Alignment.CenterVertically),
                        text = KotRemoteConfig.getRemoteString(ConfigParam.TEXT_AVERAGE.key),
                        color = LightBlue1,
                        style = aaronTypo.labelMedium
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // This row averages only the first five entries of the list. Its filter drops
                    // explicit zeros but keeps null entries, which the map then turns into 0, so a
                    // missing day lowers the average.
                    Text(
                        text = getTimeAvgString(
                            viewModel.timeInSleepList
                                .take(5)
                                .filter { it?.seconds != 0 }
                                .map { it?.seconds ?: 0 },
                            KotRemoteConfig.getRemoteString(ConfigParam.SLEEP_TIME_BODY_HR.key),
                            KotRemoteConfig.getRemoteString(ConfigParam.SLEEP_TIME_BODY_MIN.key)
                        ),
                        color = Gray1,
                        style = aaronTypo.bodySmall
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        text = KotRemoteConfig.getRemoteString(ConfigParam.TEXT_WEEKEND_SLEEP_TIME_TITLE.key),
                        color = Gray1,
                        style = aaronTypo.bodySmall
                    )
                    Text(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(PaleBlue2)
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                            .align(Alignment.CenterVertically),
                        text = KotRemoteConfig.getRemoteString(ConfigParam.TEXT_AVERAGE.key),
                        color = LightBlue1,
                        style = aaronTypo.labelMedium
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // Same rule as the row above, applied to the last two entries. With [null,
                    // 28800], the values averaged are 0 and 28800, giving 4 hours 0 minutes.
                    Text(
                        text = getTimeAvgString(
                            viewModel.timeInSleepList
                                .takeLast(2)
                                .filter { it?.seconds != 0 }
                                .map { it?.seconds ?: 0 },
                            KotRemoteConfig.getRemoteString(ConfigParam.SLEEP_TIME_BODY_HR.key),
                            KotRemoteConfig.getRemoteString(ConfigParam.SLEEP_TIME_BODY_MIN.key)
                        ),
                        color = Gray1,
                        style = aaronTypo.bodySmall
                    )
                }
            }
        }
    }
}

/**
 * Draws a dashed line by stroking the outline of a rounded rectangle that fills the canvas.
 * Without a height in `modifier`, the canvas is zero tall, so the outline collapses to one
 * horizontal dashed stroke `thickness` wide. `intervals` are on/off lengths in pixels, and `phase`
 * shifts where the dash pattern starts.
 */
@Composable
fun DashedDivider(
    thickness: Dp,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    phase: Float = 10f,
    intervals: FloatArray = floatArrayOf(10f, 10f),
    modifier: Modifier
) {
    Canvas(
        modifier = modifier,
        onDraw = {
            val height = thickness.toPx()
            drawRoundRect(
                color,
                style = Stroke(
                    width = height,
                    pathEffect = PathEffect.dashPathEffect(intervals, phase)
                )
            )
        }
    )
}

/**
 * Formats the day of month into the remote format string for the bar's label. A null date gives an
 * empty label. The formatter is expected to contain one placeholder that accepts the day number.
 */
private fun getDateInWeek(date: String?, formatter: String): String {
    if (date == null) return ""
    val localDate = date.toLocalDate()
    return String.format(formatter, localDate?.dayOfMonth)
}

/**
 * Returns the weekday text from `displayText` in the device's default locale, with the boolean
 * argument passed as `true`. A null date gives an empty string.
 */
private fun getDayOfWeek(date: String?): String {
    if (date == null) return ""
    val localDate = date.toLocalDate()
    return localDate?.dayOfWeek?.displayText(true, Locale.getDefault()).toString()
}

/**
 * The bar value is hours as a fraction. For example, 27000 s gives 7.5 and 5400 s gives 1.5, and a
 * null gives 0.
 */
private fun getTimeRatio(sec: Int?): Float {
    return sec?.let { it / 3600f } ?: 0f
}

/**
 * Averages seconds and shows hours and minutes, dropping the hour part when it is zero. An empty
 * list shows 0 minutes. The average is truncated to whole seconds, then split. For example,
 * [27000, 25200] averages 26100, which gives hour 7 and minute 900 / 60 = 15. A lone 2700 gives
 * hour 0, so only "45" is formatted with `minFormat`.
 */
private fun getTimeAvgString(timeList: List<Int>, hourFormat: String, minFormat: String): String {
    if (timeList.isEmpty()) return String.format(minFormat, 0)

    val average = timeList.average().toInt()
    // Integer division drops leftover seconds, so 26159 s still shows 7 h 15 min.
    val hour = average / 60 / 60
    val minute = (average % (60 * 60)) / 60

    return if (hour != 0) {
        "${String.format(hourFormat, hour)} ${String.format(minFormat, minute)}"
    } else {
        String.format(minFormat, minute)
    }
}

/**
 * Used for the tooltip. It always includes the hour part, even when it is 0; for example, 2700
 * gives 0 h 45 min and 5400 gives 1 h 30 min. A null returns an empty string, which keeps the
 * tooltip hidden.
 */
private fun getTimeString(seconds: Int?, hourFormat: String, minFormat: String): String {
    if (seconds == null) return ""

    val hour = seconds / 60 / 60
    val minute = (seconds % (60 * 60)) / 60
    return "${String.format(hourFormat, hour)} ${String.format(minFormat, minute)}"
}

/**
 * Builds the range header. The start always shows year, month and day, in the form `yyyy. M. d`.
 * The end omits the year when both dates fall in the same year, giving `yyyy. M. d ~ M. d`;
 * otherwise both sides show the year. Input must match `yyyy-MM-dd`, or `parse` throws
 * `ParseException`. The formatters use the default locale and time zone.
 */
private fun getTimeFormatString(startTime: String, endTime: String): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val startDate = dateFormat.parse(startTime)
    val endDate = dateFormat.parse(endTime)

    val yearMonthFormat = SimpleDateFormat("yyyy. M. d")
    val monthDayFormat = SimpleDateFormat("M. d")

    val startString = yearMonthFormat.format(startDate)
    // `Date.year` is years since 1900. Comparing the two values still tells whether the years are
    // equal.
    val endString =
        if (startDate.year == endDate.year) monthDayFormat.format(endDate)
        else yearMonthFormat.format(endDate)

    return "$startString ~ $endString"
}
