/*
 * Converts InitRequest to and from a JSON object whose only known key is "fcm_token"; fromJson
 * reads keys in any order and skips unknown ones, and toJson writes the token through the same
 * nullable string adapter.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InitRequestJsonAdapter(moshi: Moshi) : JsonAdapter<InitRequest>() {

    /**
     * selectName returns 0 for "fcm_token" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fcm_token")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fcmToken")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("InitRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): InitRequest {
        var fcmToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the last value wins; if it is absent, fcmToken stays null,
                // so {} yields InitRequest(null).
                0 -> fcmToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InitRequest(fcmToken)
    }

    override fun toJson(writer: JsonWriter, value_: InitRequest?) {
        // Null is rejected rather than written; callers that need null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fcm_token")
        nullableStringAdapter.toJson(writer, value_.fcmToken)
        writer.endObject()
    }
}
