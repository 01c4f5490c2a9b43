package ai.asleep.android_aaron.more

import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.di.Module
import ai.asleep.android_aaron.presentation.MainActivity
import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** What the More-tab tests share: the activities they start, the More tab and its shown fragments, the alarms set. */
object GuestUser {
    val config: RemoteConfigManager get() = Module.provideRemoteConfigManager(Module.provideGson())

    private val started = mutableListOf<ActivityController<*>>()

    /** Starts [intent]'s activity as the system would; [closeAll] ends it. */
    fun <T : Activity> start(intent: Intent): T = Harness.launch<T>(intent).also { started += it }.get()

    /**
     * Destroys the activities a test started, as leaving them would: their view models' scopes end, so no
     * main-thread preference write of theirs is left queued when the looper is reset for the next test.
     */
    fun closeAll() {
        started.reversed().forEach { it.close() }
        started.clear()
    }

    /** MainActivity started by the system, with its More tab tapped. */
    fun openMoreTab(): MainActivity {
        val main = start<MainActivity>(Intent(Harness.app, MainActivity::class.java))
        main.findViewById<View>(R.id.item_nav_more).performClick()
        return main
    }

    /** The shown fragment of type [T] anywhere under [activity], once its Compose content has texts. */
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        var found: T? = null
        Harness.waitUntil {
            found = all(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }
            found != null && Harness.texts(found!!.requireView()).isNotEmpty()
        }
        return found!!
    }

    /** The alarms set and still live: the system drops an alarm whose PendingIntent is cancelled (Robolectric keeps it listed). */
    fun alarms(): List<ShadowAlarmManager.ScheduledAlarm> =
        shadowOf(Harness.app.getSystemService(AlarmManager::class.java)).scheduledAlarms.filterNot { shadowOf(it.operation).isCanceled }

    fun localTime(alarm: ShadowAlarmManager.ScheduledAlarm): ZonedDateTime =
        Instant.ofEpochMilli(alarm.triggerAtTime).atZone(ZoneId.systemDefault())

    /** The on/off states of the switches under [root], in order. */
    fun switches(root: View): List<Boolean> = Harness.composeNodes(root).mapNotNull { node ->
        node.config.getOrElseNullable(SemanticsProperties.ToggleableState) { null }?.let { it.name == "On" }
    }


}
