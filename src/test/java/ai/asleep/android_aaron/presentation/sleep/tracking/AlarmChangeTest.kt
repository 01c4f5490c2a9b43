/*
 * One Robolectric test follows an alarm change made during sleep tracking. The path runs from the
 * tracking screen's alarm chip, through the time-picker sheet, to the server session, the stored
 * preferences and the local fallback alarm. A Mic is installed before startTracking, which returns
 * the activity and the service; stopTracking ends the run. Every effect arrives asynchronously, so
 * each is awaited with Harness.waitUntil.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.service.Mic
import ai.asleep.android_aaron.service.startTracking
import ai.asleep.android_aaron.service.stopTracking
import ai.asleep.android_aaron.utils.convertTo12FormatString
import android.app.AlarmManager
import android.widget.TimePicker
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The alarm chip on the tracking screen → time picker sheet → server, preferences and the local fallback alarm. */
@RunWith(AppRunner::class)
class AlarmChangeTest {
    private fun Instant.localTime() = atZone(ZoneId.systemDefault()).toLocalTime()
    /**
     * null unless exactly one alarm is scheduled. Waiting for it to equal a time therefore also
     * proves that an old alarm was replaced, not joined by a new one.
     */
    private fun AlarmManager.only() = shadowOf(this).scheduledAlarms.singleOrNull()?.let { Instant.ofEpochMilli(it.triggerAtTime).localTime() }

    @Test
    fun anAlarmChangedDuringTrackingReachesTheServerAndTheLocalAlarm() {
        Mic(0).install()
        Harness.signIn()
        // Truncated to minutes so it can equal the picker's hour and minute. Adding hours may wrap
        // past midnight (22:10 becomes 01:10), which is harmless since only LocalTime is compared.
        val first = LocalTime.now().plusHours(3).truncatedTo(ChronoUnit.MINUTES)
        val second = first.plusHours(2)
        Harness.edit { updateAlarmState(2); updateAiAlarmTime(first.hour to first.minute) }   // as the Sleep tab stores it
        val (activity, service) = startTracking()
        val session = Harness.server.session(Harness.stored().sessionId)!!
        val alarms = Harness.app.getSystemService(AlarmManager::class.java)
        Harness.waitUntil { alarms.only() == first }

        // the alarm chip shows the alarm time; tapping it opens the time picker sheet
        val root = activity.get().window.decorView
        // The chip is the clickable Compose node whose text ends with the alarm time in 12-hour
        // form.
        fun chip() = Harness.composeNodes(root).firstOrNull { n ->
            n.config.contains(SemanticsActions.OnClick) &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.endsWith(convertTo12FormatString(first.hour, first.minute)) }
        }
        Harness.waitUntil { chip() != null }
        chip()!!.config[SemanticsActions.OnClick].action!!.invoke()
        var sheet: EditTimePickerBottomSheetDialog? = null
        // Reassigns sheet on each pass until the dialog exists and its picker view is found.
        Harness.waitUntil {
            sheet = activity.get().supportFragmentManager.fragments.filterIsInstance<EditTimePickerBottomSheetDialog>().singleOrNull()
            sheet?.dialog?.window?.decorView?.findViewById<TimePicker>(R.id.picker) != null
        }
        val sheetRoot = sheet!!.dialog!!.window!!.decorView
        sheetRoot.findViewById<TimePicker>(R.id.picker).apply { hour = second.hour; minute = second.minute }
        // The confirm button is found by its remote-config text.
        Harness.click(sheetRoot, KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TRACKING_ALARM_CHANGE_BUTTON_TEXT_CONFIRM.key))

        Harness.waitUntil { session.alarmTime?.localTime() == second }
        // Hour and minute are compared as a pair, so both stored fields must have changed.
        Harness.waitUntil { Harness.stored().alarmTimeHH to Harness.stored().alarmTimeMM == second.hour to second.minute }
        // RecordService replaced its fallback alarm with one at the new time, and the sheet closed
        Harness.waitUntil { alarms.only() == second }
        Harness.waitUntil { sheet!!.dialog?.isShowing != true }
        stopTracking(service)
    }
}
