/*
 * Holds one quote record read from JSON, every field nullable; @Parcelize makes it passable
 * through a Bundle or Intent.
 */
package ai.asleep.android_aaron.data.entity.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class QuoteResponse(
    @Json(name = "index")
    val index: Int?,
    @Json(name = "background_image_id")
    val backgroundImageId: String?,
    @Json(name = "background_image_url")
    val backgroundImageUrl: String?,
    @Json(name = "quote_text_id")
    val quoteTextId: String?,
    @Json(name = "quote_text")
    val quoteText: String?,
    @Json(name = "feedback_text_id")
    val feedbackTextId: String?,
    @Json(name = "feedback_text")
    val feedbackText: String?,
) : Parcelable
