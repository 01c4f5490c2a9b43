/*
 * Serializes CloseSessionRequest for Moshi and reads it back. It matches four JSON keys by their
 * index in options and passes each value to a string, int or boolean adapter built once from the
 * Moshi instance. fromJson gathers values into nullable locals and builds the object only after
 * the whole object is read, so the order of keys in the input does not matter. toJson writes all
 * four keys in a fixed order on every call.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloseSessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CloseSessionRequest>() {
    /**
     * The indices 0 to 3 of these names are what selectName returns in fromJson, so reordering
     * them means changing the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("state", "unexpected", "session_end_time", "invalid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "state")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "unexpected")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "invalid")

    /**
     * The value 41 is only the initial capacity of the StringBuilder used to build the adapter's
     * name.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CloseSessionRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): CloseSessionRequest {
        var state: String? = null
        var unexpected: Int? = null
        var session_end_time: String? = null
        var invalid: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for any known key throws at once rather than falling back,
            // even for state, which has a default.
            when (reader.selectName(options)) {
                0 -> state = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> unexpected = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unexpected", "unexpected", reader)
                2 -> session_end_time = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("session_end_time", "session_end_time", reader)
                3 -> invalid = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("invalid", "invalid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Once the object is read, an absent state becomes CLOSED, matching the constructor
        // default, while an absent unexpected, session_end_time or invalid throws a
        // missing-property error. For example,
        // {"unexpected":0,"session_end_time":"x","invalid":false} yields state CLOSED.
        return CloseSessionRequest(
            state = state ?: "CLOSED",
            unexpected = unexpected
                ?: throw Util.missingProperty("unexpected", "unexpected", reader),
            session_end_time = session_end_time
                ?: throw Util.missingProperty("session_end_time", "session_end_time", reader),
            invalid = invalid ?: throw Util.missingProperty("invalid", "invalid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CloseSessionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("unexpected")
        intAdapter.toJson(writer, value_.unexpected)
        writer.name("session_end_time")
        stringAdapter.toJson(writer, value_.session_end_time)
        writer.name("invalid")
        booleanAdapter.toJson(writer, value_.invalid)
        writer.endObject()
    }
}
