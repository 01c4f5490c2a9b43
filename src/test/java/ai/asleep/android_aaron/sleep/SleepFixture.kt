package ai.asleep.android_aaron.sleep

import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.data.entity.UserPreferences
import ai.asleep.android_aaron.data.entity.request.GuestLoginRequest
import ai.asleep.android_aaron.data.entity.request.Terms
import ai.asleep.android_aaron.data.repository.ApiRepositoryImpl
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.di.Module
import ai.asleep.android_aaron.di.PrefModule
import ai.asleep.android_aaron.presentation.MainActivity
import android.Manifest
import android.content.Context
import android.os.Environment
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.await
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs

/** What the Sleep-tab tests share: a signed-in fresh install, the device's grants, the Sleep tab and its picker. */
object SleepFixture {
    val prefs: UserPreferencesRepository by lazy {
        Module.provideUserPreferenceRepository(
            PrefModule.provideUserDataStore(Harness.app), Module.provideRemoteConfigManager(Module.provideGson())
        )
    }

    fun stored(): UserPreferences = runBlocking { prefs.userPreferencesFlow.first() }

    /** A preference write as the app's screens make one, off the main thread while its looper runs (the app may be writing too). */
    fun write(block: suspend UserPreferencesRepository.() -> Unit) {
        val done = CoroutineScope(Dispatchers.IO).async { prefs.block() }
        Harness.waitUntil { done.isCompleted }
        runBlocking { done.await() }
    }

    /** A fresh install signed in as J1 leaves it: guest login through the app's repository, tokens stored. */
    fun signedIn() = runBlocking {
        Harness.server
        Harness.freshInstall()
        val api = ApiRepositoryImpl(Module.provideApiService(Module.provideOkHttpClientBuilder(
            Module.provideTokenAuthenticator(Harness.app, prefs), Module.provideHeaderInterceptor(prefs))))
        val terms = api.getTerms().await().result.terms.map { Terms(it.required == true, it.key) }
        val login = api.requestGuestLogin(GuestLoginRequest(null, terms)).await().result
        prefs.updateUserInfo(login.email, login.tokens?.accessToken, login.tokens?.refreshToken)
    }

    /** The stand-in server's sessions of the signed-in user. */
    fun mySessions() = Harness.server.sessionsOf(Harness.server.userByAccessToken(stored().accessToken)!!.customerUuid)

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

    /** Taps the first on/off control under [root] (the Sleep tab's alarm switch, the checklist's checkbox). */
    fun toggle(root: View) {
        Harness.composeNodes(root).first { it.config.contains(SemanticsProperties.ToggleableState) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Harness.waitUntil { true }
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
