/*
 * Holds the decoded reply: a required customer_uuid string, plus a news list and open and
 * force-closed sessions that are each null when absent.
 */
package ai.asleep.android_aaron.data.entity.response

import ai.asleep.android_aaron.data.entity.response.news.News
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsersInitResponse(
    @Json(name = "customer_uuid") val customerUuid: String,
    @Json(name = "news") val news: List<News?>?,
    @Json(name = "open_session") val openSession: SessionInfo?,
    @Json(name = "force_closed_session") val forceClosedSession: SessionInfo?
)
