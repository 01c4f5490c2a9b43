/*
 * Holds the first frame of the screen until a remote config fetch reports ready, and meanwhile
 * asks Airbridge for a deferred deeplink. When that deeplink lookup completes, startMain routes to
 * onboarding, to the tracking screen, or to the main screen. Shared state is the isReady flag,
 * which the pre-draw listener reads and the fetch callback writes, and the deeplink URI captured
 * between the two Airbridge callbacks.
 */
package ai.asleep.android_aaron.presentation.splash

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.presentation.onboarding.OnBoardingActivity
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingActivity
import ai.asleep.android_aaron.service.RecordService
import ai.asleep.android_aaron.utils.SchemeManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeCallback
import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    private val viewModel: SplashViewModel by viewModels()

    /**
     * Read on every pre-draw pass; set only from the remote config fetch result.
     */
    private var isReady = false

    /**
     * Injected by Hilt during super.onCreate, so it is only used after that call.
     */
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check if the initial data is ready.
        val content: View = findViewById(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                // Returning false cancels the pending draw, so the splash frame stays up. The
                // listener removes itself once isReady is true, so later frames skip this check.
                override fun onPreDraw(): Boolean {
                    // Check if the initial data is ready.
                    return if (isReady) {
                        // The content is ready; start drawing.
                        content.viewTreeObserver.removeOnPreDrawListener(this)
                        true
                    } else {
                        // The content isn't ready yet; suspend.
                        false
                    }
                }
            },
        )

        // Holds the URI given to onSuccess so onComplete can forward it; it stays null if no
        // deeplink is delivered.
        var deeplinkUri: Uri? = null

        // Airbridge deeplink
        val intent = this.intent
        Airbridge.getDeeplink(
            intent,
            object : AirbridgeCallback<Uri> {
                override fun onSuccess(onSuccessResult: Uri) {
                    // Success deeplink processing
                    deeplinkUri = onSuccessResult
                }

                override fun onComplete() {
                    // Complete deeplink processing
                    remoteConfigManager.fetchFirebaseRemoteConfig {
                        // If the fetch reports false, the listener keeps blocking draws, but
                        // startMain below still runs.
                        isReady = it
                        startMain(deeplinkUri)
                        KotRemoteConfig.initRemoteConfig(R.xml.remote_config_defaults)
                    }
                }

                // This callback only logs; it starts no navigation.
                override fun onFailure(e: Throwable) {
                    Timber.e(e)
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The decision order is the onboarding flag first, then the recording service and open
     * session, then the push scheme extra, then the plain deeplink.
     */
    private fun startMain(deeplinkUri: Uri? = null) {
        if (viewModel.getDoNotShowOnBoarding()) {
            val isRunningService =
                RecordService.isRecordServiceRunning(this)

            LOG.d("onCreate : isRunningService : $isRunningService")
            // Both checks must hold. For example, a running service with no open session falls
            // through to the main screen.
            if (isRunningService && viewModel.isOpenSession()) {
                val intent =
                    Intent(this, TrackingActivity::class.java)
                // NEW_TASK with CLEAR_TASK drops the existing back stack, so the tracking screen
                // becomes the task root.
                intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)

                // 링잉 시작(ringing-start) 스킴일 때만 처리, ringing-stop 액션 일때는 실행 X
                val tmpIntent = this.intent
                if (tmpIntent != null && tmpIntent.data != null && tmpIntent.data?.host == "ringing-start") {
                    val schemeData = this.intent?.data
                    schemeData.let {
                        SchemeManager.process(schemeData, this)
                    }
                }
            } else {
                // A push launch carries its target scheme in the app_scheme extra, and its text
                // fields are forwarded to the main screen.
                val appScheme = this.intent.extras?.let {
                    it.getString("app_scheme")
                }

                appScheme?.let {
                    val pushTitle: String? = this.intent.extras?.getString("EXTRA_PUSH_TITLE")
                    val pushKey: String? = this.intent.extras?.getString("EXTRA_PUSH_KEY")
                    val pushBody: String? = this.intent.extras?.getString("EXTRA_PUSH_BODY")
                    val pushTime: String? = this.intent.extras?.getString("EXTRA_PUSH_TIME")

                    val push = MainActivity.newIntent(
                        context = this,
                        moveTab = true,
                        pushTitle = pushTitle,
                        pushTime = pushTime,
                        pushKey = pushKey,
                        pushBody = pushBody
                    )
                    // The scheme string becomes the intent data, so MainActivity sees it as the
                    // launch URI.
                    push.data = Uri.parse(appScheme)
                    startActivity(push)
                } ?: kotlin.run {
                    val intent =
                        MainActivity.newIntent(context = this, deeplinkUri, deeplinkUri != null)
                    startActivity(intent)
                }
            }
        } else {
            startActivity(OnBoardingActivity.newIntent(this, deeplinkUri))
        }
    }

    companion object {
        /**
         * The getter builds a tagged tree on each access instead of caching one.
         */
        private val LOG: Timber.Tree
            get() = Timber.tag("SplashActivity")
    }

}
