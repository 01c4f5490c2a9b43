/*
 * Data holder with a title and body text, parsed from JSON by Moshi.
 */
package ai.asleep.android_aaron.presentation.sleep.permission

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Permission(
    @Json(name = "title")
    val title: String,
    @Json(name = "body")
    val body: String
)
