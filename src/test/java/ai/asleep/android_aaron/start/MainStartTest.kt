/*
 * Runs MainActivity under Robolectric after StartFlow's first launch, with Harness.server as the
 * backend and Harness.stored() as the saved state that tests check. Each test waits with
 * StartFlow.awaitInit or Harness.waitUntil before asserting, because init results, dialogs and tab
 * changes show up only after those waits. The tests cover three paths: a normal second start that
 * registers the device, a start whose users/init reports an open session, and the forced-update
 * and error dialogs. The error dialogs are reached by handing exceptions straight to the view
 * model's handler.
 */
package ai.asleep.android_aaron.start

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.di.Module
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.MainViewModel
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import ai.asleep.android_aaron.presentation.more.MoreFragment
import ai.asleep.android_aaron.presentation.report.ReportFragment
import ai.asleep.android_aaron.presentation.sleep.sleep.SleepFragment
import ai.asleep.android_aaron.utils.getNowUTCTime
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import java.net.SocketException
import java.net.UnknownHostException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

/** The main screen's init chain on every start, its open-session branch and its error dialogs. */
@RunWith(AppRunner::class)
class MainStartTest {
    /**
     * Opens MainActivity with setup() (create, start, resume) for tests that decide on their own
     * when the main screen starts, rather than launching an intent the app asked for.
     */
    private fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(Harness.app)).setup().get()

    @Test
    fun secondStartGoesStraightToMainAndRegistersTheDevice() {
        StartFlow.awaitInit(StartFlow.firstLaunch().get())
        val user = Harness.server.users.values.single { it.email == Harness.stored().guestId }
        // Clearing the server's token first means the later assertion can pass only if the second
        // start's init chain sends the token again.
        user.fcmToken = null
        val next = StartFlow.launcherStart()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Harness.launch<MainActivity>(next).get()
        StartFlow.awaitInit(main)
        assertEquals(FirebaseMessaging.getInstance().token.result, user.fcmToken)
        // Waited on separately, because the stored customerUuid can arrive after the token
        // registration has been asserted.
        Harness.waitUntil { Harness.stored().customerUuid == user.customerUuid }
        assertEquals(true, ViewModelProvider(main)[MainViewModel::class.java].initLiveData.value)
        assertNull(StartFlow.shownDialog())
        main.findViewById<View>(R.id.item_nav_more).performClick()
        Harness.waitUntil { main.supportFragmentManager.primaryNavigationFragment is MoreFragment }
        // Pressing back on a tab other than Sleep returns to the Sleep tab instead of finishing
        // the activity, which the isFinishing check confirms.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) // back from a tab: the sleep tab
        Harness.waitUntil { main.supportFragmentManager.primaryNavigationFragment is SleepFragment }
        assertFalse(main.isFinishing)
    }

    /** users/init names an open session: the dialog offers it, and confirming closes it and opens the report tab. */
    @Test
    fun openSessionIsClosedFromItsDialog() {
        StartFlow.awaitInit(StartFlow.firstLaunch().get())
        val prefs = Harness.prefs
        // Builds a repository from the same Module provider functions and prefs the app uses, so
        // the session is created as the signed-in guest. The local open-session flag is set only
        // after creation succeeds.
        val id = Harness.io {
            Module.provideSessionRepository(Module.provideApiService(Module.provideOkHttpClientBuilder(
                Module.provideTokenAuthenticator(Harness.app, prefs), Module.provideHeaderInterceptor(prefs))), prefs)
                .createSession(getNowUTCTime(), null, true, "MELSPECTROGRAM").getOrThrow().sessionId.also { prefs.updateIsOpenSession(true) }
        }
        val main = startMain()
        Harness.waitUntil { StartFlow.title(StartFlow.shownDialog()) == "Last tracking was not finished" }
        StartFlow.shownDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Harness.waitUntil { Harness.server.session(id)!!.state == "CLOSED" }
        // A session closed from this dialog is counted as an unexpected end. WakeUpTest expects 0
        // for a normal wake-up.
        assertEquals(1, Harness.server.session(id)!!.unexpected)
        Harness.waitUntil { main.supportFragmentManager.primaryNavigationFragment is ReportFragment }
        assertEquals(R.id.item_nav_report, main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
    }

    /** A 410 from the server forces the update; other failures each get their own dialog. */
    @Test
    fun failuresShowTheirDialogs() {
        // Reads Harness.server before freshInstall, the same order that StartFlow.firstLaunch and
        // WakeUpTest.setUp use.
        Harness.server
        Harness.freshInstall()
        Harness.server.minAppVersion = "99.0"
        // The finally block resets minAppVersion even if startup or awaitInit throws, so only this
        // first start sees the higher minimum version.
        val main = try {
            startMain().also { StartFlow.awaitInit(it) }
        } finally {
            Harness.server.minAppVersion = null
        }
        val update = StartFlow.shownDialog()!!
        assertEquals("Update needed", StartFlow.title(update))
        // The update dialog cannot be cancelled, so the only way out is its positive button, which
        // opens the store listing and finishes the activity.
        assertFalse(shadowOf(update).isCancelable)
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val market = Harness.nextStarted()
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=ai.asleep.android_aaron", market.dataString)
        assertTrue(main.isFinishing)

        // Calls the handler through reflection, so each exception type reaches the dialog logic
        // without making the server fail in that way.
        val handler = BaseViewModel::class.java.getDeclaredMethod("exceptionHandler", Throwable::class.java)
            .apply { isAccessible = true }
        val vm = ViewModelProvider(main)[MainViewModel::class.java]
        fun dialogFor(e: Throwable): String? {
            handler.invoke(vm, e)
            // An already-true condition gives Harness.waitUntil one pass, so the dialog is shown
            // before shownDialog reads it.
            Harness.waitUntil { true }
            val dialog = StartFlow.shownDialog()!!
            return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString().also { dialog.dismiss() }
        }
        // Each failure maps to its own text: an HTTP 500 to the generic retry message, an unknown
        // host to maintenance, and a socket error to the contact message.
        assertEquals("Your request could not be completed. Please try again.",
            dialogFor(HttpException(Response.error<Any>(500, "".toResponseBody(null)))))
        assertEquals("The service is under maintenance. Please try again later.", dialogFor(UnknownHostException("nowhere")))
        assertEquals("Please try again later. If it keeps happening, write to us at support@example.com.",
            dialogFor(SocketException("reset")))
    }
}
