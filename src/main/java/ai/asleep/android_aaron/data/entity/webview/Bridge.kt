/*
 * A web view message with a required action name and a required payload, read and written by
 * BridgeJsonAdapter.
 */
package ai.asleep.android_aaron.data.entity.webview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bridge(
    @Json(name = "action") val action: String,
    @Json(name = "payload") val payload: Payload,
)
