/*
 * Converts UploadAudioRequest to and from a JSON object with one required string key, service.
 * fromJson walks the object's keys through the options table, keeps the service value and skips
 * any other key, then builds the request once the object is closed; toJson writes the same single
 * key back.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadAudioRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadAudioRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("service")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "service")

    /**
     * Capacity 40 is exactly the length of GeneratedJsonAdapter(UploadAudioRequest): 21 plus 18
     * plus 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UploadAudioRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): UploadAudioRequest {
        var service: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    service = stringAdapter.fromJson(reader)
                    // A null value for service is rejected here, while an absent key fails below
                    // at construction; with a repeated key the last value wins.
                    if (service == null) throw Util.unexpectedNull("service", "service", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UploadAudioRequest(
            service = service ?: throw Util.missingProperty("service", "service", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: UploadAudioRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.endObject()
    }
}
