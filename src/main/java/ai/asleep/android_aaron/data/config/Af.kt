/*
 * Parcelable model with three nullable fields; Gson annotations map each field to its JSON key,
 * and Moshi generates an adapter for it.
 */
package ai.asleep.android_aaron.data.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Af(
    @SerializedName("pid")
    val pid: String?,
    @SerializedName("is_retargeting")
    val is_retargeting: Boolean?,
    @SerializedName("c")
    val c: String?
) : Parcelable
