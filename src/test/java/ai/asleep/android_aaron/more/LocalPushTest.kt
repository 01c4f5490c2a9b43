/*
 * Tests local reminder pushes and FCM handling under Robolectric. Reminders are scheduled as exact
 * alarms from the stored reminder time and the remote-config schedule list. The tests fire those
 * alarms under faked process and service states, then check the posted notification, its tap
 * intent and the tracked open event. State is shared across tests only through Harness and
 * GuestUser. background() must be called before an alarm fires, because whether a notification
 * appears depends on the faked process importance and running services.
 */
package ai.asleep.android_aaron.more

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.report.ReportFixture
import ai.asleep.android_aaron.data.config.LocalPushSchedule
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.receiver.LocalPushReceiver
import ai.asleep.android_aaron.receiver.RemoteFcmService
import ai.asleep.android_aaron.service.RecordService
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import co.ab180.airbridge.Airbridge
import com.google.firebase.messaging.RemoteMessage
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(AppRunner::class)
class LocalPushTest {
    private val zone0 = TimeZone.getDefault()

    @After
    fun closeActivities() {
        GuestUser.closeAll()
        TimeZone.setDefault(zone0)
    }

    private val app get() = Harness.app
    /**
     * A getter, so each access reads the shadow of the app's AlarmManager afresh.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private fun live() = GuestUser.alarms()
    /**
     * Re-read on every access, so the waitUntil loops below see notifications posted after the
     * previous check.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The user has left the app (the process is cached); [recording] adds a running RecordService. */
    private fun background(recording: Boolean = false, importance: Int = RunningAppProcessInfo.IMPORTANCE_CACHED) {
        val am = shadowOf(app.getSystemService(ActivityManager::class.java))
        // Only this app's own pid is listed, with the given importance. The default CACHED counts
        // as left; VISIBLE and FOREGROUND count as in front, as
        // notificationOnlyWhenNotRecordingAndInBackground shows.
        am.setProcesses(listOf(RunningAppProcessInfo().apply { pid = android.os.Process.myPid(); this.importance = importance }))
        // Each call overwrites the service list, so a recording set by an earlier call is dropped
        // unless recording is passed again.
        am.setServices(if (!recording) emptyList() else listOf(ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(app, RecordService::class.java)
        }))
    }

    /** MainActivity schedules the reminders at the stored time; one fires in the background and its tap opens MainActivity. */
    @Test
    fun reminderScheduledFiredAndOpened() {
        Harness.signIn()
        Harness.edit { updateSleepReminderTime("06:45") }
        // Granted before MainActivity starts. registerLocalPushWeekdays shows that without this
        // permission no alarm is left.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        GuestUser.start<MainActivity>(Intent(app, MainActivity::class.java))
        val schedules = GuestUser.config.localPushScheduleList()!!
        // One alarm for each enabled schedule. Entries whose enabled is false or null add none.
        assertEquals(schedules.count { it.enabled == true }, live().size)
        // withNano(0) drops the sub-second part of the trigger time, so only hours, minutes and
        // seconds must match.
        assertTrue(live().all { GuestUser.localTime(it).toLocalTime().withNano(0) == LocalTime.of(6, 45) })

        // Closing the activities and faking a cached process makes the app look left; otherwise no
        // notification would be posted.
        GuestUser.closeAll()
        background()
        val alarm = live().first()
        alarms.fireAlarm(alarm)
        Harness.waitUntil { notifications.isNotEmpty() }
        // The alarm's PendingIntent keeps the intent handed to the receiver, so its title and key
        // extras are the expected values.
        val fired = shadowOf(alarm.operation).savedIntent
        val notification = notifications.single()
        assertEquals(fired.getStringExtra("EXTRA_PUSH_TITLE"), shadowOf(notification).contentTitle)

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals(fired.getStringExtra("EXTRA_PUSH_KEY"), tap.getStringExtra(MainActivity.EXTRA_PUSH_KEY))
        // Cleared so the check below sees only events caused by this tap.
        Airbridge.trackedEvents.clear()
        GuestUser.start<MainActivity>(tap)
        assertTrue(Airbridge.trackedEvents.any { it.category == "open_push" && it.customAttributes!!["key"] == fired.getStringExtra("EXTRA_PUSH_KEY") })
        // A second reminder replaces the shown one, and its tap carries its own key.
        val second = live().first { it.operation != alarm.operation }
        alarms.fireAlarm(second)
        // The identity check waits for the shown notification object to be replaced, not merely
        // for the list to be non-empty. single() also asserts that only one notification remains.
        Harness.waitUntil { notifications.single() !== notification }
        assertEquals(shadowOf(second.operation).savedIntent.getStringExtra("EXTRA_PUSH_KEY"),
            shadowOf(notifications.single().contentIntent).savedIntent.getStringExtra(MainActivity.EXTRA_PUSH_KEY))
    }

    /** Each weekday key fires at the next such day at the given time; today's key and other keys after the time has passed, 7 days later. */
    @Test
    fun registerLocalPushWeekdays() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")) // days of 24 h (the code adds days as 86400 s)
        val zone = ZoneId.systemDefault()
        val today = LocalDate.now(zone).dayOfWeek
        // The time field of each entry is "12:00", but the expectations below use start of day.
        // That matches the "00:00" passed to registerLocalPush, not this field.
        fun entry(key: String, enabled: Boolean = true) = LocalPushSchedule("body", enabled, key, "12:00", key, null)
        val keys = DayOfWeek.values().map { "scheduled_" + it.name.lowercase() }
        // A disabled duplicate of scheduled_friday is appended. The key set below still contains
        // scheduled_friday, because the enabled entry remains.
        val list = keys.map { entry(it) } + entry("daily") + entry("scheduled_friday", enabled = false)
        LocalPushReceiver.registerLocalPush(app, "00:00", list)

        // associate maps each push key to its trigger time. If two alarms shared a key, only the
        // last would be kept.
        val byKey = live().associate { shadowOf(it.operation).savedIntent.getStringExtra("EXTRA_PUSH_KEY") to GuestUser.localTime(it) }
        assertEquals((keys + "daily").toSet(), byKey.keys)
        for (day in DayOfWeek.values()) {
            // Because the time is 00:00, today's time has always passed. If today is Wednesday,
            // scheduled_wednesday is expected next Wednesday, 7 days on, and scheduled_thursday
            // tomorrow. For every other day, nextOrSame equals next.
            val adjust = if (day == today) TemporalAdjusters.next(day) else TemporalAdjusters.nextOrSame(day)
            assertEquals(day.name, LocalDate.now(zone).with(adjust).atStartOfDay(zone).toEpochSecond(),
                byKey.getValue("scheduled_" + day.name.lowercase()).toEpochSecond())
        }
        // daily at 00:00 has already passed today, so it is expected 7 days later rather than
        // tomorrow.
        assertEquals(LocalDate.now(zone).plusDays(7), byKey.getValue("daily").toLocalDate())

        // Registering again replaces the alarms; without the exact-alarm permission none are left.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        // The earlier alarms are gone afterwards, which proves that registering again cancels them
        // rather than adding to them.
        LocalPushReceiver.registerLocalPush(app, "00:00", list)
        assertTrue(live().isEmpty())
    }

    /** The reminder is posted only when no recording runs and the app is not in front. */
    @Test
    fun notificationOnlyWhenNotRecordingAndInBackground() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // A single daily schedule with no time field of its own, fired at the passed 22:00.
        LocalPushReceiver.registerLocalPush(app, "22:00", listOf(LocalPushSchedule("body", true, "daily", null, "Bedtime", null)))
        val alarm = live().single()
        // Each call cancels all notifications first, so the count reflects only this send. The
        // same PendingIntent is sent directly every time.
        fun fire(): Int {
            app.getSystemService(NotificationManager::class.java).cancelAll()
            alarm.operation!!.send()
            // The condition is already true; the call is used only for the pass of pending work it
            // makes before the count is taken.
            Harness.waitUntil { true }
            return notifications.size
        }
        // Recording with the process cached: no notification. Then visible, then foreground: none.
        // Only the last case, cached with no recording, posts one.
        background(recording = true)
        assertEquals(0, fire())
        background(importance = RunningAppProcessInfo.IMPORTANCE_VISIBLE)
        assertEquals(0, fire())
        background(importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        assertEquals(0, fire())
        background()
        assertEquals(1, fire())
    }

    /** FCM: `complete-report` marks that report for refresh; a new token goes to the attribution SDK. */
    @Test
    fun completeReportPushAndNewToken() {
        ReportFixture.login()
        // analyse = false, so the analysis completes only on the call below, which is what raises
        // the push.
        val id = ReportFixture.night(Instant.now(), 60, analyse = false).id
        // Cleared so takePush returns the completion push and not one left by setup.
        Harness.server.pushes.clear()
        Harness.server.completeAnalysis(id)
        // Waits up to 5000 for the push; !! fails the test if none came.
        val push = Harness.server.takePush(5000)!!
        assertEquals("slee://complete-report?session_id=$id", push.data["app_scheme"])
        // The push's data and title/body are wrapped into a RemoteMessage, as the system would
        // deliver them.
        Robolectric.setupService(RemoteFcmService::class.java).onMessageReceived(RemoteMessage(push.data, RemoteMessage.Notification(push.title, push.body)))
        assertEquals(id, Harness.stored().reportStandBySession)

        // A fresh service instance receives the token. The assertion checks that it reaches
        // Airbridge unchanged.
        Robolectric.setupService(RemoteFcmService::class.java).onNewToken("token-1")
        assertEquals("token-1", Airbridge.pushToken)
    }
}
