/*
 * Guest login result in which customerUuid is the only field declared non-null; email and tokens
 * may be null.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuestLoginResponse(
    @Json(name = "email") val email: String?,
    @Json(name = "customer_uuid") val customerUuid: String,
    @Json(name = "tokens") val tokens: Tokens?
)
