/*
 * Routes "slee" deep-link URIs to screens. The public process checks for a null URI, then hands
 * the URI to a private processor, which checks the scheme, builds an Intent chosen by host with
 * the query parameters copied in, and starts it from the given context. It returns true once an
 * activity is started. It returns false for a null URI, another scheme, or an external webview
 * link that has no url parameter.
 */
package ai.asleep.android_aaron.utils

import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.base.WebViewActivity
import ai.asleep.android_aaron.presentation.report.SleepImageActivity
import ai.asleep.android_aaron.presentation.ringing.RingingActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

object SchemeManager {

    interface Processor {

        fun process(uri: Uri, context: Context): Boolean

    }

    private class SLEEProcessor : Processor {

        override fun process(uri: Uri, context: Context): Boolean {
            // Other schemes are left for the caller to handle.
            if (uri.scheme != SCHEME_SLEE) return false
            Timber.tag(TAG).d("process uri : $uri")
            val intent: Intent = when (uri.host) {
                HOST_MOVE_TAB -> MainActivity.newIntent(context, moveTab = true, tabName = uri.getQueryParameter(PARAM_NAME))
                HOST_COMPLETE_DREAM_SCENE -> SleepImageActivity.newIntent(context, uri.getQueryParameter(PARAM_SESSION_ID))
                HOST_WEBVIEW_INTERNAL -> WebViewActivity.newIntent(context, uri.getQueryParameter(PARAM_URL))
                // Without a url parameter nothing is started and false is returned. With one, the
                // link goes to whichever app handles ACTION_VIEW.
                HOST_WEBVIEW_EXTERNAL -> Intent(Intent.ACTION_VIEW, Uri.parse(uri.getQueryParameter(PARAM_URL) ?: return false)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }

                HOST_RINGING_START -> RingingActivity.newIntent(context, uri.getQueryParameter(PARAM_SOURCE))
                else -> MainActivity.newIntent(context, moveTab = true)
            }
            context.startActivity(intent)
            return true
        }
    }

    private const val TAG = "SchemeManager"
    private val sleeProcessor: Processor = SLEEProcessor()

    fun process(uri: Uri?, context: Context): Boolean {
        return uri?.let { sleeProcessor.process(uri, context) } ?: false
    }

    const val SCHEME_SLEE = "slee"

    const val HOST_MOVE_TAB = "move-tab"

    const val HOST_COMPLETE_REPORT = "complete-report"

    const val HOST_COMPLETE_DREAM_SCENE = "complete-dreamscene"

    const val HOST_WEBVIEW_INTERNAL = "webview-internal"

    const val HOST_WEBVIEW_EXTERNAL = "webview-external"

    const val HOST_RINGING_START = "ringing-start"

    const val PARAM_NAME = "name"

    const val PARAM_URL = "url"

    const val PARAM_SESSION_ID = "session_id"

    const val PARAM_SOURCE = "source"


}
