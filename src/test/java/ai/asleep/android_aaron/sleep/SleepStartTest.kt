package ai.asleep.android_aaron.sleep

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionActivity
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingActivity
import ai.asleep.android_aaron.service.RecordService
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.ComponentName
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(AppRunner::class)
class SleepStartTest {
    /** Alarm time and a 1 h window on the Sleep tab, a note, go to bed → checklist → tracking. */
    @Test
    fun goToBedOpensASessionAndStartsRecording() {
        Harness.signIn()
        SleepFixture.device()
        val main = SleepFixture.sleepTab().get()
        val root = main.window.decorView
        val alarm = SleepFixture.setAlarmIn(main, 180)
        Harness.click(root, "Alarm window")
        val sheet = SleepFixture.sheet(main)
        Harness.click(sheet, "1h")
        Harness.click(sheet, "Done")
        Harness.edit { updateSleepNote("coffee late", setOf("sleepnote_tag_caffeine")) }
        Harness.waitUntil { "coffee late" in Harness.texts(root) }

        Harness.click(root, "start_tracking")
        val checklist = Harness.launch<FragmentActivity>(Harness.nextStarted()).get().window.decorView
        Harness.waitUntil { Harness.texts(checklist).isNotEmpty() }
        Harness.toggle(checklist) // don't show the checklist again
        Harness.waitUntil { Harness.stored().environmentDoNotShowAgain } // as a person would, before tapping on
        Harness.click(checklist, "env_confirm")
        val tracking = Harness.nextStarted()
        assertEquals(TrackingActivity::class.java.name, tracking.component!!.className)
        val trackingScreen = Harness.launch<FragmentActivity>(tracking)

        Harness.waitUntil { SleepFixture.mySessions().any { it.note != null } }
        val session = SleepFixture.mySessions().single()
        val now = ZonedDateTime.now()
        val next = now.with(alarm).let { if (it.isBefore(now)) it.plusDays(1) else it }
        assertEquals(next.toInstant(), session.alarmTime)
        assertEquals(60, session.remAlarmWindow)
        assertEquals("OPEN", session.state)
        assertEquals("coffee late", session.note)
        assertEquals(listOf("sleepnote_tag_caffeine"), session.tags)
        assertEquals(RecordService::class.java.name, shadowOf(Harness.app).nextStartedService.component!!.className)
        Harness.waitUntil { Harness.stored().sleepNoteText.isEmpty() }
        assertEquals(session.id, Harness.stored().sessionId)
        assertTrue(Harness.stored().environmentDoNotShowAgain)

        // Back on the tracking screen while the system reports the recording service running: no second session.
        shadowOf(Harness.app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(Harness.app, RecordService::class.java) }))
        trackingScreen.pause().resume()
        assertFalse(runCatching { Harness.waitUntil(1_000) { SleepFixture.mySessions().size > 1 } }.isSuccess)
    }

    /** Before bed: free space under 50 MB stops; an alarm over 12 h or within 30 min away asks first; alarm off asks nothing. */
    @Test
    fun preBedChecksStopOrAskFirst() {
        Harness.signIn()
        SleepFixture.device(freeBlocks = 12_799) // 4 KB blocks: one short of 50 MB
        val main = SleepFixture.sleepTab().get()
        val root = main.window.decorView
        // The alert's title, or null when the app went straight on to PreconditionActivity.
        fun goToBed(minutes: Long?): String? {
            minutes?.let { SleepFixture.setAlarmIn(main, it) }
            val before = ShadowAlertDialog.getLatestAlertDialog()
            Harness.click(root, "start_tracking")
            val dialog: AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()
            if (dialog != null && dialog !== before) return shadowOf(dialog).title.toString().also { dialog.dismiss() }
            assertEquals(PreconditionActivity::class.java.name, shadowOf(Harness.app).nextStartedActivity.component!!.className)
            return null
        }
        assertEquals("Not enough storage", goToBed(180))
        SleepFixture.device(freeBlocks = 12_800)
        assertNull(goToBed(180))
        assertEquals("Is this wake-up time right?", goToBed(12 * 60 + 1))
        assertNull(goToBed(12 * 60))
        assertEquals("Your alarm is very close", goToBed(30))
        assertNull(goToBed(31))

        SleepFixture.setAlarmIn(main, 10)
        // The alarm switch's whole touch box turns it off, not only the switch inside it.
        Harness.composeNodes(root).first { node -> node.config.contains(SemanticsActions.OnClick) &&
            node.children.any { it.config.contains(SemanticsProperties.ToggleableState) } }.config[SemanticsActions.OnClick].action!!.invoke()
        assertNull(goToBed(null))
        Harness.waitUntil { !Harness.stored().isAlarmOn }
    }

    /** The window sheet: choices longer than the time left to the alarm are disabled, and a stored one falls back to 0. */
    @Test
    fun windowsLongerThanTheTimeLeftCannotBeChosen() {
        Harness.signIn()
        SleepFixture.device()
        val main = SleepFixture.sleepTab().get()
        SleepFixture.setAlarmIn(main, 20)
        Harness.click(main.window.decorView, "Alarm window")
        val sheet = SleepFixture.sheet(main)
        assertEquals(1, Harness.texts(sheet).count { it.startsWith("Wakes you at ") })
        Harness.click(sheet, "15m")
        Harness.click(sheet, "30m")
        Harness.click(sheet, "Done")
        Harness.waitUntil { Harness.stored().alarmRange != 30 }
        assertEquals(15, Harness.stored().alarmRange)
    }
}
