/*
 * Reads and writes SaveFcmTokenRequest as a JSON object with a single nullable "fcm_token" string;
 * fromJson skips any other key, and toJson always emits the name before handing the value to the
 * string adapter.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SaveFcmTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SaveFcmTokenRequest>() {

    /**
     * Index 0 matches "fcm_token"; any unmatched key makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fcm_token")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fcmToken")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SaveFcmTokenRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SaveFcmTokenRequest {
        var fcmToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null and a missing key both leave fcmToken null, and a repeated
                // key keeps the last value.
                0 -> fcmToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is closed before construction, so input that is not a well-formed object
        // fails before any result is built.
        return SaveFcmTokenRequest(fcmToken)
    }

    override fun toJson(writer: JsonWriter, value_: SaveFcmTokenRequest?) {
        // A null value throws instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fcm_token")
        nullableStringAdapter.toJson(writer, value_.fcmToken)
        writer.endObject()
    }
}
