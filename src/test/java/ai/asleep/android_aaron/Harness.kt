package ai.asleep.android_aaron

import ai.asleep.android_aaron.di.PrefModule.dataStore
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StubServer

/**
 * What the tests share: the stand-in server on the port BuildConfig.BASE_URL names (one per test JVM),
 * a clean preference store for each test, and waiting for the app's background work.
 */
object Harness {
    val server: StubServer by lazy { StubServer(java.net.URI(BuildConfig.BASE_URL).port, analysisDelayMs = -1).start() }

    val app: AaronApplication get() = ApplicationProvider.getApplicationContext()

    /** The preference store is one per process, so each test starts it empty (a fresh install). */
    fun freshInstall() {
        server.newsEnabled = false
        runBlocking { app.dataStore.edit { it.clear() } }
        resumeComposeDispatcher()
    }

    /**
     * Compose's UI dispatcher lives as long as the JVM. When a test ends with Compose work queued (a screen still
     * ticking), Robolectric's reset drops the dispatcher's posted run and frame callback but not its "already posted"
     * flags, and no composition recomposes in later tests. This posts them again.
     */
    private fun resumeComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val callback = field("dispatchCallback").get(dispatcher)
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) (field("handler").get(dispatcher) as Handler).post(callback as Runnable)
        if (field("scheduledFrameDispatch").getBoolean(dispatcher)) {
            (field("choreographer").get(dispatcher) as Choreographer).postFrameCallback(callback as Choreographer.FrameCallback)
        }
    }

    /**
     * Lets the preference store finish what the app queued (AppRunner calls it after each test): a DataStore write
     * whose caller runs on the main looper would wait forever once the looper is reset, and hang the store for every
     * later test in this JVM. The empty edit completes after all writes queued before it.
     */
    fun settle() = repeat(3) { // a pass can let the app queue more writes (a recomposition, an observer): wait those too
        val done = CoroutineScope(Dispatchers.IO).async { app.dataStore.edit { } }
        runCatching { waitUntil(5_000) { done.isCompleted } }
    }

    /** Runs the main looper until [condition] holds, letting network and IO threads work in between. */
    fun waitUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    /** The next activity the app asked the system to start, waiting for it. */
    fun nextStarted(timeoutMs: Long = 60_000): Intent {
        var intent: Intent? = null
        waitUntil(timeoutMs) { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    /** Starts the activity of [intent] the way the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): ActivityController<T> {
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Every Compose semantics node (merged tree) shown under [root]. */
    fun composeNodes(root: View): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun walkNode(node: SemanticsNode) { nodes += node; node.children.forEach(::walkNode) }
        fun walkView(view: View) {
            if (view is ViewRootForTest) walkNode(view.semanticsOwner.rootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walkView(view.getChildAt(i))
        }
        walkView(root)
        return nodes
    }

    /** The texts Compose shows under [root]. */
    fun texts(root: View): List<String> = composeNodes(root).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** Taps the clickable Compose node under [root] that has the test tag or shows the text [label]. */
    fun click(root: View, label: String) {
        val node = composeNodes(root).firstOrNull { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                (node.config.getOrNull(SemanticsProperties.TestTag) == label ||
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label })
        } ?: throw AssertionError("nothing clickable named '$label' in ${texts(root)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
