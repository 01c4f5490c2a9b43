/*
 * Checks the news sheet that MainActivity shows from users/init data. It is shown on a launcher
 * start and not again once the user taps "don't show again". A second test calls the private
 * checkValidTime through reflection to cover the time-window check directly.
 */
package ai.asleep.android_aaron.start

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.news.NewsSheetDialogFragment
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** A launch news sheet from users/init, shown inside its window until "don't show again". */
@RunWith(AppRunner::class)
class NewsSheetTest {
    /**
     * Counts only sheets whose dialog is still showing, so a dismissed fragment still held by the
     * fragment manager doesn't count as a sheet.
     */
    private fun sheets(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<NewsSheetDialogFragment>().filter { it.dialog?.isShowing == true }

    @Test
    fun launchSheetShowsOnceAndNotAfterDontShowAgain() {
        StartFlow.awaitInit(StartFlow.firstLaunch().get())
        // News is turned on only after the first launch, so only the following launcher start
        // receives a sheet.
        Harness.server.newsEnabled = true
        val main = Harness.launch<MainActivity>(StartFlow.launcherStart()).get()
        Harness.waitUntil { sheets(main).isNotEmpty() }
        val sheet = sheets(main).single().dialog!!.window!!.decorView
        Harness.waitUntil { "Turn last night's dream into a picture" in Harness.texts(sheet) }
        Harness.click(sheet, "Don't show again")
        // Waits for both the sheet closing and the stored flag read through isShowingNewsSheet(1)
        // turning false. The second launch depends on that flag.
        Harness.waitUntil { sheets(main).isEmpty() && !Harness.io { Harness.prefs.isShowingNewsSheet(1).first() } }

        val again = Harness.launch<MainActivity>(StartFlow.launcherStart()).get()
        StartFlow.awaitInit(again)
        // There is no event to wait for when checking that something is absent, so about 50 × 20
        // ms ≈ 1 s of looper passes goes by before the assertion.
        repeat(50) { Harness.waitUntil { true }; Thread.sleep(20) } // the time a sheet's image load takes here
        assertEquals(emptyList<NewsSheetDialogFragment>(), sheets(again))
    }

    /** A launch sheet counts only while now lies inside [start_time, end_time]. */
    @Test
    fun newsWindowIsChecked() {
        // Only constructs the activity, with no lifecycle calls, which is enough for invoking
        // checkValidTime.
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        val check = MainActivity::class.java.getDeclaredMethod("checkValidTime", String::class.java, String::class.java)
            .apply { isAccessible = true }
        fun inWindow(start: String?, end: String?) = check.invoke(main, start, end) as Boolean
        // Bounds with different offsets (Z and +09:00) are both parsed. A past window, a future
        // window and missing bounds all give false.
        assertEquals(true, inWindow("2024-01-01T00:00:00Z", "2099-12-31T23:59:59+09:00"))
        assertEquals(false, inWindow("2024-01-01T00:00:00Z", "2024-12-31T23:59:59Z"))
        assertEquals(false, inWindow("2099-01-01T00:00:00Z", "2099-12-31T23:59:59Z"))
        assertEquals(false, inWindow(null, null))
    }
}
