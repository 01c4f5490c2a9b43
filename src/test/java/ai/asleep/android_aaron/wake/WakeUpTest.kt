/*
 * Covers the morning path against Harness.server: the scheduled alarm and push-triggered ringing,
 * waking up from RingingActivity, the review rating and the quote screen. openSession puts a guest
 * into the tracking state by creating a server session and writing the matching local flags.
 * recording() then sets what the system reports about RecordService and the process. Each test
 * starts from a fresh install in setUp, and rating or quote tests check where the app navigates
 * next through Harness.nextStarted or the shadow application.
 */
package ai.asleep.android_aaron.wake

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.dao.RecordDao
import ai.asleep.android_aaron.data.entity.record.RecordItem
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.SessionRepository
import ai.asleep.android_aaron.di.Module
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.ringing.RingingActivity
import ai.asleep.android_aaron.presentation.sleep.quote.QuoteActivity
import ai.asleep.android_aaron.presentation.sleep.sleep.Ringtone
import ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewActivity
import ai.asleep.android_aaron.receiver.LastRingingBroadcastReceiver
import ai.asleep.android_aaron.receiver.RemoteFcmService
import ai.asleep.android_aaron.service.Mic
import ai.asleep.android_aaron.service.RecordService
import ai.asleep.android_aaron.singleton
import ai.asleep.android_aaron.service.stopTracking
import ai.asleep.android_aaron.utils.convertPairTimeToYYYYMMDDHHMMSS
import ai.asleep.android_aaron.utils.getNowUTCTime
import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Ringing, closing the session, the morning rating and the quote, against the stand-in server. */
@RunWith(AppRunner::class)
class WakeUpTest {
    /**
     * Both properties are getters, so each use reads Harness again instead of keeping a value from
     * construction time.
     */
    private val app get() = Harness.app
    private val server get() = Harness.server
    /**
     * Built from Module directly so the expected button text matches what SleepReviewActivity
     * reads from the same config manager.
     */
    private val config = Module.provideRemoteConfigManager(Module.provideGson())

    @Before
    fun setUp() {
        server
        Harness.freshInstall()
    }

    /** A guest who started tracking with the smart alarm on (alarmState 2), as signing in and going to bed leave it. */
    private fun openSession(alarm: Pair<Int, Int> = inMinutes(5)): String {
        Harness.signIn()
        var id = ""
        // The session is created inside the edit block, and its id leaves the block through the
        // captured var. The local flags are written in the same block, so open-session, alarm
        // state and alarm time are set together.
        Harness.edit {
            id = singleton<SessionRepository>()
                .createSession(getNowUTCTime(), convertPairTimeToYYYYMMDDHHMMSS(alarm), false, "MELSPECTROGRAM")
                .getOrThrow().sessionId
            updateIsOpenSession(true)
            // Alarm state 2 is the one ringing requires. The ringing test shows that state 1
            // blocks it.
            updateAlarmState(2)
            updateAiAlarmTime(alarm)
        }
        return id
    }

    /**
     * Converts now plus m minutes to an hour/minute pair, which wraps past midnight. For example,
     * 23:58 plus 5 gives 0 to 3.
     */
    private fun inMinutes(m: Int) = Calendar.getInstance().apply { add(Calendar.MINUTE, m) }
        .let { it.get(Calendar.HOUR_OF_DAY) to it.get(Calendar.MINUTE) }

