/*
 * Holds deep, light, rem and wake stage ratios as nullable integers, each read from the JSON key
 * of the same name.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StageRatio(
        @param:Json(name = "deep")
        val deep: Int?,
        @param:Json(name = "light")
        val light: Int?,
        @param:Json(name = "rem")
        val rem: Int?,
        @param:Json(name = "wake")
        val wake: Int?
)
