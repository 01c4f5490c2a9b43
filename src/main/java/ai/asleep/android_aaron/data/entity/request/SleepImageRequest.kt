/*
 * Request body with one optional comment string under the JSON key "comment".
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SleepImageRequest(
    @Json(name = "comment") val comment: String?,
)
