package ai.asleep.android_aaron.sleep

import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.presentation.MainActivity
import android.Manifest
import android.content.Context
import android.os.Environment
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.time.LocalTime
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs

/** What the Sleep-tab tests share: the signed-in user's sessions, the device's grants, the Sleep tab and its picker. */
object SleepFixture {
    /** The stand-in server's sessions of the signed-in user. */
    fun mySessions() = Harness.server.sessionsOf(Harness.server.userByAccessToken(Harness.stored().accessToken)!!.customerUuid)

    /** The bottom sheet shown under the empty tag the Sleep tab uses. */
    fun sheet(activity: FragmentActivity): View {
        val fm = activity.supportFragmentManager
        Harness.waitUntil { fm.findFragmentByTag("") != null }
        return (fm.findFragmentByTag("") as DialogFragment).dialog!!.window!!.decorView
    }

    /** What the system reports: permissions (ShadowApplication), battery exemption, free space in 4 KB blocks. */
    fun device(permissions: Boolean = true, exempt: Boolean = true, freeBlocks: Int = 100_000) {
        val app = Harness.app
        val all = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        if (permissions) shadowOf(app).grantPermissions(*all) else shadowOf(app).denyPermissions(*all)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .setIgnoringBatteryOptimizations(app.packageName, exempt)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), freeBlocks, freeBlocks, freeBlocks)
    }

    /** MainActivity as the launcher opens it after sign-in: the Sleep tab shown. */
    fun sleepTab(): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(Harness.app)).setup()
        Harness.waitUntil { "Go to sleep" in Harness.texts(main.get().window.decorView) }
        return main
    }

    /** Turns the Sleep tab's TimePicker to [minutes] from now (not in a minute's last seconds) and returns it. */
    fun setAlarmIn(activity: FragmentActivity, minutes: Long): LocalTime {
        while (LocalTime.now().second >= 57) Thread.sleep(200)
        val time = LocalTime.now().plusMinutes(minutes)
        val picker = find(activity.window.decorView, TimePicker::class.java)!!
        picker.hour = time.hour
        picker.minute = time.minute
        Harness.waitUntil { true }
        return time.withSecond(0).withNano(0)
    }

    private fun <T : View> find(view: View, cls: Class<T>): T? {
        if (cls.isInstance(view)) return cls.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), cls)?.let { return it }
        return null
    }
}
