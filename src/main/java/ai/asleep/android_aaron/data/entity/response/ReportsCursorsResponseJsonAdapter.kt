/*
 * Converts ReportsCursorsResponse to and from a JSON object whose single key, report_cursors,
 * holds an array. Array elements are handed to the ReportCursor adapter that Moshi resolves, so
 * parsing nests one object read per cursor. Unknown top-level keys are skipped with their values.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReportsCursorsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportsCursorsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("report_cursors")

    private val nullableListOfNullableReportCursorAdapter: JsonAdapter<List<ReportCursor?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReportCursor::class.java),
            emptySet(), "reportCursors")

    /**
     * 44 is 21 prefix characters, 22 for ReportsCursorsResponse and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ReportsCursorsResponse").append(')') }

    override fun fromJson(reader: JsonReader): ReportsCursorsResponse {
        var reportCursors: List<ReportCursor?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reportCursors = nullableListOfNullableReportCursorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReportsCursorsResponse(
                reportCursors = reportCursors
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReportsCursorsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("report_cursors")
        nullableListOfNullableReportCursorAdapter.toJson(writer, value_.reportCursors)
        writer.endObject()
    }
}
