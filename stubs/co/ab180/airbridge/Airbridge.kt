// Stand-in for the Airbridge attribution SDK (co.ab180.airbridge), which the Maven registry doesn't serve.
// Written from the app's calls only: it sends nothing anywhere, it keeps what it is told (config, push token,
// device alias, user, tracked events) so a run or a test can read it back, and it hands an intent's deep link on.
package co.ab180.airbridge

import android.content.Context
import android.content.Intent
import android.net.Uri

object Airbridge {

    /** One tracked event: its category and the custom attributes it was sent with. */
    data class TrackedEvent(val category: String, val customAttributes: Map<String, Any?>?)

    var config: AirbridgeConfig? = null
        private set
    var pushToken: String? = null
        private set
    val deviceAliases: MutableMap<String, String> = mutableMapOf()
    var isTracking: Boolean = false
        private set
    val trackedEvents: MutableList<TrackedEvent> = mutableListOf()

    private val currentUser = AirbridgeUser()

    fun init(context: Context, config: AirbridgeConfig) {
        this.config = config
        // With auto-start on, tracking begins at init.
        if (config.isAutoStartTrackingEnabled) isTracking = true
    }

    fun startTracking() {
        isTracking = true
    }

    fun registerPushToken(token: String) {
        pushToken = token
    }

    fun setDeviceAlias(key: String, value: String) {
        deviceAliases[key] = value
    }

    /**
     * Hands the intent's deep link (its data uri), if any, to onSuccess, then always calls onComplete.
     * Returns whether there was a deep link.
     */
    fun getDeeplink(intent: Intent?, callback: AirbridgeCallback<Uri>): Boolean {
        val uri = intent?.data
        if (uri != null) callback.onSuccess(uri)
        callback.onComplete()
        return uri != null
    }

    fun getCurrentUser(): AirbridgeUser = currentUser

    fun trackEvent(category: String, customAttributes: Map<String, Any?>? = null) {
        trackedEvents.add(TrackedEvent(category, customAttributes))
    }
}
