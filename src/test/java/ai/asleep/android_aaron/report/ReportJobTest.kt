/*
 * Tests the Report tab with two analysed nights from the same week. It checks the page order with
 * a placeholder for today, the calendar jump to the older night, and the suggestion and
 * support-mail links. It then checks the weekly statistics screen, which must request and show
 * Monday to Sunday of the shown report's week. ReportFixture provides login, the nights, the
 * opened tab and its view model; the server log hook records requests.
 */
package ai.asleep.android_aaron.report

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.presentation.report.ReportUiState
import ai.asleep.android_aaron.presentation.report.TimeSeriesActivity
import ai.asleep.android_aaron.presentation.report.TimeSeriesViewModel
import ai.asleep.android_aaron.report.ReportFixture.clickWhere
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import server.Analysis

/** The Report tab, its week calendar and the weekly statistics. */
@RunWith(AppRunner::class)
class ReportJobTest {
    @Test
    fun reportTabShowsNewestPagesToOlderAndDrawsTheWeek() {
        ReportFixture.login()
        val (newest, older) = ReportFixture.twoNights()
        val main = ReportFixture.openReportTab()
        val model = ReportFixture.model(main)
        val root = ReportFixture.fragment(main)!!.requireView()
        // Waits for loading to finish before the page list is read.
        Harness.waitUntil { model.uiState.value == ReportUiState.Default }
        // No report today: a placeholder first, the newest report shown.
        assertEquals(listOf(null, newest.id, older.id), model.sessionDataStateList.map { it?.sessionId })
        assertEquals(1, model.currentPageState.value)
        assertTrue(Harness.texts(root).contains(Analysis.duration(newest.analysis!!.timeInSleep)))
        // The calendar jumps to the older night.
        Harness.click(root, older.date().dayOfMonth.toString())
        Harness.waitUntil { Harness.texts(root).contains(Analysis.duration(older.analysis!!.timeInSleep)) }
        assertEquals(2, model.currentPageState.value)

        // Feedback opens the suggestions page.
        Harness.click(root, "Send a suggestion")
        assertEquals(model.remoteConfigManager.webNoltUrl(), Harness.nextStarted().getStringExtra("URL"))
        // Asking about the report opens the support e-mail: the configured text (a percent sign in it is plain
        // text), then this install's UUID.
        val body = "Tell us what happened. 100% of questions get an answer."
        val remote = FirebaseRemoteConfig.getInstance()
        // Keeps the current values as string defaults and adds email_body, so only that one value
        // changes.
        remote.setDefaultsAsync(remote.all.mapValues { it.value.asString() } + ("email_body" to body))
        Harness.waitUntil { remote.getString("email_body") == body }
        Harness.click(root, model.remoteConfigManager.reportButtonEmail())
        // The started intent wraps the mail intent in EXTRA_INTENT; its URI is decoded before the
        // body is inspected.
        val mail = Uri.decode(Harness.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.dataString)
        val uuid = model.getCustomerUUID()
        // The body must sit after three line breaks and keep the percent sign as written, and the
        // text must end with the UUID line.
        assertTrue(uuid.isNotEmpty() && mail.endsWith("UUID: $uuid\n") && mail.contains("body=\n\n\n$body\n"))

        // Statistics: the week of the shown report, Monday to Sunday.
        val monday = older.date().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val requests = mutableListOf<String>()
        ReportFixture.server.log = { requests += it }
        // The statistics entry is the clickable node whose content description is an empty string.
        clickWhere(root) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        val stats = Harness.launch<TimeSeriesActivity>(Harness.nextStarted())
        val series = ViewModelProvider(stats.get())[TimeSeriesViewModel::class.java]
        Harness.waitUntil { series.timeInSleepList.size == 7 }
        ReportFixture.server.log = null
        // Example: if the older night was on Wednesday the 10th, monday is the 8th and the range
        // must be 8th to 14th.
        assertTrue(requests.toString(), requests.any { "date_gte=$monday&date_lte=${monday.plusDays(6)}" in it })
        assertEquals((0L..6).map { monday.plusDays(it).toString() }, series.timeInSleepList.map { it.date })
        assertEquals(newest.analysis!!.timeInSleep, series.timeInSleepList.first { it.date == newest.date().toString() }.seconds)
        // The header begins with the Monday as year, month and day, each followed by a dot, then a
        // tilde.
        assertTrue(Harness.texts(stats.get().window.decorView).any { it.startsWith("${monday.year}. ${monday.monthValue}. ${monday.dayOfMonth} ~") })
    }
}
