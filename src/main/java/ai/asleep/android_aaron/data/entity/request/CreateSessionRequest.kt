/*
 * Request body that Moshi reads and writes under the JSON keys in @Json. service,
 * session_start_time and remAlarmWindow must be present, and the other three may be null.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSessionRequest(
    @Json(name = "service")
    val service: String,

    @Json(name = "session_start_time")
    val session_start_time: String,

    @Json(name = "rem_alarm_window")
    val remAlarmWindow: Int,

    @Json(name = "alarm_time")
    val alarm_time: String?,

    @Json(name = "force_open")
    val force_open: Boolean?,

    @Json(name = "upload_data_type")
    val upload_data_type: String?
)
