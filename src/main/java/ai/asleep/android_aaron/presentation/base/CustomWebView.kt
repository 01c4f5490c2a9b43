package ai.asleep.android_aaron.presentation.base

import ai.asleep.android_aaron.utils.SchemeManager
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

class CustomWebView: WebView {

    /**
     * Shared by alert and confirm; each new JavaScript dialog overwrites it, and the button and
     * cancel handlers reset it to null.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * The shorter constructors default to the platform webViewStyle attribute and no style
     * resource.
     */
    constructor(context: Context): this(context, null, android.R.attr.webViewStyle, 0)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, android.R.attr.webViewStyle, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    private fun initView(context: Context) = with(settings) {
        loadWithOverviewMode = true
        useWideViewPort = true
        setSupportZoom(false)
        builtInZoomControls = false
        javaScriptEnabled = true
        javaScriptCanOpenWindowsAutomatically = true
        setSupportMultipleWindows(true)
        domStorageEnabled = true

        // 0 is fully transparent ARGB, so the host layout shows through until a page paints.
        setBackgroundColor(0)


        // set WebViewClient
        webViewClient = CustomWebViewClient(context)

        webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Returning true below tells WebView this dialog handles the alert, so the page
                // waits until confirm or cancel is called on result.
                alertDialog = AlertDialog.Builder(context)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        result?.confirm()
                        alertDialog?.dismiss()
                        alertDialog = null
                    }
                    .setOnCancelListener {
                        result?.cancel()
                        alertDialog = null
                    }.create()
                alertDialog?.show()
                return true
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                alertDialog = AlertDialog.Builder(context)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        result?.confirm()
                        alertDialog?.dismiss()
                        alertDialog = null
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                        result?.cancel()
                        alertDialog?.dismiss()
                        alertDialog = null
                    }
                    .setOnCancelListener {
                        result?.cancel()
                        alertDialog = null
                    }
                    .create()
                alertDialog?.show()

                return true
            }
        }

        setOnKeyListener { v, keyCode, event ->
            if (
                event != null
                && event.action == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK
            ) {
                val webView = v as? WebView
                // Consumes the back press only when there is history; returning false lets the
                // activity handle back as usual.
                if (webView?.canGoBack() == true) {
                    webView.goBack()
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
    }

    inner class CustomWebViewClient(val context: Context) : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // true means this client handled the URL and the WebView must not load it; only the
            // web-scheme branch sets it to false.
            var result = true

            when {
                url.startsWith("http://", true) || url.startsWith("https://", true) -> {
                    result = false
                }
                url.startsWith("slee://", true) -> {
                    SchemeManager.process(Uri.parse(url), context)
                }
                else -> {
                    // If no app can open the scheme, the exception is swallowed and the URL still
                    // counts as handled, so nothing loads.
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                            // NEW_TASK allows starting from a non-activity context; with
                            // CLEAR_TASK, any existing task for the target is cleared first.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }

            return result
        }
    }
}
