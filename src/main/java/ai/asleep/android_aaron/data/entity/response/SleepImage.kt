/*
 * Holds a sleep image's comment, image URLs and review score read from JSON, plus an isLoading
 * flag that defaults to false; Parcelize makes it Parcelable.
 */
package ai.asleep.android_aaron.data.entity.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SleepImage(

    @Json(name = "comment") val comment: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "share_image_url") val shareImageUrl: String? = null,
    @Json(name = "review") val review: Int? = null,
    var isLoading: Boolean = false,
) : Parcelable
