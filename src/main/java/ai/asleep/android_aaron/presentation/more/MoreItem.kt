/*
 * Immutable record that Moshi decodes from JSON objects; key and title must be present, while
 * body, hasIcon, url and cdpKey fall back to their defaults.
 */
package ai.asleep.android_aaron.presentation.more

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoreItem(
    @Json(name = "key") val key: String,
    @Json(name = "title") val title: String,
    @Json(name = "body") val body: String? = null,
    @Json(name = "hasIcon") val hasIcon: Boolean = false,
    @Json(name = "url") val url: String? = null,
    @Json(name = "cdpKey") val cdpKey: String? = null,
)
