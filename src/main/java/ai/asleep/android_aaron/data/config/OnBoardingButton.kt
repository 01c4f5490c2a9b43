/*
 * Pairs a title with a type string, both read by Gson from JSON keys of the same name.
 */
package ai.asleep.android_aaron.data.config

import com.google.gson.annotations.SerializedName

data class OnBoardingButton(
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String
)
