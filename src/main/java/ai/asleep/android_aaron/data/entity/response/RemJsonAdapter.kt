/*
 * Converts Rem to and from a JSON object with six snake_case keys, using one String adapter for
 * the five text fields and one Int adapter for ratio. fromJson accepts the keys in any order,
 * collects their values in locals and builds Rem after the closing brace, while toJson writes all
 * six keys in a fixed order.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rem>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson
     * depend on this order; reordering names without renumbering those branches sends values to
     * the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "general_average",
        "general_description",
        "information",
        "ratio",
        "state",
        "summary"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "generalAverage"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "ratio"
    )

    /**
     * 25 is the exact result length: 21 characters for the prefix, 3 for Rem and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Rem").append(')')
    }

    override fun fromJson(reader: JsonReader): Rem {
        // Every field starts null, so a key absent from the input leaves that Rem property null,
        // and a key repeated in the input keeps its last value.
        var generalAverage: String? = null
        var generalDescription: String? = null
        var information: String? = null
        var ratio: Int? = null
        var state: String? = null
        var summary: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> generalAverage = nullableStringAdapter.fromJson(reader)
                1 -> generalDescription = nullableStringAdapter.fromJson(reader)
                2 -> information = nullableStringAdapter.fromJson(reader)
                3 -> ratio = nullableIntAdapter.fromJson(reader)
                4 -> state = nullableStringAdapter.fromJson(reader)
                5 -> summary = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rem(
            generalAverage = generalAverage,
            generalDescription = generalDescription,
            information = information,
            ratio = ratio,
            state = state,
            summary = summary
        )
    }

    override fun toJson(writer: JsonWriter, value_: Rem?) {
        // Null cannot be written here; a caller holding a possibly null Rem must wrap this adapter
        // with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("general_average")
        nullableStringAdapter.toJson(writer, value_.generalAverage)
        writer.name("general_description")
        nullableStringAdapter.toJson(writer, value_.generalDescription)
        writer.name("information")
        nullableStringAdapter.toJson(writer, value_.information)
        writer.name("ratio")
        nullableIntAdapter.toJson(writer, value_.ratio)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.endObject()
    }
}
