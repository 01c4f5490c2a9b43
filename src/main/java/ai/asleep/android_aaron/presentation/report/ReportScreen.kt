/*
 * Renders the sleep report screen from the view model's UI state, showing a loading spinner, an
 * inert dummy report, the live report, or an error view with a retry button. Reports are requested
 * once when the screen enters composition, and the standby session ids collected from the model
 * are handed back to it during composition. One week calendar state and one pager state are shared
 * by the rendered ReportView and two effects. The calendar effect sends the first visible week to
 * the model, and the pager effect logs a view event and requests data for the page in view. The
 * today and calendar-day callbacks change the page by writing the model's currentPageState, not by
 * moving the pager.
 */
package ai.asleep.android_aaron.presentation.report

import ai.asleep.android_aaron.presentation.base.loadingView
import ai.asleep.android_aaron.presentation.report.item.ErrorView
import ai.asleep.android_aaron.presentation.report.item.ReportView
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.trackEvent
import ai.asleep.android_aaron.utils.getDateOfMondayAndSunday
import ai.asleep.android_aaron.utils.toLocalDate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel

import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.kizitonwose.calendar.compose.weekcalendar.rememberWeekCalendarState

import java.time.DayOfWeek
import java.time.LocalDate

import retrofit2.HttpException

import timber.log.Timber

