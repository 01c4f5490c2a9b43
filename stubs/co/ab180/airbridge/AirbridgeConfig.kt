// Stand-in for co.ab180.airbridge.AirbridgeConfig (the Airbridge SDK isn't served by the Maven registry):
// the settings the app passes to Airbridge.init, kept as given.
package co.ab180.airbridge

class AirbridgeConfig private constructor(
    val appName: String,
    val appToken: String,
    val isTrackInSessionLifeCycleEventEnabled: Boolean,
    val isAutoStartTrackingEnabled: Boolean,
) {
    class Builder(private val appName: String, private val appToken: String) {
        private var trackInSessionLifeCycleEventEnabled = false
        private var autoStartTrackingEnabled = true

        fun setTrackInSessionLifeCycleEventEnabled(enabled: Boolean): Builder = apply {
            trackInSessionLifeCycleEventEnabled = enabled
        }

        fun setAutoStartTrackingEnabled(enabled: Boolean): Builder = apply {
            autoStartTrackingEnabled = enabled
        }

        fun build(): AirbridgeConfig =
            AirbridgeConfig(appName, appToken, trackInSessionLifeCycleEventEnabled, autoStartTrackingEnabled)
    }
}
