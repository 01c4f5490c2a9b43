/*
 * Draws the report screen's one-week calendar strip: a header with a localized month title, a
 * statistics icon and a today button, above a row of tappable day cells. ReportWeekCalendar keeps
 * the selected day in local state and resets it whenever the caller passes a new currentDate. It
 * reports taps through its callbacks rather than changing dates itself. The header title comes
 * from rememberFirstVisibleWeekAfterScroll and getWeekPageTitle, so it changes only after
 * scrolling stops. Each Day cell colours itself by selection and today, and shows a small bar when
 * its date has data.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray2
import ai.asleep.android_aaron.theme.paleBlue1
import ai.asleep.android_aaron.theme.white
import ai.asleep.android_aaron.utils.orEmpty
import android.icu.text.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.WeekCalendar
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.kizitonwose.calendar.compose.weekcalendar.rememberWeekCalendarState
import com.kizitonwose.calendar.core.Week
import com.kizitonwose.calendar.core.yearMonth
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Pattern "d" prints the day of month without zero padding, so the fifth prints as "5"; one shared
 * formatter serves every Day cell.
 */
private val dateFormatter = DateTimeFormatter.ofPattern("d")

/**
 * The caller creates and remembers weekCalendarState, so the same state drives both the scroll
 * effects here and the WeekCalendar below. dateList marks which dates have data, and hasEmpty
 * hides today's marker even when today is listed. Only onOnedayClick receives a date; the other
 * callbacks just notify.
 */
@Composable
fun ReportWeekCalendar(
    todayText: String?,
    currentDate: LocalDate,
    dateList: List<LocalDate?>,
    hasEmpty: Boolean,
    weekCalendarState: WeekCalendarState,
    isUpdatedTimeSeries: Boolean = false,
    onTimeSeriesClick: () -> Unit = {},
    onTodayClick: () -> Unit = {},
    onOnedayClick: (LocalDate) -> Unit = {}
) {
    // The selected date.
    var selection by remember { mutableStateOf(currentDate) }

    // Runs on first composition and again each time currentDate changes. It animates to that
    // date's week, then moves the local selection there, so a date change from the parent
    // overrides any day the user tapped.
    LaunchedEffect(currentDate) {
        weekCalendarState.animateScrollToWeek(currentDate)
        selection = currentDate
    }

    val coroutineScope = rememberCoroutineScope()

    // Used for the title instead of weekCalendarState.firstVisibleWeek so the title does not step
    // through weeks while a swipe is still moving.
    val week = rememberFirstVisibleWeekAfterScroll(weekCalendarState)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.Black)
            .padding(top = 13.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first configured locale is used for the title; Day reads the same locale for
        // weekday names.
        val locale = LocalContext.current.resources.configuration.locales[0]
        val weekPageTitle = getWeekPageTitle(week, locale)

        Box(
            modifier = Modifier.fillMaxWidth().height(44.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                modifier = Modifier.padding(start = 16.dp).align(Alignment.CenterStart),
                text = weekPageTitle,
                style = aaronTypo.titleSmall,
                color = white
            )
            Row(
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The new-series drawable shows when isUpdatedTimeSeries is true. Tint Unspecified
                // keeps the drawable's own colours, and the empty contentDescription gives screen
                // readers no label.
                Icon(
                    painter = painterResource(id = if (isUpdatedTimeSeries) R.drawable.button_new_series else R.drawable.button_report_statistics),
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterVertically)
                        .clickable { onTimeSeriesClick() },
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(12.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Selection returns to currentDate at once, while the scroll targets
                            // the week holding the device's current date. onTodayClick runs only
                            // after the scroll animation ends, because it follows the suspending
                            // animateScrollToWeek in the same coroutine.
                            selection = currentDate
                            coroutineScope.launch {
                                weekCalendarState.animateScrollToWeek(LocalDate.now())
                                onTodayClick()
                            }
                        },
                    text = todayText.orEmpty().uppercase(),
                    style = aaronTypo.bodySmall.copy(fontWeight = FontWeight.W600),
                    color = paleBlue1
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))

        // A day has data when it is in dateList, except that today counts as empty whenever
        // hasEmpty is true. A tap changes selection only for a day with data or for today, and
        // only if that day is not already selected. Taps on the selected day or on other empty
        // days therefore raise no onOnedayClick.
        WeekCalendar(
            state = weekCalendarState,
            dayContent = { day ->
                val hasData = dateList.contains(day.date) && !(hasEmpty && day.date == LocalDate.now())
                val isSelected = selection == day.date
                Day(
                    date = day.date,
                    isSelected = isSelected,
                    hasData = hasData,
                    onClick = {
                        if ((hasData || day.date == LocalDate.now()) && selection != it) {
                            selection = it
                            onOnedayClick(day.date)
                        }
                    }
                )
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * One calendar cell shows the narrow weekday name, the day number and a 2dp bar. Text is white
 * when selected, paleBlue1 for an unselected today and gray2 otherwise, and the selected day uses
 * the larger titleSmall style. The whole column is clickable without a ripple and passes its own
 * date to onClick, which decides whether the tap counts.
 */
@Composable
private fun Day(
    date: LocalDate,
    isSelected: Boolean,
    hasData: Boolean,
    onClick: (LocalDate) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 8.dp)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) { onClick(date) },
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier,
                text = date.dayOfWeek.displayText(locale = LocalContext.current.resources.configuration.locales[0]),
                color = if (isSelected) white else if (date == LocalDate.now()) paleBlue1 else gray2,
                style = aaronTypo.labelMedium
            )

            Spacer(modifier = Modifier.height(8.dp))
            Text(
                dateFormatter.format(date),
                modifier = Modifier,
                style = if (isSelected) aaronTypo.titleSmall else aaronTypo.bodyLarge,
                color = if (isSelected) white else if (date == LocalDate.now()) paleBlue1 else gray2
            )

            Spacer(modifier = Modifier.height(8.dp))
            // The bar is white for a selected day with data, gray2 for an unselected day with
            // data, and transparent otherwise, so the cell keeps the same height whether or not a
            // marker shows.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(
                        color = if (hasData && isSelected) white
                        else if (hasData) gray2
                        else Color.Transparent
                    )
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}

