/*
 * Reads and writes Deep objects as JSON. The five text fields share one nullable String adapter,
 * and ratio uses a boxed Int adapter; both are fetched from Moshi at construction. fromJson starts
 * every field at null, fills only those whose keys appear, skips unknown keys and builds Deep once
 * the object closes. toJson writes all six keys in a fixed order, emitting JSON null for missing
 * values.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DeepJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Deep>() {
    /**
     * The order of names here decides the index selectName returns, so reordering them requires
     * reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("general_average",
            "general_description", "information", "ratio", "state", "summary")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "generalAverage"
    )

    /**
     * javaObjectType requests java.lang.Integer rather than primitive int, so this adapter can
     * read and write JSON null for ratio.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "ratio"
    )

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Deep").append(')')
    }

    override fun fromJson(reader: JsonReader): Deep {
        var generalAverage: String? = null
        var generalDescription: String? = null
        var information: String? = null
        var ratio: Int? = null
        var state: String? = null
        var summary: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value wins; for example,
            // {"ratio":3,"ratio":7} yields a ratio of 7.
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
        return Deep(
            generalAverage = generalAverage,
            generalDescription = generalDescription,
            information = information,
            ratio = ratio,
            state = state,
            summary = summary,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Deep?) {
        // A null Deep throws instead of being written as null; wrap this adapter with nullSafe()
        // to allow null values.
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
