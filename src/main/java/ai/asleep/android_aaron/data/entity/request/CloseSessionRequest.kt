package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON 형식 세션 종료 요청 DTO
 *
 * [state] 기본값은 CLOSED
 */
@JsonClass(generateAdapter = true)
data class CloseSessionRequest(
  @Json(name = "state")
  val state: String = "CLOSED",
  @Json(name = "unexpected")
  val unexpected: Int,
  @Json(name = "session_end_time")
  val session_end_time: String,
  @Json(name = "invalid")
  val invalid: Boolean
)
