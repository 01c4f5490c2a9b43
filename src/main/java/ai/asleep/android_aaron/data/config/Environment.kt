/*
 * Pair of a key and a title, both non-null, mapped from JSON by Gson.
 */
package ai.asleep.android_aaron.data.config

import com.google.gson.annotations.SerializedName

data class Environment(
    @SerializedName("key")
    val key: String,

    @SerializedName("title")
    val title: String
)
