/*
 * Moshi-mapped record of four nullable integer values read from the JSON keys deep, light, rem and
 * wake.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StageTime(
    @Json(name = "deep")
    val deep: Int?,
    @Json(name = "light")
    val light: Int?,
    @Json(name = "rem")
    val rem: Int?,
    @Json(name = "wake")
    val wake: Int?
)
