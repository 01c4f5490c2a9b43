package ai.asleep.android_aaron

import ai.asleep.android_aaron.data.entity.UserPreferences
import ai.asleep.android_aaron.data.entity.request.GuestLoginRequest
import ai.asleep.android_aaron.data.entity.request.Terms
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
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
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.ParameterizedType
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StubServer
import server.User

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

    /** The app's preference repository, from its Hilt component. */
    val prefs: UserPreferencesRepository get() = singleton()

    /** The stored preferences, as the app reads them now. */
    fun stored(): UserPreferences = io { prefs.getUserPreferencesFlow().first() }

    /**
     * A preference write as the app's screens make one, off the main thread while its looper runs: DataStore runs
     * each write in its caller's context, so blocking the main thread would stall the app's own main-thread writes
     * queued before this one.
     */
    fun edit(block: suspend UserPreferencesRepository.() -> Unit) = io { prefs.block() }

    /** Runs [block] off the main thread while the main looper keeps going (the app's own store writes may need it). */
    fun <T> io(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        waitUntil { result.isCompleted }
        return runBlocking { result.await() }
    }

    /**
     * A fresh install signed in as the first launch leaves it: guest login (every term agreed) through the app's repository,
     * stored as AgreementViewModel stores it. Returns the stand-in server's user.
     */
    fun signIn(): User {
        server
        freshInstall()
        val api = singleton<ApiRepository>()
        val terms = api.getTerms().blockingGet().result.terms.map { Terms(true, it.key) }
        val login = api.requestGuestLogin(GuestLoginRequest(null, terms)).blockingGet().result
        edit { updateUserInfo(login.email, login.tokens?.accessToken, login.tokens?.refreshToken) }
        return server.userByAccessToken(login.tokens!!.accessToken!!)!!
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

    /** Taps the [index]-th on/off control under [root] (a switch, a checkbox). */
    fun toggle(root: View, index: Int = 0) {
        val node = composeNodes(root).filter { it.config.contains(SemanticsProperties.ToggleableState) }[index]
        node.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { true }
    }
}

/** The app's own singleton of type [T], from its Hilt component. */
inline fun <reified T> singleton(): T {
    val component = (Harness.app as GeneratedComponentManager<*>).generatedComponent()
    val field = component.javaClass.declaredFields.first {
        val type = it.genericType
        type is ParameterizedType && type.rawType == Provider::class.java && type.actualTypeArguments[0] == T::class.java
    }
    field.isAccessible = true
    return (field.get(component) as Provider<*>).get() as T
}
