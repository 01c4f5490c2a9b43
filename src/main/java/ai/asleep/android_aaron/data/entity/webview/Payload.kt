/*
 * A web view payload whose tab and imageSrc may each be missing or null.
 */
package ai.asleep.android_aaron.data.entity.webview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payload(
    @Json(name = "tab") val tab: String?,
    @Json(name = "imageSrc") val imageSrc: String?,
)
