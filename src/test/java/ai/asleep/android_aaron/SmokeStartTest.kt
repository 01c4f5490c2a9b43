package ai.asleep.android_aaron

import ai.asleep.android_aaron.presentation.splash.SplashActivity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric


@RunWith(AppRunner::class)
class SmokeStartTest {
    @Test
    fun splashRoutes() {
        Harness.server
        Harness.freshInstall()
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val next = Harness.nextStarted()
        println("NEXT: " + next.component)
        val onboarding = Harness.launch<android.app.Activity>(next)
        val root = onboarding.get().window.decorView
        Harness.waitUntil { Harness.texts(root).isNotEmpty() }
        println("TEXTS: " + Harness.texts(root))
        Harness.click(root, "onboarding_start")
        val sheet = (onboarding.get() as androidx.fragment.app.FragmentActivity).supportFragmentManager
        Harness.waitUntil { sheet.findFragmentByTag("dialog") != null }
        val dialogRoot = (sheet.findFragmentByTag("dialog") as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView
        Harness.waitUntil { Harness.texts(dialogRoot).isNotEmpty() }
        println("SHEET: " + Harness.texts(dialogRoot))
        assertEquals(true, onboarding.get() != null)
    }
}
