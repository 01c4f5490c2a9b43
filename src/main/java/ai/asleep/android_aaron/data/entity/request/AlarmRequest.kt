package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 알람 요청용
 */
@JsonClass(generateAdapter = true)
data class AlarmRequest(
    @Json(name = "alarm_time")
    val alarmTime: String?
)
