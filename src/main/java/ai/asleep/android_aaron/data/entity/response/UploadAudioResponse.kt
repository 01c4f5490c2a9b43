/*
 * Holds the required "audio_url" and "imu_url" strings read from JSON; neither may be null.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadAudioResponse(
    @Json(name = "audio_url")
    val audioUrl: String,
    @Json(name = "imu_url")
    val imuUrl: String,
)
