/*
 * The JSON key button fills buttonType with a nested OnBoardingButton; title and image_url fill
 * the two strings.
 */
package ai.asleep.android_aaron.data.config

import com.google.gson.annotations.SerializedName

data class OnBoardingItem(
    @SerializedName("title") val title: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("button") val buttonType: OnBoardingButton
)
