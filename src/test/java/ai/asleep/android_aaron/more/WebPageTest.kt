/*
 * Tests WebViewActivity's token handling and CustomWebView's link routing. The expiredAccessToken
 * helper calls the page's JavaScript bridge the way page script would. Two tests then check that
 * the app refreshes the token, or falls back to a guest re-login, and reloads the same URL with
 * the new Authorization header. The link test calls the WebViewClient's shouldOverrideUrlLoading
 * directly and inspects the intent each URL starts.
 */
package ai.asleep.android_aaron.more

import ai.asleep.android_aaron.AppRunner
import ai.asleep.android_aaron.BuildConfig
import ai.asleep.android_aaron.Harness
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.base.CustomWebView
import ai.asleep.android_aaron.presentation.base.WebViewActivity
import ai.asleep.android_aaron.presentation.more.MoreMenuFragment
import ai.asleep.android_aaron.presentation.report.SleepImageActivity
import ai.asleep.android_aaron.presentation.ringing.RingingActivity
import ai.asleep.android_aaron.utils.SchemeManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

@RunWith(AppRunner::class)
class WebPageTest {
    @After
    fun closeActivities() = GuestUser.closeAll()

    private fun expiredAccessToken(web: ShadowWebView) {
        // The bridge is registered under the name "messageHandlers"; the cast fails the test if
        // another type is there.
        val bridge = web.getJavascriptInterface("messageHandlers") as WebViewActivity.CommonWebViewBridge
        // Run on its own thread because WebView delivers JavaScript-interface calls off the main
        // thread. join makes sure the call has returned before the test waits on the header.
        Thread { bridge.processAaronNativeBridge("""{"action":"expiredAccessToken","payload":{}}""") }.apply { start(); join() }
    }

    /** A web page from the menu carries the bearer token; its bridge's expiredAccessToken refreshes it and reloads. */
    @Test
    fun menuPageSendsTokenAndRefreshesIt() {
        val user = Harness.signIn()
        // Kept to check, at the end, that a successful refresh does not replace the refresh token.
        val refreshToken = user.refreshToken
        val main = GuestUser.openMoreTab()
        val item = GuestUser.config.moreItems()!!.first { it.key == "webmodal" }
        assertTrue(item.url!!, item.url!!.startsWith(BuildConfig.BASE_URL))
        Harness.click(GuestUser.shown<MoreMenuFragment>(main).requireView(), item.title!!)
        val web = shadowOf(GuestUser.start<WebViewActivity>(Harness.nextStarted()).binding.wv)
        Harness.waitUntil { web.lastLoadedUrl != null }
        assertEquals(item.url, web.lastLoadedUrl)
        assertEquals("Bearer ${user.accessToken}", web.lastAdditionalHttpHeaders["Authorization"])

        Harness.server.expireAccessTokens()
        // A concurrent list, because the server thread appends to it while the test thread reads
        // it.
        val calls = java.util.concurrent.CopyOnWriteArrayList<String>()
        Harness.server.log = { calls += it }
        expiredAccessToken(web)
        Harness.waitUntil { web.lastAdditionalHttpHeaders["Authorization"] == "Bearer ${user.accessToken}" }
        Harness.server.log = null
        // Exactly one request, so the refresh alone restored the token, with no guest login or
        // other call.
        assertEquals(listOf("GET /v1/users/refresh -> 200"), calls)
        assertEquals(item.url, web.lastLoadedUrl)
        assertEquals(refreshToken, user.refreshToken)
    }

    /** With the refresh token refused too, the page gets a guest re-login's new tokens. */
    @Test
    fun refusedRefreshFallsBackToGuestLogin() {
        val user = Harness.signIn()
        // Opened directly with any URL; only the token handling is under test here.
        val web = shadowOf(GuestUser.start<WebViewActivity>(WebViewActivity.newIntent(Harness.app, "http://localhost/page")).binding.wv)
        Harness.waitUntil { web.lastLoadedUrl != null }
        Harness.server.expireAccessTokens()
        // The server-side refresh token is replaced, so the app's stored one is refused.
        user.refreshToken = "revoked"
        expiredAccessToken(web)
        Harness.waitUntil { web.lastAdditionalHttpHeaders["Authorization"] == "Bearer ${user.accessToken}" }
        // The app must also store the new refresh token, not only send the new access token.
        Harness.waitUntil { Harness.stored().refreshToken == user.refreshToken }
        // Only one server user carries the stored guest id, so the re-login reused that guest
        // instead of creating another.
        assertEquals(1, Harness.server.users.values.count { it.email == Harness.stored().guestId })
    }

    /** A page's links: http(s) load in place, slee:// goes to SchemeManager for every host it routes, others leave the app. */
    @Test
    fun pageLinksAndSchemeHosts() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = CustomWebView(activity)
        // Returns the intent started by the URL, if any. It asserts that shouldOverrideUrlLoading
        // reported the URL as handled exactly when an intent was started, with the URL as the
        // failure message.
        fun open(url: String): Intent? {
            val handled = shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, url)
            return shadowOf(activity).nextStartedActivity.also { assertEquals(url, handled, it != null) }
        }
        open("slee://move-tab?name=report")!!.let {
            assertEquals(MainActivity::class.java.name, it.component!!.className)
            assertEquals("report", it.getStringExtra(MainActivity.EXTRA_TAB))
            assertTrue(it.getBooleanExtra(MainActivity.EXTRA_FROM_SCHEME, false))
        }
        open("slee://complete-dreamscene?session_id=s1")!!.let {
            assertEquals(SleepImageActivity::class.java.name, it.component!!.className)
            assertTrue(it.extras!!.keySet().any { k -> it.extras!!.getString(k) == "s1" })
        }
        open("slee://webview-internal?url=http://localhost/page")!!.let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            assertEquals("http://localhost/page", it.getStringExtra("URL"))
        }
        open("slee://webview-external?url=http://localhost/out")!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("http://localhost/out", it.dataString)
        }
        open("slee://ringing-start?source=rem")!!.let {
            assertEquals(RingingActivity::class.java.name, it.component!!.className)
            assertTrue(it.extras!!.keySet().any { k -> it.extras!!.getString(k) == "rem" })
        }
        assertEquals(MainActivity::class.java.name, open("slee://unknown")!!.component!!.className)
        // Upper-case HTTPS counts as http(s): it loads in place and starts nothing.
        assertNull(open("HTTPS://localhost/x"))
        // Any other scheme is handed out of the app with the URL as the intent data.
        assertEquals("mailto:a@localhost", open("mailto:a@localhost")!!.dataString)
        // Called directly, SchemeManager returns false for a null URI and for a foreign scheme,
        // and starts nothing.
        assertFalse(SchemeManager.process(null, activity))
        assertFalse(SchemeManager.process(Uri.parse("other://move-tab"), activity))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