    /** What the system reports: RecordService running (or not), and the app in the background. */
    private fun recording(running: Boolean) {
        val am = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        // An empty service list makes RecordService look stopped. The cached-importance process
        // entry marks the app as being in the background either way.
        am.setServices(if (running) listOf(ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(app, RecordService::class.java)
        }) else emptyList())
        am.setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid(); importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
    }

    /**
     * Reads the notification posted with id 100, or null when none was posted or it was cancelled.
     */
    private fun ringingNotification() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(100)

    /**
     * Creates the messaging service without a network and hands it a message whose app_scheme asks
     * for ringing to start.
     */
    private fun pushRingingStart() = Robolectric.buildService(RemoteFcmService::class.java).create().get()
        .onMessageReceived(RemoteMessage(mapOf("app_scheme" to "slee://ringing-start?source=rem")))

    @Test
    fun theScheduledAlarmRingsTheChosenRingtoneAndOpensRinging() {
        // Seconds and milliseconds are zeroed, because the scheduled trigger is compared to this
        // instant exactly.
        val alarmMinute = Calendar.getInstance().apply { add(Calendar.MINUTE, 5); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        openSession(alarmMinute.get(Calendar.HOUR_OF_DAY) to alarmMinute.get(Calendar.MINUTE))
        Harness.edit { updateRingtoneKey(Ringtone.SOUND_2.key) }
        recording(true)
        var player: ShadowMediaPlayer? = null
        // Every player reports a 60 s duration so it can be prepared, and the create listener
        // keeps the shadow of the player the app makes.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }

        Mic(0).install()
        // Starts RecordService with flags 0 and start id 1, as the system would.
        val service = Robolectric.buildService(RecordService::class.java).create().startCommand(0, 1)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The alarm is scheduled some time after the service starts, so the test waits for it
        // before reading its type and trigger time.
        Harness.waitUntil { alarms.peekNextScheduledAlarm() != null }
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType())
        assertEquals(alarmMinute.timeInMillis, alarm.triggerAtMs)
        // Delivers the alarm's PendingIntent. The test then expects RingingActivity to start,
        // hasRang to be stored, the chosen ringtone to play as an alarm sound and a full-screen
        // notification to be posted.
        alarms.fireAlarm(alarm)

        assertEquals(RingingActivity::class.java.name, Harness.nextStarted().component!!.className)
        assertTrue(Harness.stored().hasRang)
        assertEquals(R.raw.loud_bell_sound, player!!.sourceResId)
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        assertEquals(AudioAttributes.USAGE_ALARM, player!!.audioAttributes.usage)
        assertNotNull(ringingNotification()!!.fullScreenIntent)
        // Once fired, the alarm is no longer pending.
        assertNull(alarms.peekNextScheduledAlarm())
        // Stopping tracking also releases the ringtone player, which ends in the END state.
        stopTracking(service)
        assertEquals(ShadowMediaPlayer.State.END, player!!.state)
    }

    /** The local fallback alarm as AlarmManager delivers it. */
    private fun lastRinging() {
        // Delivers the fallback broadcast to its receiver and idles the main looper, so the
        // receiver's work is finished before any assertion.
        app.sendBroadcast(Intent(app, LastRingingBroadcastReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun ringingStartsOnlyWhileRecordingNotYetRungAndAlarmOn() {
        openSession()
        // Case 1: nothing is recording, so neither the push nor the fallback rings.
        recording(false)
        pushRingingStart()
        lastRinging()
        assertNull(ringingNotification())

        recording(true)
        // Case 2: recording is running but the alarm state is not 2, so there is still no
        // notification.
        Harness.edit { updateAlarmState(1) }
        pushRingingStart()
        assertNull(ringingNotification())

        // Case 3: all conditions hold, so the notification's full-screen intent reopens the same
        // ringing-start URI.
        Harness.edit { updateAlarmState(2) }
        pushRingingStart()
        val opens = shadowOf(ringingNotification()!!.fullScreenIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW to "slee://ringing-start?source=rem", opens.action to opens.dataString)
        Harness.waitUntil { Harness.stored().hasRang }

        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        pushRingingStart()
        lastRinging()
        assertNull(ringingNotification())
    }

    /** Wake up on the ringing screen once mel unit [lastUnit] was stored (unit 59 ends the 30th minute). */
    private fun wakeUpAfter(lastUnit: Int): Activity {
        // validSession is cleared first, so the wait below passes only when the app sets it again
        // after the unit is stored.
        Harness.edit { updateValidSession(false) }
        val ringing = Harness.launch<RingingActivity>(RingingActivity.newIntent(app)).get()
        runBlocking { singleton<RecordDao>().insertRecordItem(RecordItem(lastUnit, "${lastUnit}_mel.npy", lastUnit)) }
        // Units 0 to 59 make 60 units over 30 minutes. Storing unit 59 is expected to mark the
        // session valid, while 58 leaves it invalid, which is why the wait runs only from 59.
        if (lastUnit >= 59) Harness.waitUntil { Harness.stored().validSession }
        ringing.findViewById<View>(R.id.tv_ringing_wake_up).performClick()
        return ringing
    }

    @Test
    fun wakeUpClosesTheSessionAndOpensTheReview() {
        val id = openSession()
        val ringing = wakeUpAfter(59)
        // Waking up stops RecordService and opens the review.
        assertEquals(RecordService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(SleepReviewActivity::class.java.name, Harness.nextStarted().component!!.className)
        val s = server.session(id)!!
        assertEquals("CLOSED", s.state)
        // A normal wake-up after 30 minutes of units closes the session with no unexpected count
        // and no invalid flag.
        assertEquals(0, s.unexpected)
        assertFalse(s.invalidSent)
        assertTrue(ringing.isFinishing)
        assertFalse(Harness.stored().isOpenSession)
    }

    @Test
    fun closingBeforeThirtyMinutesOfUnitsMarksTheSessionInvalid() {
        val id = openSession()
        wakeUpAfter(58)
        Harness.waitUntil { server.session(id)!!.state == "CLOSED" }
        // With unit 58 the closing call also sends the invalid mark.
        assertTrue(server.session(id)!!.invalidSent)
    }

    /** Moves the review slider to [ratio] and presses the button, as the user does. */
    private fun rate(ratio: Float) {
        // Opens the review screen directly and waits for the remote-config button text, so the
        // Compose tree exists before the slider is searched.
        val review = Harness.launch<SleepReviewActivity>(Intent(app, SleepReviewActivity::class.java)).get()
        val root = review.window.decorView
        Harness.waitUntil { Harness.texts(root).contains(config.sleepReviewNextButton()) }
        val slider = Harness.composeNodes(root).first { it.config.contains(SemanticsActions.SetProgress) }
        // The slider is moved through its SetProgress semantics action, the same path an
        // accessibility service uses.
        slider.config[SemanticsActions.SetProgress].action!!.invoke(ratio)
        Harness.click(root, config.sleepReviewNextButton())
    }

    @Test
    fun theRatingReachesTheServerAndTheNextQuoteOpens() {
        val id = openSession()
        Harness.edit { enableQuote(true); updateQuoteCount(1) }
        rate(0.75f)
        val next = Harness.nextStarted()
        // A slider at 0.75 becomes a rating of 75.
        assertEquals(75, server.session(id)!!.rating)
        assertEquals(QuoteActivity::class.java.name, next.component!!.className)
        assertEquals(1, server.users.values.single { it.accessToken == Harness.stored().accessToken }.quoteIndex)
        // With quotes on and a count of 1, the server's quote index becomes 1 and the stored count
        // goes up to 2.
        assertEquals(2, Harness.stored().quoteCount)
    }

    private fun assertOpensReportTab(intent: Intent) {
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Harness.launch<MainActivity>(intent).get()
        // The report tab is selected after the activity starts, so the check waits instead of
        // reading the selection right away.
        Harness.waitUntil { main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId == R.id.item_nav_report }
    }

    @Test
    fun ratingWithQuotesOffOpensTheReportTab() {
        val id = openSession()
        Harness.edit { enableQuote(false) }
        rate(0f)
        val next = Harness.nextStarted()
        // A slider at 0 is sent as 1, not 0.
        assertEquals(1, server.session(id)!!.rating)
        assertOpensReportTab(next)
    }

    @Test
    fun aRatingTheServerRefusesStillOpensTheReportTab() {
        Harness.signIn()
        // The server doesn't know the session id "unknown", so it refuses the rating, and
        // navigation to the report tab must still happen.
        Harness.edit { updateSessionId("unknown"); enableQuote(false) }
        rate(0.5f)
        assertOpensReportTab(Harness.nextStarted())
    }

    /**
     * Runs the main looper task by task until [condition] holds: the quote's feedback animation loops forever,
     * so the looper never becomes idle while it shows.
     */
    private fun stepUntil(condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        // Wall-clock deadline of 15 s. An idle looper means waiting for work from other threads,
        // so the loop sleeps briefly instead of spinning.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in 15 s")
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
    }

    /**
     * Finds a Compose node by test tag and calls its OnClick action directly. first throws if no
     * node has the tag.
     */
    private fun tap(root: View, tag: String) = Harness.composeNodes(root)
        .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theQuoteAndItsFeedbackShowThenTheReportTab() {
        openSession()
        // Fetches quote 0 from the server through the app's own repository. blockingGet waits for
        // the single result.
        val quote = singleton<ApiRepository>().getQuote(0).blockingGet().result
        val controller = Harness.launch<QuoteActivity>(QuoteActivity.newIntent(app, quote))
        val root = controller.get().window.decorView
        Harness.waitUntil { Harness.texts(root).contains(quote.quoteText) }
        // The confirm button is composed after the quote text, so each is waited on in turn.
        Harness.waitUntil { Harness.composeNodes(root).any { it.config.getOrNull(SemanticsProperties.TestTag) == "quote_confirm" } }
        tap(root, "quote_confirm")
        stepUntil { Harness.texts(root).contains(quote.feedbackText) }
        stepUntil { Harness.composeNodes(root).any { it.config.getOrNull(SemanticsProperties.TestTag) == "quote_go_report" } }
        tap(root, "quote_go_report")
        // Read straight from the shadow application while the quote screen's animation keeps the
        // looper busy.
        val next = shadowOf(app).nextStartedActivity
        assertTrue(controller.get().isFinishing)
        // The finishing quote screen is taken through the rest of its lifecycle by hand before the
        // main screen is launched.
        controller.pause().stop().destroy()
        assertOpensReportTab(next)
    }
}
