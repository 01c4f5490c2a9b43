/*
 * Defines the two session states; each constant's JSON name and state string are the same text.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json

enum class SessionDataState(val state:String) {
    @Json(name = "CLOSED")
    CLOSED("CLOSED"),
    @Json(name = "COMPLETE")
    COMPLETE("COMPLETE")
}
