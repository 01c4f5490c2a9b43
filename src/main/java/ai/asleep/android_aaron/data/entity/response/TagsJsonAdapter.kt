/*
 * Reads and writes Tags as a JSON object with Moshi's streaming API, routing both fields through
 * one shared nullable String adapter. fromJson tolerates missing and extra keys, and toJson writes
 * first and then second.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class TagsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tags>() {

    /**
     * Position in this list is the number selectName returns, so in fromJson first is 0 and second
     * is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first", "second")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "first")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Tags {
        var first: String? = null
        var second: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> first = nullableStringAdapter.fromJson(reader)
                1 -> second = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Tags(
            first = first,
            second = second
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Tags?) {
        // A null Tags is rejected here, so a caller that may pass null needs this adapter wrapped
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first")
        nullableStringAdapter.toJson(writer, value_.first)
        writer.name("second")
        nullableStringAdapter.toJson(writer, value_.second)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Tags)"
}
