/*
 * Runs the app under Robolectric without a device and records which screens open. run() polls in a
 * loop while open() acts as the system's activity starter. The two share three pieces of state:
 * the activity controllers, the dialogs already seen and a queue of screenshots. Each opened
 * activity or newly seen dialog queues its decor view with a due time SETTLE_MS ahead. When that
 * time passes, the loop hands the view to shoot, which names the file with a running counter.
 */
package ai.asleep.android_aaron

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.net.Socket
import java.net.URI
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.StubServer

/**
 * The start command (README, "Start"), not a test: `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 * It starts the stand-in server (unless one answers on BuildConfig.BASE_URL's port), launches the launcher activity with the real
 * AaronApplication as the system would, and then does only the host's part: it starts each activity the app asks
 * for, taps nothing, prints every activity and dialog that opens and saves a screenshot of each in target/screens/.
 * It ends once nothing new has opened for [QUIET_MS].
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartApp {
    /**
     * Goes two directories up from the folder holding robolectric.properties on the test
     * classpath. If that resource is missing, the test fails here.
     */
    private val screens = File(File(javaClass.classLoader!!.getResource("robolectric.properties")!!.toURI()).parentFile.parentFile, "screens")
    /**
     * Kept in start order, so the last controller is the activity in front.
     */
    private val activities = mutableListOf<ActivityController<out Activity>>()
    /**
     * Lets each dialog be logged and captured once, however many loop passes still find it
     * showing.
     */
    private val seenDialogs = mutableSetOf<Dialog>()
    /**
     * Each entry holds its due time in ms, a name for the file and the view to draw.
     */
    private val pending = mutableListOf<Triple<Long, String, View>>()
    private var count = 0

    @Test
    fun run() {
        val port = URI(BuildConfig.BASE_URL).port
        // A successful connect means something already listens on the port. In that case server
        // stays null and nothing is stopped at the end.
        val server = if (runCatching { Socket("localhost", port).close() }.isSuccess) null else StubServer(port).start()
        println("[start] server: " + (server?.let { "stand-in started on ${it.url}" } ?: "already answering on $port"))
        screens.mkdirs()
        // Clears the previous run's files so the numbering starts over.
        screens.listFiles()?.forEach { it.delete() }
        val app = Harness.app
        try {
            open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            var lastChange = System.currentTimeMillis()
            val end = lastChange + MAX_MS
            // The loop keeps going while any screenshot is still queued or less than QUIET_MS has
            // passed since the last change, but never past MAX_MS. For example, a dialog at 10 s
            // is captured at 11.5 s, and the run ends at 16 s if nothing else opens.
            while (System.currentTimeMillis() < end && (pending.isNotEmpty() || System.currentTimeMillis() - lastChange < QUIET_MS)) {
                // Runs the queued main-thread work, so the app gets to ask for activities and show
                // dialogs.
                shadowOf(Looper.getMainLooper()).idle()
                // Takes the next intent the app asked to start and restarts the quiet timer.
                shadowOf(app).nextStartedActivity?.let { open(it); lastChange = System.currentTimeMillis() }
                // add returns true only the first time a dialog is seen, which filters out ones
                // already handled.
                ShadowDialog.getShownDialogs().filter { it.isShowing && seenDialogs.add(it) }.forEach { dialog ->
                    val name = dialogName(dialog)
                    println("[start] dialog: $name")
                    pending += Triple(System.currentTimeMillis() + SETTLE_MS, "dialog-$name", dialog.window!!.decorView)
                    lastChange = System.currentTimeMillis()
                }
                // Filtering first makes a copy, so entries can be removed from pending while it is
                // walked.
                pending.filter { it.first <= System.currentTimeMillis() }.forEach { pending.remove(it); shoot(it.second, it.third) }
                // Lets real time pass so that delays, network replies and the due times can
                // progress.
                Thread.sleep(50)
            }
        } finally {
            server?.stop()
        }
        println("[start] screenshots in $screens")
    }

    /** The host's part of startActivity: the app's own activities are started; others are only named. */
    private fun open(intent: Intent) {
        val info = Harness.app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != Harness.app.packageName) {
            println("[start] asks outside the app: $intent")
            return
        }
        // A clear-task start destroys every activity opened so far. Any other start only pauses
        // and stops the one in front, which stays in the list. runCatching ignores lifecycle calls
        // that fail on an activity already past that state.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            activities.forEach { runCatching { it.pause().stop().destroy() } }
            activities.clear()
        } else {
            activities.lastOrNull()?.let { runCatching { it.pause().stop() } }
        }
        println("[start] activity: ${info.name.substringAfterLast('.')}" + (intent.data?.let { " ($it)" } ?: ""))
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        activities += controller
        pending += Triple(System.currentTimeMillis() + SETTLE_MS, info.name.substringAfterLast('.'), controller.get().window.decorView)
    }

    /**
     * Names a dialog by its owning DialogFragment's class when one is found. Otherwise it uses the
     * dialog's class plus its alert title, if it has one.
     */
    private fun dialogName(dialog: Dialog): String {
        val owner = activities.mapNotNull { it.get() as? FragmentActivity }
            .flatMap { it.supportFragmentManager.fragments }
            .firstOrNull { (it as? DialogFragment)?.dialog === dialog }
        val title = dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text
        return owner?.javaClass?.simpleName ?: "${dialog.javaClass.simpleName}${title?.let { " \"$it\"" } ?: ""}"
    }

    private fun shoot(name: String, view: View) {
        // A view with no size cannot be drawn into a bitmap, so it is skipped and only logged.
        if (view.width == 0 || view.height == 0) return println("[start]   (not laid out: $name)")
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Runs of other characters become one underscore and the ends are trimmed. For example,
        // count 3 and dialog-Foo "Hi" give 03-dialog_Foo_Hi.png.
        val file = File(screens, "%02d-%s.png".format(++count, name.replace(Regex("[^A-Za-z0-9]+"), "_").trim('_')))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start]   screenshot: $file")
    }

    /**
     * All three values are milliseconds of wall-clock time.
     */
    companion object {
        const val SETTLE_MS = 1500L
        const val QUIET_MS = 6000L
        const val MAX_MS = 120_000L
    }
}
