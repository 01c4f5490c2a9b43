/*
 * Follows a sleep image from request to share. A comment typed on SleepImageInputActivity is saved
 * on the night, and the report then shows a drawing state. Once the server draws the image, a push
 * refreshes the report and posts a notification. Its full-screen intent relaunches MainActivity,
 * which starts SleepImageActivity; there, a like is recorded as review 1, and Share writes a card
 * to the cache and sends it through a chooser. paceFrames at the start is undone by endPacing
 * after the test.
 */
package ai.asleep.android_aaron.report

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.report.ReportUiState
import ai.asleep.android_aaron.presentation.report.SleepImageActivity
import ai.asleep.android_aaron.presentation.report.SleepImageInputActivity
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A sleep image asked for from a report, pushed when drawn, opened from its notification, rated and shared. */
@RunWith(AppRunner::class)
class SleepImageJobTest {
    /**
     * Runs after every test, even a failing one, so the frame pacing set by paceFrames never
     * carries over.
     */
    @After fun unpace() = ReportFixture.endPacing()

    @Test
    fun commentBecomesAPictureThatIsLikedAndShared() {
        ReportFixture.login()
        ReportFixture.paceFrames()
        val night = ReportFixture.night(LocalDate.now().minusDays(1), 7, 60)
        val main = ReportFixture.openReportTab()
        val model = ReportFixture.model(main)
        val root = ReportFixture.fragment(main)!!.requireView()
        ReportFixture.waitUntil { model.uiState.value == ReportUiState.Default }

        ReportFixture.clickAt(root, "Turn your dream into a picture")
        // The click only asks the system to start the input screen; the test launches that intent
        // itself.
        val input = Harness.launch<SleepImageInputActivity>(Harness.nextStarted())
        ReportFixture.type(input.get().window.decorView, "A whale flying over the city")
        ReportFixture.tap(input.get().window.decorView, "Done")
        ReportFixture.waitUntil { input.get().isFinishing }
        input.pause().stop().destroy() // as the system does with a finished activity
        // By the time the input screen finishes, the comment has already reached the night on the
        // server.
        assertEquals("A whale flying over the city", night.image?.comment)
        ReportFixture.waitUntil { Harness.texts(root).contains("Drawing your dream...") }

        // Drawn: the push refreshes the report and posts a notification that opens the picture.
        ReportFixture.server.generateSleepImage(night.id)
        ReportFixture.deliverPush()
        ReportFixture.waitUntil { Harness.texts(root).contains("See my sleep image") }
        val notification = shadowOf(Harness.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.last()
        // Cleared so that the next started activity is the one MainActivity starts from the
        // notification.
        shadowOf(Harness.app).clearNextStartedActivities()
        // savedIntent takes out the Intent the notification's PendingIntent would send.
        Harness.launch<MainActivity>(shadowOf(notification.fullScreenIntent).savedIntent)
        val image = Harness.launch<SleepImageActivity>(Harness.nextStarted())
        val imageRoot = image.get().window.decorView
        ReportFixture.waitUntil { Harness.texts(imageRoot).contains("A whale flying over the city") }
        ReportFixture.tap(imageRoot, "I like it")
        ReportFixture.waitUntil { night.image?.review == 1 }

        // Share: the card is written to cacheDir/sleep_*.jpg, sent, and removed once the share returns.
        ReportFixture.tap(imageRoot, "Share")
        val chooser = Harness.nextStarted()
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Kept as a lambda so the cache directory is listed afresh at each check.
        val shared = { image.get().cacheDir.listFiles()!!.filter { it.name.matches(Regex("sleep_.+\\.jpg")) } }
        assertTrue(shared().single().length() > 0)
        // Returning the chooser's result is what lets the screen remove the shared file.
        shadowOf(image.get()).receiveResult(chooser, Activity.RESULT_OK, null)
        assertTrue(shared().isEmpty())
    }
}
