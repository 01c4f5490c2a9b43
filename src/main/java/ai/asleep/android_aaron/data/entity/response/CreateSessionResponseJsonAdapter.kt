/*
 * Converts CreateSessionResponse to and from a JSON object whose only required key is session_id.
 * fromJson reads the string under that key, skips any other key, and builds the response once the
 * object is closed; toJson writes the key back.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateSessionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateSessionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("session_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    /**
     * Capacity 43 is the length of GeneratedJsonAdapter(CreateSessionResponse): 21 plus 21 plus 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CreateSessionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CreateSessionResponse {
        var sessionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    // Errors name both the property sessionId and the JSON key session_id; a null
                    // value fails here, and an absent key fails at construction.
                    if (sessionId == null) throw Util.unexpectedNull("sessionId", "session_id", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateSessionResponse(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateSessionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }
}
