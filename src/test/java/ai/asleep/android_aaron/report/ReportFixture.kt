package ai.asleep.android_aaron.report

import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.report.ReportFragment
import ai.asleep.android_aaron.presentation.report.ReportViewModel
import ai.asleep.android_aaron.receiver.RemoteFcmService
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.TimeZone
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import server.Session
import server.UnitFeatures
import server.Upload

/** Report data set up as the app's nights would leave it on the server, and the Report tab opened. */
object ReportFixture {
    val server get() = Harness.server
    private var token = ""

    /** A fresh install logged in as a new guest (the answer stored as the agreement screen does). */
    fun login() {
        token = Harness.signIn().accessToken
        server.pushes.clear()
    }

    /** A night of [minutes] ending at [end] o'clock on [day]: created, uploaded, closed; analysed when [analyse]. */
    fun night(day: LocalDate, end: Int, minutes: Int, analyse: Boolean = true): Session =
        night(day.atTime(LocalTime.of(end, 0)).atZone(ZoneId.systemDefault()).toInstant(), minutes, analyse)

    fun night(stop: Instant, minutes: Int, analyse: Boolean = true): Session {
        val start = stop.minusSeconds(60L * minutes)
        val id = call("POST", "/v1/sessions",
            """{"service":"aaron","session_start_time":"$start","rem_alarm_window":30}""")["session_id"].asString
        val s = server.session(id)!!
        // 30 s units: 10 awake, then light/deep/REM by turns, the last 4 awake.
        val units = (0 until minutes * 2).map { i ->
            when {
                i < 10 || i >= minutes * 2 - 4 -> UnitFeatures(40.0, 0.9, 0)
                i % 3 == 0 -> UnitFeatures(30.0, 0.1, 0)
                i % 3 == 1 -> UnitFeatures(31.0, 0.2, 1)
                else -> UnitFeatures(31.0, 0.5, 0)
            }
        }
        s.uploads[0] = Upload(0, "0_mel.npy", listOf(units.size, 20, 1201), units, 0)
        call("POST", "/v1/sessions/$id/close", """{"state":"CLOSED","unexpected":0,"session_end_time":"$stop","invalid":false}""")
        if (analyse) { server.completeAnalysis(id); server.pushes.clear() }
        return s
    }

    /** Nights on two days of one calendar week before today: yesterday (Sunday if that was a Monday) and the day before. */
    fun twoNights(): Pair<Session, Session> {
        val newest = LocalDate.now().minusDays(if (LocalDate.now().dayOfWeek == DayOfWeek.TUESDAY) 2 else 1)
        return night(newest, 7, 70) to night(newest.minusDays(1), 5, 50)
    }

    fun call(method: String, path: String, body: String? = null): JsonObject {
        val c = URL(server.url.trimEnd('/') + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("timezone", TimeZone.getDefault().id)
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        check(c.responseCode == 200) { "$method $path -> ${c.responseCode} $text" }
        return JsonParser.parseString(text).asJsonObject["result"].asJsonObject
    }

    /** MainActivity started as the launcher would, then the Report tab tapped. */
    fun openReportTab(): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Harness.app, MainActivity::class.java)).setup()
        main.get().findViewById<View>(R.id.item_nav_report)!!.performClick()
        waitUntil { fragment(main) != null }
        return main
    }

    fun fragment(main: ActivityController<MainActivity>): ReportFragment? =
        main.get().supportFragmentManager.findFragmentByTag(R.id.item_nav_report.toString()) as? ReportFragment

    fun model(main: ActivityController<MainActivity>): ReportViewModel =
        ViewModelProvider(fragment(main)!!)[ReportViewModel::class.java]

    /** Hands the server's next push to the app's RemoteFcmService, as the system would. */
    fun deliverPush() {
        val push = server.takePush(5000) ?: throw AssertionError("no push")
        Robolectric.setupService(RemoteFcmService::class.java)
            .onMessageReceived(RemoteMessage(push.data, RemoteMessage.Notification(push.title, push.body)))
    }

    /**
     * A focused text field's caret blinks endlessly; Robolectric's default choreographer would chase it forever.
     * So frames are paced (each [waitUntil] step advances one frame); such a test ends with [endPacing].
     */
    fun paceFrames() = ShadowChoreographer.setPaused(true)

    /** Lets the last paced frame run (a choreographer left waiting for one would stall later tests), then unpaces. */
    fun endPacing() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)) }
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Like Harness.waitUntil, but with frames paced ([paceFrames]). */
    fun waitUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)) }
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    fun tap(root: View, label: String) { waitUntil { label in Harness.texts(root) }; Harness.click(root, label); waitUntil { true } }

    /** Types [text] into the first editable Compose field under [root], once the screen has focused it (as a user would). */
    fun type(root: View, text: String) {
        var node: SemanticsNode? = null
        waitUntil {
            node = Harness.composeNodes(root).firstOrNull { it.config.contains(SemanticsActions.SetText) }
            node?.config?.getOrNull(SemanticsProperties.Focused) == true
        }
        node!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        waitUntil { true }
    }

    /** Taps the smallest clickable Compose node under [root] that covers the text [label] (e.g. a picture under a caption). */
    fun clickAt(root: View, label: String) {
        val nodes = Harness.composeNodes(root)
        val at = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }.boundsInRoot.center
        clickWhere(root) { n -> n.boundsInRoot.contains(at) && nodes.none { o -> o !== n && o.config.contains(SemanticsActions.OnClick) &&
            o.boundsInRoot.contains(at) && o.boundsInRoot.width * o.boundsInRoot.height < n.boundsInRoot.width * n.boundsInRoot.height } }
    }

    /** Taps the first clickable Compose node under [root] that matches [where]. */
    fun clickWhere(root: View, where: (SemanticsNode) -> Boolean) {
        val node = Harness.composeNodes(root).first { it.config.contains(SemanticsActions.OnClick) && where(it) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { true }
    }
}
