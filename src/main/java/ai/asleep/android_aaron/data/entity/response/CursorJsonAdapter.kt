/*
 * Converts between a JSON object with "next" and "prev" keys and a Cursor, reading and writing
 * both fields through one nullable String adapter taken from Moshi at construction. fromJson walks
 * the object once, matching each name against a precomputed options table; it leaves absent keys
 * null and skips unknown ones. toJson always writes both keys, emitting JSON null for missing
 * values.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CursorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Cursor>() {
    /**
     * Positions here are the indices selectName returns, so 0 must stay next and 1 prev to match
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next", "prev")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "next"
    )

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Cursor").append(')')
    }

    override fun fromJson(reader: JsonReader): Cursor {
        var next: String? = null
        var prev: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> next = nullableStringAdapter.fromJson(reader)
                1 -> prev = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Cursor(
            next = next,
            prev = prev,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Cursor?) {
        // A null Cursor throws instead of being written as JSON null; callers that need null
        // output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.name("prev")
        nullableStringAdapter.toJson(writer, value_.prev)
        writer.endObject()
    }
}
