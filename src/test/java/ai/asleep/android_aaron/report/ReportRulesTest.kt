/*
 * Checks the Report tab end to end through ReportFixture and Harness. Each test signs in, seeds
 * nights on the server ReportFixture holds, opens the tab, then takes the fragment's view and its
 * view model. The view model's uiState and sessionDataStateList are the state the tests poll with
 * Harness.waitUntil, while the view's texts show what a user would see. Where the server changes
 * mid-test, as when an analysis is completed, the change is made first and deliverPush follows
 * before the screen is awaited.
 */
package ai.asleep.android_aaron.report

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.data.entity.response.SessionDataState
import ai.asleep.android_aaron.presentation.report.ReportUiState
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import server.Analysis

/** The rules the Report tab rests on: pending analysis, erasing, paging by cursor, the "no report today" page, errors. */
@RunWith(AppRunner::class)
class ReportRulesTest {
    @Test
    fun closedNightShowsSpinnerUntilTheCompleteReportPushRefreshesIt() {
        ReportFixture.login()
        // Yesterday's night is left unanalysed, so its report stays CLOSED until the analysis is
        // completed below.
        val night = ReportFixture.night(LocalDate.now().minusDays(1), 7, 90, analyse = false)
        val main = ReportFixture.openReportTab()
        val model = ReportFixture.model(main)
        val root = ReportFixture.fragment(main)!!.requireView()
        Harness.waitUntil { model.uiState.value == ReportUiState.Default }
        // Index 1 is the night because index 0 holds the today page, whose sessionId is null (the
        // paging test's list shows this). While the report is CLOSED, no delete action is offered.
        assertEquals(SessionDataState.CLOSED, model.sessionDataStateList[1]!!.state)
        assertFalse(Harness.texts(root).contains("Delete this report"))

        // The order matters: the analysis must exist on the server before the push, because the
        // push is what the test relies on to refresh the page.
        ReportFixture.server.completeAnalysis(night.id)
        ReportFixture.deliverPush()
        Harness.waitUntil { Harness.texts(root).contains(Analysis.duration(night.analysis!!.timeInSleep)) }
        // The breathing chart lays osa.stage over sleep_time..wake_time: one 30 s epoch each.
        val osa = model.sessionDataStateList[1]!!.osa!!
        // Worked example: a span of 8 h is 28 800 s, so stage must hold 960 entries.
        val span = Duration.between(OffsetDateTime.parse(osa.sleepTime), OffsetDateTime.parse(osa.wakeTime)).seconds
        assertEquals(span, osa.stage!!.size * 30L)
    }

    @Test
    fun erasingRemovesTheReportOnTheServerAndTheLastOneLeavesTheSample() {
        ReportFixture.login()
        // twoNights returns the newest night first.
        val (newest, older) = ReportFixture.twoNights()
        val main = ReportFixture.openReportTab()
        val model = ReportFixture.model(main)
        val root = ReportFixture.fragment(main)!!.requireView()
        // Newest first. Each delete must finish both on the server and in the list before the next
        // page's duration is awaited.
        for (night in listOf(newest, older)) {
            Harness.waitUntil { Harness.texts(root).contains(Analysis.duration(night.analysis!!.timeInSleep)) }
            Harness.click(root, "Delete this report")
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Both halves are needed: night.deleted is the server's flag, and the list check keeps
            // the loop from moving on while the page is still shown.
            Harness.waitUntil { night.deleted && model.sessionDataStateList.none { it?.sessionId == night.id } }
        }
        // With both reports erased, the view model falls back to Dummy. single() proves the list
        // holds only the sample entry, with no today placeholder left.
        assertEquals(ReportUiState.Dummy, model.uiState.value)
        assertEquals("Sample report", model.sessionDataStateList.single()!!.sleepNote)
    }

