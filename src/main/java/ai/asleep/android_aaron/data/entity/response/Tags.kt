/*
 * Moshi-mapped pair of nullable strings read from the JSON keys first and second.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tags(
    @Json(name = "first")
    val first: String?,
    @Json(name = "second")
    val second: String?
)
