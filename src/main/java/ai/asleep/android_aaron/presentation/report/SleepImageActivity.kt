/*
 * Shows a sleep report image screen for one session and lets the user share a captured image of
 * it. CaptureUI builds a SleepImageCaptureView from the view model's sleep image state and stores
 * it in a shared mutable state. The share callback passed to SleepImageScreen captures through
 * that stored view, then logs a click event. When the activity launched through the result
 * launcher returns, cached sleep image files are deleted.
 */
package ai.asleep.android_aaron.presentation.report

import ai.asleep.android_aaron.presentation.report.item.SleepImageCaptureView
import ai.asleep.android_aaron.theme.AaronTheme
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.trackEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class SleepImageActivity : Hilt_SleepImageActivity() {

    private val viewModel: SleepImageViewModel by viewModels()
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var sleepImageCaptureView: MutableState<SleepImageCaptureView>? = null
    private var sessionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AaronTheme {
                val sessionId = intent.getStringExtra(EXTRA_SESSION_ID)
                CaptureUI(viewModel)
                SleepImageScreen(
                    viewModel,
                    sessionId,
                    { finish() },
                    {
                        sleepImageCaptureView?.value?.capture(sleepImageCaptureView?.value as SleepImageCaptureView)
                        trackEvent(
                            EventCategory.CLICK_SHARE_REPORT_SLEEP_IMAGE,
                            "report_sleepimage",
                            mutableMapOf("report_id" to sessionId)
                        )
                    })
            }
        }
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started. Composition runs later, so CaptureUI can read the lateinit
        // launcher.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            Timber.d("sleepImage registerForActivityResult : ${result.resultCode}")
            // Remove cached sleep image files once the launched activity returns
            val dir = cacheDir
            dir?.listFiles()?.forEach {
                // The pattern is not anchored, so "sleep_a.jpg" and also "mysleep_x.jpg" both
                // match and are deleted.
                if (Regex("(sleep_)(.+)(jpg)").containsMatchIn(it.name)) it.delete()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, not only on first creation.
        trackEvent("report_sleepimage")
    }

    @Composable
    fun CaptureUI(viewModel: SleepImageViewModel) {
        // Nothing is composed or capturable while the state is null.
        viewModel.sleepImageState.value?.let { state ->
            sleepImageCaptureView = remember {
                mutableStateOf(SleepImageCaptureView(this, state, activityResultLauncher))
            }
            AndroidView(factory = {
                SleepImageCaptureView(it, state, activityResultLauncher).apply {
                    post {
                        // Swaps the shared state over to the view actually hosted by AndroidView,
                        // replacing the remembered instance, on a later main-thread message.
                        sleepImageCaptureView?.value = this
                    }
                }
            }, modifier = Modifier.wrapContentSize())
        }
    }

    companion object {
        private const val EXTRA_SESSION_ID = "EXTRA_SESSION_ID"

        private val LOG
            get() = Timber.tag("SleepImageActivity")

        fun newIntent(context: Context, sessionId: String?): Intent {
            val intent = Intent(context, SleepImageActivity::class.java)
            intent.putExtra(EXTRA_SESSION_ID, sessionId)
            return intent
        }
    }
}
