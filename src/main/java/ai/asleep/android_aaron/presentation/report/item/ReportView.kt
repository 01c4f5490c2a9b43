/*
 * Builds the sleep report screen: a black, vertically scrolling column with a week calendar on
 * top, a dot indicator when the shown date has more than one session, and a pager of session
 * reports below. The caller owns all state, including the shown date, current page, pager and
 * calendar state, and this code only passes click callbacks back up. The indicator's selected dot
 * is worked out from the current pager page relative to the first session index for that date.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.entity.response.SessionData
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray4
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig
import java.time.LocalDate
import timber.log.Timber

@Composable
fun ReportView(
    isDummy: Boolean,
    currentPageDate: LocalDate,
    totalPageCount: Int,
    dateList: List<LocalDate?>,
    hasEmpty: Boolean,
    weekCalendarState: WeekCalendarState,
    currentPage: Int,
    sessionDataLists: List<SessionData?>,
    sessionPagerState: PagerState,
    isUpdatedTimeSeries: Boolean,
    onTimeSeriesClick: () -> Unit,
    onTodayClick: () -> Unit,
    onOnedayClicked: (LocalDate) -> Unit,
    onSleepImageClicked: (Boolean, String?) -> Unit,
    onEditSleepNote: (String?, String?, List<String>?) -> Unit,
    onSuggestionClicked: () -> Unit,
    onEraseReportClicked: (Int, String?) -> Unit,
    goToAlarm: () -> Unit,
    onEmail: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .verticalScroll(rememberScrollState())
    ) {
        // Read from remote config on every recomposition of this column.
        val todayButtonText = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.BUTTON_REPORT_TODAY.key)
        ReportWeekCalendar(
            todayButtonText,
            currentPageDate,
            dateList,
            hasEmpty,
            weekCalendarState,
            isUpdatedTimeSeries,
            { onTimeSeriesClick() },
            { onTodayClick() },
            { onOnedayClicked(it) }
        )

        // Indices of the sessions recorded on the currently shown date
        val indicatorList = arrayListOf<Int>()
        // Matches by comparing each session's date string with currentPageDate.toString(), which
        // gives ISO form such as 2024-03-05, so session dates must use that exact form; null
        // entries are skipped and indices stay in ascending order.
        sessionDataLists.forEachIndexed { index, sessionData ->
            if (sessionData != null && sessionData.date == currentPageDate.toString()) indicatorList.add(index)
        }
        Timber.d("indicatorList.size ${indicatorList.size}")
        // With zero or one session for the date no indicator is drawn, and the pager's isIndicator
        // flag below follows the same test.
        if (indicatorList.size > 1) {
            // The selected dot counts backwards from the end: for indices [3, 4, 5], currentPage 3
            // gives 3 - 0 - 1 = 2, the last dot, while currentPage 5 gives 0, the first.
            PageIndicator(
                numberOfPages = indicatorList.size,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 20.dp, bottom = 16.dp)
                    .padding(horizontal = 16.dp)
                    .horizontalScroll(rememberScrollState())
                ,
                selectedPage = indicatorList.size - (currentPage - indicatorList[0]) - 1,
                selectedColor = gray1,
                defaultColor = gray4,
                defaultRadius = 7.dp,
                selectedLength = 7.dp,
                space = 6.dp,
                animationDurationInMillis = 100,
            )
        }

        // The pager receives the full session list, not only the sessions matched for the shown
        // date.
        ReportPager(
            isDummy = isDummy,
            totalPageCount = totalPageCount,
            currentPage = currentPage,
            sessionDataLists = sessionDataLists,
            pagerState = sessionPagerState,
            modifier = Modifier.weight(1f),
            isIndicator = indicatorList.size > 1,
            onSleepImageClicked = onSleepImageClicked,
            onEditSleepNote = onEditSleepNote,
            onSuggestionClicked = onSuggestionClicked,
            onEraseReportClicked = onEraseReportClicked,
            goToAlarm = goToAlarm,
            onEmail = onEmail
        )
    }

    // Emitted as a sibling after the column rather than inside it, so where it appears depends on
    // the layout of the caller.
    if (isDummy) DummyItem(
        KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_DUMMY_TITLE.key)
    )
}
