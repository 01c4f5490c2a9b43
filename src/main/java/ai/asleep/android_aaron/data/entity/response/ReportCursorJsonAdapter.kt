/*
 * Reads and writes ReportCursor as a JSON object with the keys cursors and date. fromJson matches
 * names against options by index, skips unknown keys together with their values, and builds the
 * object once the closing brace is read, leaving absent keys null. toJson emits both keys in a
 * fixed order and throws when given null.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReportCursorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportCursor>() {
    /**
     * Index 0 is cursors and index 1 is date; the when in fromJson relies on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cursors",
            "date")

    /**
     * Built from the parameterized type List<String>, so Moshi reads each array element with its
     * String adapter.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "cursors")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "date")

    /**
     * 34 is the result length: 21 prefix characters, 12 for ReportCursor and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("ReportCursor").append(')') }

    override fun fromJson(reader: JsonReader): ReportCursor {
        var cursors: List<String?>? = null
        var date: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cursors = nullableListOfNullableStringAdapter.fromJson(reader)
                1 -> date = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReportCursor(
                cursors = cursors,
                date = date
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReportCursor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cursors")
        nullableListOfNullableStringAdapter.toJson(writer, value_.cursors)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.endObject()
    }
}
