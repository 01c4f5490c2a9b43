/*
 * Guest login body. Both the email and the list of Terms may be null.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuestLoginRequest(
    @Json(name = "email")
    val email: String?,

    @Json(name = "terms")
    val terms: List<Terms>?
)
