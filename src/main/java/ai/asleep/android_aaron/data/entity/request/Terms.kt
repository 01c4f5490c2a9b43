/*
 * One terms item with an optional agreement flag and an optional key, both nullable.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Terms(
    @Json(name = "agreed") val agreed: Boolean?,
    @Json(name = "key") val key: String?,
)
