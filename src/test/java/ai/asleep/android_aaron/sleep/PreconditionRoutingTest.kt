/*
 * Checks where "Go to bed" leads from the Sleep tab, according to the device state SleepFixture
 * sets: the permissions, the battery exemption and the checklist's do-not-show-again flag.
 * sleepTabAlarmOff signs in, opens the tab into main and flips its toggle. open then clicks
 * start_tracking and launches whatever activity was started, while shown reads the nav host's
 * current fragment. sleepTabAlarmOff must run before open, because open reads main.
 */
package ai.asleep.android_aaron.sleep

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.presentation.sleep.environment.EnvironmentFragment
import ai.asleep.android_aaron.presentation.sleep.permission.PermissionFragment
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingActivity
import android.app.Activity
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class PreconditionRoutingTest {
    /** "Go to bed" on the Sleep tab with the alarm off (no distance checks), and the activity that opens. */
    private fun open(): FragmentActivity {
        // The click only starts an intent; the test launches it itself as a FragmentActivity.
        Harness.click(main.window.decorView, "start_tracking")
        return Harness.launch<FragmentActivity>(Harness.nextStarted()).get()
    }

    private fun sleepTabAlarmOff() {
        Harness.signIn()
        main = SleepFixture.sleepTab().get()
        // The tab's only toggle is the alarm, turned off here so open's path runs without distance
        // checks.
        Harness.toggle(main.window.decorView)
    }

    /**
     * Set by sleepTabAlarmOff; reading it in open before that throws.
     */
    private lateinit var main: MainActivity

    /**
     * The nav host's primary navigation fragment is the destination now on screen.
     */
    private fun shown(activity: FragmentActivity): Fragment? = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /** A permission or the battery exemption missing → permission screen; else the checklist until dismissed; else tracking. */
    @Test
    fun routesToWhatIsStillMissing() {
        SleepFixture.device(exempt = false)
        sleepTabAlarmOff()
        // The activity stays open to show the permission screen rather than finishing.
        open().let { assertTrue(shown(it) is PermissionFragment); assertFalse(it.isFinishing) }
        // The device state changes between opens without the tab being reopened.
        SleepFixture.device(permissions = false)
        assertTrue(shown(open()) is PermissionFragment)
        SleepFixture.device()
        open().let { assertTrue(shown(it) is EnvironmentFragment); assertFalse(it.isFinishing) }

        // With the checklist dismissed for good, the next open goes straight to tracking. The
        // saved note lets the test check that tracking clears it.
        Harness.edit { updateEnvironmentDoNotShowAgain(true); updateSleepNote("late", emptySet()) }
        open()
        val tracking = Harness.nextStarted()
        assertEquals(TrackingActivity::class.java.name, tracking.component!!.className)
        Harness.launch<FragmentActivity>(tracking)
        Harness.waitUntil { SleepFixture.mySessions().isNotEmpty() }
        assertNull(SleepFixture.mySessions().single().alarmTime) // alarm off: no alarm_time
        Harness.waitUntil { Harness.stored().sleepNoteText.isEmpty() } // the app's last write after create
    }

    /** The permission screen's button: battery exemption first, then the runtime permissions, then the checklist. */
    @Test
    fun permissionScreenAsksThenGoesOnToTheChecklist() {
        SleepFixture.device(permissions = false, exempt = false)
        sleepTabAlarmOff()
        val activity = open()
        Harness.waitUntil { Harness.texts(activity.window.decorView).isNotEmpty() }
        Harness.click(activity.window.decorView, "ok_permission")
        // The first press asks for the battery exemption, started for a result.
        val battery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.intent.action)
        // The device is marked exempt before the result arrives, so the screen moves on to the
        // runtime permissions.
        SleepFixture.device(permissions = false, exempt = true)
        shadowOf(activity).receiveResult(battery.intent, Activity.RESULT_OK, null)

        Harness.waitUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        SleepFixture.device()
        // The grant is delivered by calling onRequestPermissionsResult directly, with every
        // requested permission granted, once the device reports them granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        Harness.waitUntil { shown(activity) is EnvironmentFragment }
    }
}
