/*
 * Request body with a single required, non-null "service" string.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadAudioRequest(
    @Json(name = "service") val service: String,
)
