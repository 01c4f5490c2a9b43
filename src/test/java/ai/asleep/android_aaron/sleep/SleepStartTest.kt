package ai.asleep.android_aaron.sleep

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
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
import android.widget.TimePicker
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

@RunWith(AppRunner::class)
class SleepStartTest {
    private val prefs: UserPreferencesRepository by lazy {
        Module.provideUserPreferenceRepository(PrefModule.provideUserDataStore(Harness.app), Module.provideRemoteConfigManager(Module.provideGson()))
    }

    /** J1's guest login through the app's own repository, stored as the agreement sheet stores it. */
    private fun signIn() = runBlocking {
        val api = ApiRepositoryImpl(Module.provideApiService(Module.provideOkHttpClientBuilder(
            Module.provideTokenAuthenticator(Harness.app, prefs), Module.provideHeaderInterceptor(prefs))))
        val terms = api.getTerms().await().result.terms.map { Terms(it.required == true, it.key) }
        val login = api.requestGuestLogin(GuestLoginRequest(null, terms)).await().result
        prefs.updateUserInfo(login.email, login.tokens?.accessToken, login.tokens?.refreshToken)
    }

    private fun <T : View> find(root: View, cls: Class<T>): T? {
        if (cls.isInstance(root)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls)?.let { return it }
        return null
    }

    @Test
    fun goToBedOpensASession() {
        Harness.server
        Harness.freshInstall()
        signIn()
        val app = Harness.app
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        val root = main.get().window.decorView
        Harness.waitUntil { Harness.texts(root).isNotEmpty() }
        println("TEXTS: " + Harness.texts(root))
    }
}
