package ai.asleep.android_aaron.report

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.presentation.report.ReportUiState
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppRunner::class)
class ReportJobTest {
    @Test
    fun reportTabShowsNewestReportAndPagesToOlder() {
        ReportFixture.login()
        val (newest, older) = ReportFixture.twoNights()
        val main = ReportFixture.openReportTab()
        val model = ReportFixture.model(main)
        Harness.waitUntil { model.uiState.value == ReportUiState.Default }
        Harness.waitUntil { Harness.texts(ReportFixture.root(main)).isNotEmpty() }
        println("TEXTS: " + Harness.texts(ReportFixture.root(main)))
        println("LIST: " + model.sessionDataStateList.map { it?.sessionId to it?.date } + " page " + model.currentPageState.value)
    }
}
