/*
 * Drives the app's start screens through StartFlow and Harness, then checks three things: what the
 * UI shows, what the test server recorded, and what the device stored in its preferences. Some
 * tests let StartFlow.firstLaunch run the whole launch. Others prepare the server and a fresh
 * install themselves and then open one screen. The agreement and font checks read the Compose
 * semantics tree through Harness.composeNodes, so they depend on test tags, visible labels and the
 * exact number of text nodes.
 */
package ai.asleep.android_aaron

import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.sleep.sleep.SleepFragment
import ai.asleep.android_aaron.start.StartFlow
import ai.asleep.android_aaron.theme.pretendard
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** First launch: splash → onboarding → agreement sheet → guest login → main screen on the Sleep tab. */
@RunWith(AppRunner::class)
class SmokeStartTest {
    @Test
    fun firstLaunchSignsInAGuestAndOpensTheSleepTab() {
        // get() yields the activity the flow ends on, and the tab and fragment checks below run
        // against it.
        val main = StartFlow.firstLaunch().get()
        val stored = Harness.stored()
        // The guest id stored on the device is the server-side user's email. single fails if no
        // user or more than one user matches, so an extra guest created during start-up breaks
        // this line.
        val user = Harness.server.users.values.single { it.email == stored.guestId }
        assertEquals(user.accessToken, stored.accessToken)
        // Only required terms are sent as agreed; the optional marketing term reaches the server
        // as false.
        assertEquals(mapOf("terms_service" to true, "terms_privacy" to true, "terms_marketing" to false),
            user.agreements.mapValues { it.value.agreed })
        // The stored flag keeps the next launch from showing onboarding again.
        assertTrue(stored.doNotShowOnBoarding)
        assertEquals(R.id.item_nav_sleep, main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        assertTrue(main.supportFragmentManager.primaryNavigationFragment is SleepFragment)
    }

    /** The sheet's "Agree and start" turns on only when every required term is ticked; optional ones don't count. */
    @Test
    fun requiredTermsGateTheAgreeButton() {
        // Read only for the effect of its getter, so the server exists before the fresh install.
        Harness.server
        Harness.freshInstall()
        val sheet = StartFlow.agreementSheet()
        // Re-reads the semantics tree on each call, so every check sees the state after the latest
        // click. The button counts as enabled when it lacks the Disabled property.
        fun enabled() = Harness.composeNodes(sheet).single {
            it.config.getOrNull(SemanticsProperties.TestTag) == "btn_agreement"
        }.config.contains(SemanticsProperties.Disabled).not()
        assertEquals(false, enabled())
        // The optional term is ticked first to show it does not unlock the button on its own.
        Harness.click(sheet, "(Optional) Marketing messages")
        Harness.click(sheet, "(Required) Terms of service")
        assertEquals(false, enabled())
        Harness.click(sheet, "(Required) Privacy policy")
        assertEquals(true, enabled())
        // A second click on the same term unticks it, which locks the button again.
        Harness.click(sheet, "(Required) Privacy policy")
        assertEquals(false, enabled())
        Harness.click(sheet, "agree_all")
        assertEquals(true, enabled())
    }

    /** A guest that already has an id (onboarding again, e.g. after clearing data) patches its terms instead. */
    @Test
    fun storedGuestPatchesItsTerms() {
        // Waits until the first launch has finished its start-up, so the guest exists on the
        // server and its id is stored.
        StartFlow.awaitInit(StartFlow.firstLaunch().get())
        // The user count is taken here so the test can later show that no second guest was
        // created.
        val users = Harness.server.users.size
        // Clearing the flag makes the agreement sheet reachable again for a user who already
        // exists.
        Harness.edit { doNotShowOnBoarding(false) }
        val sheet = StartFlow.agreementSheet()
        Harness.click(sheet, "agree_all")
        Harness.click(sheet, "btn_agreement")
        assertEquals(MainActivity::class.java.name, Harness.nextStarted().component!!.className)
        // An unchanged count means the terms were patched on the existing user rather than sent
        // with a new guest login.
        assertEquals(users, Harness.server.users.size)
        val user = Harness.server.users.values.single { it.email == Harness.stored().guestId }
        // Marketing was false after the first launch; agree_all turned it on.
        assertEquals(true, user.agreements.getValue("terms_marketing").agreed)
        assertTrue(Harness.stored().doNotShowOnBoarding)
    }

    /** Issue 5: a rendered screen draws its texts in the theme's `pretendard` family. */
    @Test
    fun onboardingTextsUseThePretendardFamily() {
        Harness.server
        Harness.freshInstall()
        val onboarding = Harness.launch<android.app.Activity>(StartFlow.launcherStart()).get()
        val root = onboarding.window.decorView
        // Compose text appears only after layout, so the test waits before reading the nodes.
        Harness.waitUntil { Harness.texts(root).isNotEmpty() }
        val families = Harness.composeNodes(root).filter { it.config.contains(SemanticsProperties.Text) }.map { node ->
            val layouts = mutableListOf<TextLayoutResult>()
            // The action fills the list with the node's current text layout, and the font family
            // is taken from that layout's input style.
            node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            layouts.single().layoutInput.style.fontFamily
        }
        // Exactly three text nodes are expected, so adding or removing a text on onboarding fails
        // this check.
        assertEquals(3, families.size)
        assertTrue(families.all { it == pretendard })
    }
}
