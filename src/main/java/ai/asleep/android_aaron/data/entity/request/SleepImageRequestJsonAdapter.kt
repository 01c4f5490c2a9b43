/*
 * Converts SleepImageRequest to and from a JSON object with one optional "comment" string.
 * fromJson walks the object's names and keeps any matched comment in a local. It skips every other
 * name together with its value, then builds the instance after the closing brace. toJson writes
 * the comment name for any non-null value and hands its value, null or not, to the string adapter.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SleepImageRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SleepImageRequest>() {
    /**
     * selectName returns 0 for "comment" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "comment")

    /**
     * 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SleepImageRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SleepImageRequest {
        var comment: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated comment key overwrites the earlier one, so the last value wins.
                0 -> comment = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SleepImageRequest(
            comment = comment
        )
    }

    override fun toJson(writer: JsonWriter, value_: SleepImageRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }
}
