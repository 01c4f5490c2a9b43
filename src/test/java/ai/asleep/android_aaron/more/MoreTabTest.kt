/*
 * Tests the More tab under Robolectric. It covers the menu built from remote-config items, the
 * UUID footer copied to the clipboard, the licences page, the quote switch, and the sleep-reminder
 * sheet rescheduling its alarms. It also covers the terms page withdrawing an optional agreement
 * and account deletion returning to onboarding. Each test signs in through Harness, opens the tab
 * through GuestUser and drives views by their visible text. The @After hook closes the activities.
 */
package ai.asleep.android_aaron.more

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.presentation.more.EditSleepReminderBottomSheetDialog
import ai.asleep.android_aaron.presentation.more.MoreAgreementSettingFragment
import ai.asleep.android_aaron.presentation.more.MoreAgreementViewModel
import ai.asleep.android_aaron.presentation.more.MoreMenuFragment
import ai.asleep.android_aaron.presentation.onboarding.OnBoardingActivity
import android.Manifest
import android.content.ClipboardManager
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TimePicker
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppRunner::class)
class MoreTabTest {
    @After
    fun closeActivities() = GuestUser.closeAll()

    /** The menu from the defaults, the quote switch and the sleep-reminder sheet. */
    @Test
    fun menuQuoteAndSleepReminder() {
        val user = Harness.signIn()
        // Both the notification permission and the exact-alarm permission are granted, so that
        // saving the reminder time can leave alarms to count.
        shadowOf(Harness.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val main = GuestUser.openMoreTab()
        val menu = GuestUser.shown<MoreMenuFragment>(main).requireView()
        val texts = Harness.texts(menu)
        // On failure the message shows every text found, to compare with the configured titles.
        assertTrue(texts.toString(), texts.containsAll(GuestUser.config.moreItems()!!.map { it.title }))
        // The footer's UUID is copied for support; the licences page lists the libraries the build found.
        Harness.waitUntil { "UUID: ${user.customerUuid}" in Harness.texts(menu) }
        Harness.click(menu, "UUID: ${user.customerUuid}")
        assertEquals(user.customerUuid, Harness.app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        assertEquals("UUID 복사 완료", ShadowToast.getTextOfLatestToast())
        Harness.click(menu, GuestUser.config.openSourceLicense()!!)
        val licences = GuestUser.start<OssLicensesMenuActivity>(Harness.nextStarted())
            .findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val libraries = (0 until licences.adapter.count).mapNotNull { licences.adapter.getItem(it) as? String }
        // Each named library must appear, matched case-insensitively, in an entry that also
        // mentions Apache.
        for (name in listOf("Retrofit", "Room", "Hilt", "OkHttp")) assertTrue(libraries.toString(), libraries.any { it.contains(name, true) && "Apache" in it })

        // Exactly one switch, the quote switch, and it starts on. Toggling it must make the stored
        // enableQuote false.
        Harness.waitUntil { GuestUser.switches(menu) == listOf(true) }
        Harness.toggle(menu)
        Harness.waitUntil { !Harness.stored().enableQuote }

        Harness.click(menu, GuestUser.config.moreSleepAlarm()!!)
        val sheet = GuestUser.shown<EditSleepReminderBottomSheetDialog>(main)
        val picker = sheet.dialog!!.window!!.decorView.findViewById<TimePicker>(R.id.picker)
        // Only the picker values are set and the sheet is dismissed without a confirm button. The
        // test expects dismissal alone to store "21:30".
        picker.hour = 21
        picker.minute = 30
        sheet.dismiss()
        Harness.waitUntil { Harness.stored().sleepReminderTime == "21:30" }
        val enabled = GuestUser.config.localPushScheduleList()!!.count { it.enabled == true }
        // Waits until every enabled schedule has an alarm at 21:30. The next line then asserts
        // that no alarm at another time remains.
        Harness.waitUntil { GuestUser.alarms().count { GuestUser.localTime(it).toLocalTime().withNano(0) == LocalTime.of(21, 30) } == enabled }
        assertEquals(enabled, GuestUser.alarms().size)
    }

    /** An optional term switched off reaches the server; deleting the account returns to onboarding. */
    @Test
    fun agreementSettingsAndDeleteAccount() {
        val user = Harness.signIn()
        // Tapped before the menu's terms arrive: the page fetches them itself.
        val termsHeld = java.util.concurrent.CountDownLatch(1)
        // The log callback runs with each request line. Awaiting the latch there holds the terms
        // request, so the menu's tap happens before any terms arrive.
        Harness.server.log = { if (it.startsWith("GET /v1/users/terms ")) termsHeld.await() }
        val main = GuestUser.openMoreTab()
        Harness.click(GuestUser.shown<MoreMenuFragment>(main).requireView(), "Terms and privacy")
        // Released only after the tap, so the terms page has to load the terms itself.
        termsHeld.countDown()
        var terms = GuestUser.shown<MoreAgreementSettingFragment>(main).requireView()
        // Unhooked so later requests are not held. The latch is already at zero in any case.
        Harness.server.log = null
        assertEquals(listOf(true), GuestUser.switches(terms))
        Harness.toggle(terms)
        // The server-side record of the user's agreement is checked, not the screen.
        Harness.waitUntil { user.agreements.getValue("terms_marketing").agreed == false }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("You withdrew your agreement to Marketing messages on "))
        // Back on the menu, which fetches the user's terms again before they are passed on.
        main.onBackPressedDispatcher.onBackPressed()
        val menu = GuestUser.shown<MoreMenuFragment>(main)
        // Waits until the menu's view model holds the withdrawn term, so reopening the page must
        // show its switch off.
        Harness.waitUntil { ViewModelProvider(menu)[MoreAgreementViewModel::class.java].terms.any { it.key == "terms_marketing" && it.agreed == false } }
        Harness.click(menu.requireView(), "Terms and privacy")
        terms = GuestUser.shown<MoreAgreementSettingFragment>(main).requireView()
        assertEquals(listOf(false), GuestUser.switches(terms))

        Harness.click(terms, GuestUser.config.clearAllDataButton())
        // The first positive button confirms deletion. The wait then needs the latest dialog, the
        // result dialog, to be showing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Harness.waitUntil { ShadowAlertDialog.getLatestAlertDialog().isShowing }
        assertFalse(Harness.server.users.containsKey(user.customerUuid))
        // The stored access token is left as an empty string after deletion.
        assertEquals("", Harness.stored().accessToken)
        // This positive button is on the result dialog, and it leads to onboarding.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(OnBoardingActivity::class.java.name, Harness.nextStarted().component!!.className)
    }
}