@Composable
fun ReportScreen(
    model: ReportViewModel = hiltViewModel(),
    onTimeSeriesClick: (String, String) -> Unit,
    onSleepImageClicked: (Boolean, String?) -> Unit,
    onEditSleepNote: (String?, String?, List<String>?) -> Unit,
    onSuggestionClicked: (String) -> Unit,
    onEraseReportClicked: (Int, String?) -> Unit,
    goToAlarm: () -> Unit,
    onEmail: (String) -> Unit
) {
    val state by model.uiState.collectAsState()
    // Collection starts from an empty string, and this call runs in the composable body, so the
    // model gets the latest id, beginning with the empty one, on every recomposition.
    val addLoadingImageSessionId = model.sleepImageStandbySessionState.collectAsState("").value
    model.addLoadingImageSession(addLoadingImageSessionId)
    val reportStandbySessionId = model.reportStandbySession.collectAsState("").value
    val deleteLoadingImageSessionId = model.deleteSleepImageStandbySession.collectAsState("").value
    model.deleteLoadingImageSession(deleteLoadingImageSessionId)

    // Declared as var because the Default branch replaces it with a calendar spanning
    // model.firstDate to today once sessions exist; until then it covers only today.
    var dateState: WeekCalendarState = rememberWeekCalendarState(
        startDate = LocalDate.now(),
        endDate = LocalDate.now(),
        firstVisibleWeekDate = LocalDate.now(),
        firstDayOfWeek = DayOfWeek.MONDAY
    )

    val pagerState = rememberPagerState()
    // The value is nullable and is read with !! below, so the model must have set a page before
    // any ReportView is shown.
    val currentPage = model.currentPageState.collectAsState()


    // A Unit key makes this run once each time the screen enters composition; the error view's
    // retry calls initReports again directly.
    LaunchedEffect(Unit) {
        model.initReports()
    }

    when (state) {
        is ReportUiState.Loading -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                AndroidView(
                    factory = {
                        loadingView(context = it)
                    },
                    modifier = Modifier
                        .size(33.dp)
                        .align(Alignment.Center)
                )
            }
        }

        is ReportUiState.Dummy -> {

            // All callbacks are no-ops and the page date is fixed to today, so the dummy report
            // can be viewed but not navigated.
            ReportView(
                isDummy = true,
                currentPageDate = LocalDate.now(),
                totalPageCount = model.pageCount,
                dateList = model.dateStateList,
                hasEmpty = model.hasToday,
                weekCalendarState = dateState,
                currentPage = currentPage.value!!,
                sessionDataLists = model.sessionDataStateList,
                sessionPagerState = pagerState,
                isUpdatedTimeSeries = false,
                onTimeSeriesClick = { },
                onTodayClick = { },
                onOnedayClicked = { },
                onSleepImageClicked = { isImageExist, date -> },
                onEditSleepNote = { date, note, sleepTime -> },
                onSuggestionClicked = { },
                onEraseReportClicked = { _, _ -> },
                goToAlarm = { },
                onEmail = { }
            )

            // Runs in an effect, so this view event is sent once when the Dummy state is shown with
            // sessions, or once the list first fills.
            LaunchedEffect(model.sessionDataStateList.isNotEmpty()) {
                if (model.sessionDataStateList.isNotEmpty()) {
                    val eventData = LinkedHashMap<String, Any>().apply {
                        // If the first entry is null, toString on the nullable sessionId yields
                        // the text "null" rather than throwing.
                        put("report_id", model.sessionDataStateList[0]?.sessionId.toString())
                        put("is_dummy", true)
                        put("is_valid", true)
                    }
                    trackEvent(
                        EventCategory.VIEW_REPORT,
                        eventData
                    )
                }
            }
        }

        is ReportUiState.Default -> {
            // Runs during composition, so updateSessionData is called again on each recomposition
            // while the standby id stays non-empty.
            if (reportStandbySessionId.isNotEmpty()) {
                model.updateSessionData(reportStandbySessionId)
            }

            var currentPageDate = LocalDate.now()
            // The size check keeps the currentPage index below, used at 155, inside the list.
            if (model.sessionDataStateList.isNotEmpty() && model.sessionDataStateList.size > currentPage.value!!
            ) {
                val firstVisibleWeek =
                    if (!model.hasToday) model.sessionDataStateList.first()?.date
                        .toLocalDate() ?: LocalDate.now()
                    else {
                        // With hasToday set, the date at index 1 picks the visible week instead of
                        // the first entry's date; a missing or unparsable date falls back to
                        // today.
                        model.sessionDataStateList[1]?.date.toLocalDate() ?: LocalDate.now()
                    }

                // Replacing dateState gives a new key to the effect at 242, which then restarts
                // and reports this calendar's first visible week.
                dateState = rememberWeekCalendarState(
                    startDate = model.firstDate,
                    endDate = LocalDate.now(),
                    firstVisibleWeekDate = firstVisibleWeek,
                    firstDayOfWeek = DayOfWeek.MONDAY
                )
                // This date feeds both the ReportView header and the time-series click, which
                // sends the two dates getDateOfMondayAndSunday returns for it and then calls
                // updateReportCount.
                currentPageDate =
                    model.sessionDataStateList[currentPage.value!!]?.date?.toLocalDate() ?: LocalDate.now()
                Timber.d("CURRENT PAGE : ${currentPage.value} ${currentPageDate}")
            }


            ReportView(
                isDummy = false,
                currentPageDate = currentPageDate,
                totalPageCount = model.pageCount,
                dateList = model.dateStateList,
                hasEmpty = model.hasToday,
                dateState,
                currentPage.value!!,
                sessionDataLists = model.sessionDataStateList,
                sessionPagerState = pagerState,
                isUpdatedTimeSeries = model.isRecentSeries.value,
                onTimeSeriesClick =
                {
                    val dateString = currentPageDate.toString()
                    val weekDates = getDateOfMondayAndSunday(dateString)
                    onTimeSeriesClick(weekDates.first, weekDates.second)
                    model.updateReportCount()
                },
                onTodayClick = {
                    trackEvent(
                        EventCategory.CLICK_TODAY_REPORT,
                        "report"
                    )
                    if (model.sessionDataStateList[model.currentPageState.value!!]?.date.toLocalDate() != LocalDate.now()) {
                        // Page 0 is the target of the today button; nothing changes when the
                        // current page's date is already today.
                        model.currentPageState.value = 0
                    }
                },

                onOnedayClicked = { date ->
                    var targetIndex = model.currentPageState.value!!

                    model.sessionDataStateList.forEachIndexed { index, sessionData ->
                        val dateOfList = sessionData?.date?.toLocalDate() ?: LocalDate.now()
                        // The loop does not stop at a match, so the last matching index wins, and
                        // entries with a null date count as today: for dates [today, null, D] and
                        // a click on today, targetIndex ends at 1.
                        if (dateOfList == date) {
                            // With no match, targetIndex keeps the current page, so the page stays
                            // where it is.
                            targetIndex = index
                        }
                    }
                    model.currentPageState.value = targetIndex
                    val eventData = LinkedHashMap<String, Any>().apply {
                        // The "today" flag is decided by index 0, not by comparing the clicked
                        // date with today.
                        if (targetIndex == 0) {
                            put("today", "true")
                        } else {
                            put("today", "false")
                        }
                    }
                    trackEvent(
                        EventCategory.CLICK_CALENDAR_REPORT,
                        "report",
                        eventData
                    )
                },
                onSleepImageClicked = onSleepImageClicked,
                onEditSleepNote = onEditSleepNote,
                onSuggestionClicked = {
                    model.remoteConfigManager.webNoltUrl()?.let { onSuggestionClicked(it) }
                },
                onEraseReportClicked = onEraseReportClicked,
                goToAlarm = goToAlarm,
                onEmail = {
                    onEmail(model.getCustomerUUID())
                }
            )
        }

        is ReportUiState.Error -> {
            // A smart cast is not available on the delegated state, so the cast is explicit.
            val error = (state as ReportUiState.Error).exception
            ErrorView(
                messageText =
                if (error is HttpException) {
                    // An HttpException gets the unknown-error text, and every other exception gets
                    // the network-error text; both share the same retry label.
                    model.remoteConfigManager.textReportUnknownError()
                } else {
                    model.remoteConfigManager.textReportNetworkError()
                },
                buttonText = model.remoteConfigManager.textReportUnknownErrorRetry(),
                onButtonClicked = {
                    model.initReports()
                }
            )
        }
    }

    // Keyed on the calendar state object, so it restarts when the Default branch swaps in a new
    // one.
    LaunchedEffect(dateState) {
        // snapshotFlow emits the current week at once and then only when firstVisibleWeek changes
        // to a different value, so scrolling within one week sends nothing.
        snapshotFlow {
            dateState.firstVisibleWeek
        }.collect {
            model.getSessionDataInCalendar(it)
        }
    }


    // Keyed on the list size, so when sessions are added or removed the collector restarts and the
    // current page's view event is sent again.
    LaunchedEffect(model.sessionDataStateList.size) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (model.sessionDataStateList.isNotEmpty()) {
                val eventData = LinkedHashMap<String, Any?>().apply {
                    // The pager page is used directly as an index into the session list, so the
                    // pager's page count has to match the list size.
                    put("report_id", model.sessionDataStateList[page]?.sessionId.toString())
                    put("is_dummy", false)
                    put("is_valid", model.sessionDataStateList[page]?.isValid)
                }
                trackEvent(
                    EventCategory.VIEW_REPORT,
                    eventData
                )
            }
            // Called for every emitted page, including when the list is empty and no event was
            // logged.
            model.getSessionDataInReportPager(page)
        }
    }

}
