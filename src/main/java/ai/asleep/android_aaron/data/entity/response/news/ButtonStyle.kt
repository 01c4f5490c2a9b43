/*
 * Lists the button styles; each constant's JSON name and style string equal its own name, so Moshi
 * reads and writes them unchanged.
 */
package ai.asleep.android_aaron.data.entity.response.news

import com.squareup.moshi.Json

enum class ButtonStyle(val style: String) {
    @Json(name = "NORMAL") NORMAL("NORMAL"),
    @Json(name = "TINTED") TINTED("TINTED"),
    @Json(name = "GHOST") GHOST("GHOST"),
    @Json(name = "LINED") LINED("LINED"),
    @Json(name = "HIGHLIGHTED") HIGHLIGHTED("HIGHLIGHTED"),
    @Json(name = "WHITE") WHITE("WHITE")
}
