/*
 * Maps a JSON object to a Description and back. The three text fields share one nullable String
 * adapter, while tags is handed to whatever Tags adapter Moshi supplies, so nested parsing happens
 * inside that call. fromJson leaves fields null when their keys are missing and skips unknown
 * keys. toJson writes advice, summary, tags and title in that order.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DescriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Description>() {
    /**
     * Index 2 is tags; selectName's result picks the branch in fromJson, so this list and those
     * branches must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("advice", "summary", "tags",
            "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "advice"
    )

    private val nullableTagsAdapter: JsonAdapter<Tags?> = moshi.adapter(
        Tags::class.java,
        emptySet(),
        "tags"
    )

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Description").append(')')
    }

    override fun fromJson(reader: JsonReader): Description {
        var advice: String? = null
        var summary: String? = null
        var tags: Tags? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> advice = nullableStringAdapter.fromJson(reader)
                1 -> summary = nullableStringAdapter.fromJson(reader)
                // The whole nested tags value, whether an object or null, is consumed here by the
                // Tags adapter before the loop reads the next name.
                2 -> tags = nullableTagsAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Description(
            advice = advice,
            summary = summary,
            tags = tags,
            title = title,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Description?) {
        // A null Description throws instead of being written; use nullSafe() to serialize it as
        // JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("advice")
        nullableStringAdapter.toJson(writer, value_.advice)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("tags")
        nullableTagsAdapter.toJson(writer, value_.tags)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
