/*
 * Converts ReportDeleteSessionResponse to and from a JSON object holding one key, total_count.
 * fromJson skips any other key along with its value, so extra fields do not fail parsing, and
 * toJson always writes total_count.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportDeleteSessionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportDeleteSessionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total_count")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "totalCount")

    /**
     * 49 equals 21 prefix characters plus 27 for ReportDeleteSessionResponse and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("ReportDeleteSessionResponse").append(')') }

    override fun fromJson(reader: JsonReader): ReportDeleteSessionResponse {
        // Stays null unless total_count appears; with repeated keys, the last one wins.
        var totalCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalCount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReportDeleteSessionResponse(
            totalCount = totalCount
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReportDeleteSessionResponse?) {
        // A null response cannot be written here; wrap the adapter with nullSafe() to emit JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        nullableIntAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }
}
