/*
 * Application entry point that sets up global error handling, attribution tracking and
 * WorkManager's worker factory. onCreate sends otherwise unhandled RxJava errors to Timber, then
 * initializes Airbridge with auto-start off, so the Mixpanel device alias is set before tracking
 * begins. WorkManager builds its workers through the Hilt-injected factory supplied by
 * getWorkManagerConfiguration.
 */
package ai.asleep.android_aaron

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeConfig
import com.google.firebase.messaging.FirebaseMessaging
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp
class AaronApplication : Hilt_AaronApplication(), Configuration.Provider {

    companion object {
        const val TAG = "AaronApplication"
    }

    override fun onCreate() {
        super.onCreate()

        // Without a global handler, RxJava rethrows undeliverable errors and can crash the
        // process; here they are only logged.
        RxJavaPlugins.setErrorHandler { Timber.e(it) }

        initAirBridge()
    }

    private fun initAirBridge() {
        val builder = AirbridgeConfig.Builder("YOUR_AIRBRIDGE_APP_NAME", "YOUR_AIRBRIDGE_APP_TOKEN")
        builder.setTrackInSessionLifeCycleEventEnabled(true)
        // Tracking stays off until startTracking below, after the device alias is attached.
        builder.setAutoStartTrackingEnabled(false)
        Airbridge.init(this, builder.build())
        // The token arrives asynchronously, so it may be registered after tracking starts; a
        // failed fetch registers nothing.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            Airbridge.registerPushToken(it)
        }
        val deviceId = MixpanelAPI.getInstance(this, BuildConfig.MIXPANEL_TOKEN, false).distinctId
        Airbridge.setDeviceAlias("mixpanel_device_id", deviceId)

        Airbridge.startTracking()
    }

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * This depends on workerFactory already being injected; reading the lateinit field earlier
     * throws UninitializedPropertyAccessException.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .build()
    }
}
