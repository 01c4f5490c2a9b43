/*
 * Hosts the sleep image input screen. newIntent puts an optional session id into the launch
 * intent, and onCreate reads it back together with a remote-config title to build the Compose
 * screen. The screen closes the activity through its finish callback.
 */
package ai.asleep.android_aaron.presentation.report

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.theme.AaronTheme

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class SleepImageInputActivity : Hilt_SleepImageInputActivity() {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call must come before setContent, because Hilt injects remoteConfigManager during
        // super.onCreate and setContent reads it.
        super.onCreate(savedInstanceState)
        setContent {
            AaronTheme {
                SleepImageInputScreen(
                    remoteConfigManager.textLastNightTitle(),
                    intent.getStringExtra(EXTRA_SESSION_ID),
                    onFinishActivity = { finish() },
                )
            }
        }
    }

    companion object {
        private val LOG: Timber.Tree get() = Timber.tag("SleepImageInputActivity")
        private const val EXTRA_SESSION_ID = "EXTRA_SESSION_ID"
        /**
         * A null sessionId is stored as a null extra, so getStringExtra in onCreate returns null
         * and the screen gets no session.
         */
        fun newIntent(context: Context, sessionId: String?): Intent {
            return Intent(context, SleepImageInputActivity::class.java)
                .apply { putExtra(EXTRA_SESSION_ID, sessionId) }
        }
    }
}
