/*
 * Constant action names, as plain strings, for messages exchanged with a web view.
 */
package ai.asleep.android_aaron.data.entity.webview

object Action {
    const val share = "share"
    const val expiredAccessToken = "expiredAccessToken"
    const val injectAccessToken = "injectAccessToken"
}
