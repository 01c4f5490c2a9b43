package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 수면 무호흡 관련 리포트
@JsonClass(generateAdapter = true)
data class Osa(
    @Json(name = "estimated_ahi") val estimatedAhi: Float?,
    @Json(name = "sleep_time") val sleepTime: String?,
    @Json(name = "stage") val stage: List<Int?>?,
    @Json(name = "wake_time") val wakeTime: String?
)