/**
 * Passes uppercase on to Month.displayText, but the result is uppercased anyway, so the flag only
 * changes which text style is picked.
 */
fun YearMonth.displayText(uppercase: Boolean = false, locale: Locale): String {
    return month.displayText(uppercase, locale).uppercase()
}

/**
 * The uppercase flag picks the text style: true gives the NARROW month name, false the FULL name.
 * Either way the output is uppercased with Kotlin's root-locale uppercase(), not the given locale.
 */
fun Month.displayText(uppercase: Boolean = true, locale: Locale): String {
    return getDisplayName(if (uppercase) TextStyle.NARROW else TextStyle.FULL, locale).uppercase()
}

/**
 * Always uses the NARROW weekday name and uppercases it with the given locale only when asked; Day
 * calls it with the default false.
 */
fun DayOfWeek.displayText(uppercase: Boolean = false, locale: Locale): String {
    return getDisplayName(TextStyle.NARROW, locale).let { value ->
        if (uppercase) value.uppercase(locale) else value
    }
}

/**
 * Keeps the week in its own state and updates it only when isScrollInProgress turns false, so
 * callers see the week a scroll settled on, not each week passed. The effect is keyed on state, so
 * a new WeekCalendarState restarts collection. The first snapshot, taken while idle, also
 * refreshes the value.
 */
@Composable
fun rememberFirstVisibleWeekAfterScroll(state: WeekCalendarState): Week {
    val visibleWeek = remember(state) { mutableStateOf(state.firstVisibleWeek) }
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }
            .filter { scrolling -> !scrolling }
            .collect { visibleWeek.value = state.firstVisibleWeek }
    }
    return visibleWeek.value
}

/**
 * Builds the header from the week's first and last days, each converted to java.util.Date at start
 * of day in the system zone because ICU DateFormat formats Date. getPatternInstance treats "y
 * MMMM" and "MMMM" as skeletons and applies the locale's own field order. A week inside one month
 * shows that year and month. A week crossing months in one year shows the first year-month, a dash
 * and the last month alone. A week crossing years shows both year-months.
 */
fun getWeekPageTitle(week: Week, locale: Locale): String {
    val firstDate = week.days.first().date
    val lastDate = week.days.last().date
    val yearMonthDateFormat = DateFormat.getPatternInstance("y MMMM", locale)
    val firstStart = Date.from(week.days.first().date.atStartOfDay(ZoneId.systemDefault()).toInstant())
    val yearMonthDateFormat2 = DateFormat.getPatternInstance("MMMM", locale)
    val secondEnd = Date.from(week.days.last().date.atStartOfDay(ZoneId.systemDefault()).toInstant())
    return if (firstDate.yearMonth == lastDate.yearMonth) {
        // Same Month
        yearMonthDateFormat.format(firstStart) ?: ""
    } else if (firstDate.year == lastDate.year) { // Different Month, Same Year
        yearMonthDateFormat.format(firstStart) + " - " + yearMonthDateFormat2.format(secondEnd)
    } else { // Different Year
        yearMonthDateFormat.format(firstStart) + " - " + yearMonthDateFormat.format(secondEnd)
    }
}

/**
 * Preview with a one-day range at today and no data, passing a currentDate 100 days earlier and
 * showing the new-series icon.
 */
@Preview
@Composable
private fun ReportWeekCalendarPreview(
) {
    val weekCalendarState = rememberWeekCalendarState(
        startDate = LocalDate.now(),
        endDate = LocalDate.now(),
        firstVisibleWeekDate = LocalDate.now(),
        firstDayOfWeek = DayOfWeek.MONDAY
    )
    ReportWeekCalendar(
        todayText = "오늘",
        currentDate = LocalDate.now().minusDays(100),
        dateList = emptyList(),
        hasEmpty = false,
        weekCalendarState = weekCalendarState,
        isUpdatedTimeSeries = true,
    )
}
