/*
 * Request body with an optional note and an optional tag list, both of which may be null.
 */
package ai.asleep.android_aaron.data.entity.request

import com.google.errorprone.annotations.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SleepNoteRequest(
    @Json(name = "note") val note: String?,
    @Json(name = "tags") val tags: List<String>?,
)
