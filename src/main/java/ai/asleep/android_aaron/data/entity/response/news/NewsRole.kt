/*
 * Two roles whose Gson serialized names equal their constant names and role strings.
 */
package ai.asleep.android_aaron.data.entity.response.news

import com.google.gson.annotations.SerializedName

enum class NewsRole(val role: String) {
    @SerializedName("CLOSE")
    CLOSE("CLOSE"),

    @SerializedName("DISABLE")
    DISABLE("DISABLE")
}
