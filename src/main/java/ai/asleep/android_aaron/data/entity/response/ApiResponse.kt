/*
 * Wraps a JSON response whose payload sits under result, with optional text under detail.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<T>(
    @Json(name = "detail")
    val message: String?,
    @Json(name = "result")
    val result: T,
)
