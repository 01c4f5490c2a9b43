/*
 * Shows a web page in a WebView whose load waits for an access token from WebViewViewModel. Each
 * published token is paired with the launching intent's URL, and the resulting webViewUrl value is
 * loaded with its headers. Page scripts call native code through "messageHandlers", which asks for
 * a token refresh when the page reports expiry.
 */
package ai.asleep.android_aaron.presentation.base

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.entity.webview.Bridge
import ai.asleep.android_aaron.databinding.ActivityWebViewBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import timber.log.Timber

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {

    private val viewModel by viewModels<WebViewViewModel>()

    lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place when the window and views
        // are created.
        setTheme(R.style.Theme_Android_aaron)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)

        binding.activity = this@WebViewActivity

        binding.wv.settings.apply {
            builtInZoomControls = true
            allowFileAccess = true
        }
        binding.wv.apply {
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_INSET
            addJavascriptInterface(CommonWebViewBridge(this@WebViewActivity), "messageHandlers")
        }

        viewModel.webViewUrl.observe(this) {
            LOG.d("webViewUrl: $it")
            binding.wv.loadUrl(it.webViewUrl, it.getHeader())
        }

        // The URL is set only once a token arrives, so nothing loads before then, and each new
        // token value sets it again.
        viewModel.accessToken.observe(this) {
            viewModel.setWebViewUrl(intent.getStringExtra(EXTRA_URL), it)
        }
    }

    inner class CommonWebViewBridge(val context: Context) {
        @JavascriptInterface
        @Throws(IOException::class)
        fun processAaronNativeBridge(json: String) {
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<Bridge> = moshi.adapter(Bridge::class.java)
            val bridge = jsonAdapter.fromJson(json)
            // A JSON literal null yields a null bridge, which the safe call skips, and any other
            // action is ignored.
            if (bridge?.action == "expiredAccessToken") {
                viewModel.refreshToken()
            }
        }
    }

    companion object {
        /**
         * Timber.tag affects only the next log call, so a getter re-tags on every use.
         */
        private val LOG
            get() = Timber.tag("WebViewActivity")
        private const val EXTRA_URL = "URL"

        /**
         * A null url is stored as is and read back as null in onCreate.
         */
        fun newIntent(context: Context, url: String? = null): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
            }
        }
    }
}