    @Test
    fun pagingFollowsCursorPrevAndStopsWhenItIsNull() {
        ReportFixture.login()
        // Twelve nights, one per day counting back from yesterday, so nights[0] is the newest.
        val nights = (1L..12).map { ReportFixture.night(LocalDate.now().minusDays(it), 7, 40) }
        val requests = mutableListOf<String>()
        // Only report-list GETs are kept. The list is guarded because the log callback and the
        // test may touch it at once.
        ReportFixture.server.log = { if (it.startsWith("GET /v1/reports?")) synchronized(requests) { requests += it } }
        try {
            val main = ReportFixture.openReportTab()
            val model = ReportFixture.model(main)
            Harness.waitUntil { model.uiState.value == ReportUiState.Default }
            // Each call passes the last index, as the pager does near its end. Waiting on
            // isDataLoading keeps one load from overlapping the next.
            repeat(3) {
                model.getSessionDataInReportPager(model.sessionDataStateList.size - 1) // the pager nearing its end
                Harness.waitUntil { !model.isDataLoading }
            }
            // The result is the today page (null) followed by all twelve nights, newest first.
            assertEquals(listOf(null) + nights.map { it.id }, model.sessionDataStateList.map { it?.sessionId })
            // Two requests: the first load and one backward page. The cursor is nights[9], so the
            // first page ended at the tenth night and the second brought the last two. The third
            // repeat sent nothing because the cursor was null.
            assertEquals(2, requests.size)
            assertTrue(requests[1], requests[1].startsWith("GET /v1/reports?cursor=${nights[9].id}&direction=backward"))
        } finally {
            // Cleared in finally so the log never leaks into the next test, even when an assertion
            // fails.
            ReportFixture.server.log = null
        }
    }

    @Test
    fun todayPageIsAPlaceholderOnlyWhileTodayHasNoReport() {
        ReportFixture.login()
        // Only yesterday has a report, so the TODAY page has nothing to show.
        ReportFixture.night(LocalDate.now().minusDays(1), 7, 60)
        var main = ReportFixture.openReportTab()
        var model = ReportFixture.model(main)
        val root = ReportFixture.fragment(main)!!.requireView()
        Harness.waitUntil { model.uiState.value == ReportUiState.Default }
        // Moving to the TODAY page shows the placeholder because today has no report.
        Harness.click(root, "TODAY")
        Harness.waitUntil { Harness.texts(root).contains("No report yet. Track your sleep tonight to get your first report.") }

        // A report for today is added and the tab is opened again, so the list is built afresh.
        val today = ReportFixture.night(Instant.now(), 60)
        main = ReportFixture.openReportTab()
        model = ReportFixture.model(main)
        Harness.waitUntil { model.uiState.value == ReportUiState.Default }
        // Now the first entry is today's report itself, and the pager starts on page 0.
        assertEquals(today.id, model.sessionDataStateList.first()?.sessionId)
        assertEquals(0, model.currentPageState.value)
    }

    @Test
    fun failedLoadShowsTheErrorAndRetryLoads() {
        ReportFixture.login()
        ReportFixture.night(LocalDate.now().minusDays(1), 7, 60)
        // A minimum version this high makes the load end in Error. It is reset in finally so later
        // tests load normally.
        ReportFixture.server.minAppVersion = "99.0"
        try {
            val main = ReportFixture.openReportTab()
            val model = ReportFixture.model(main)
            val root = ReportFixture.fragment(main)!!.requireView()
            Harness.waitUntil { model.uiState.value is ReportUiState.Error }
            // Cleared before the retry so the retry's load can succeed.
            ReportFixture.server.minAppVersion = null
            // The retry label comes from remote config, so it is looked up rather than written
            // out.
            Harness.click(root, model.remoteConfigManager.textReportUnknownErrorRetry()!!)
            Harness.waitUntil { model.uiState.value == ReportUiState.Default }
        } finally {
            ReportFixture.server.minAppVersion = null
        }
    }
}
