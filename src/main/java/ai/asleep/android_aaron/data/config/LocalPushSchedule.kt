/*
 * Gson maps one schedule entry from the JSON keys body, enabled, key, time, title and af; every
 * field is nullable, so absent keys read as null.
 */
package ai.asleep.android_aaron.data.config

import com.google.gson.annotations.SerializedName

data class LocalPushSchedule(
    @SerializedName("body") val body: String?,
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("key") val key: String?,
    @SerializedName("time") val time: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("af") val af: Af?
)
