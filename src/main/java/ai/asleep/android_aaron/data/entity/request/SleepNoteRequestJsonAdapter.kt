/*
 * Maps SleepNoteRequest to and from a JSON object with an optional "note" string and an optional
 * "tags" string array. Both locals start null, so an absent key yields null rather than an error.
 * Unknown keys are skipped whole, including any nested values. toJson writes both names in the
 * order note then tags and leaves null handling to the writer.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SleepNoteRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SleepNoteRequest>() {
    /**
     * Index order matters: selectName returns 0 for note and 1 for tags, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("note", "tags")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "note")

    /**
     * The parameterized type List<String> makes Moshi supply a list adapter whose elements go
     * through a String adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "tags")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SleepNoteRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SleepNoteRequest {
        var note: String? = null
        var tags: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> note = this.nullableStringAdapter.fromJson(reader)
                1 -> tags = this.nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SleepNoteRequest(
            note = note,
            tags = tags
        )
    }

    override fun toJson(writer: JsonWriter, value_: SleepNoteRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }
}
