/*
 * Converts between ReportsResponse and a JSON object keyed cursor, session_data, timezone and
 * view_type. fromJson collects the matched values into nullable locals, skips any other key, and
 * then builds the response. toJson writes all four keys in the same order every time. The timezone
 * and view_type fields share one String adapter.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ReportsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReportsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cursor", "session_data",
      "timezone", "view_type")

  private val cursorAdapter: JsonAdapter<Cursor?> = moshi.adapter(Cursor::class.java, emptySet(),
      "cursor")

  /**
   * Building the type with Types.newParameterizedType keeps the SessionData element type, which
   * List::class.java alone would lose to erasure.
   */
  private val sessionDataListAdapter: JsonAdapter<List<SessionData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SessionData::class.java),
      emptySet(), "sessionData")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "timezone")

  /**
   * 37 is the length of the finished label: 21 for the prefix, 15 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ReportsResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): ReportsResponse {
    var cursor: Cursor? = null
    var sessionData: List<SessionData>? = null
    var timezone: String? = null
    var viewType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cursor = cursorAdapter.fromJson(reader)
        1 -> sessionData = sessionDataListAdapter.fromJson(reader)
        2 -> timezone = stringAdapter.fromJson(reader)
        3 -> viewType = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReportsResponse(
        cursor = cursor,
        sessionData = sessionData,
        timezone = timezone,
        viewType = viewType
    )
  }

  /**
   * writer.name is called for every key whatever the field's value, and emitting a null value is
   * left to the nested adapter and the writer.
   */
  override fun toJson(writer: JsonWriter, value_: ReportsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cursor")
    cursorAdapter.toJson(writer, value_.cursor)
    writer.name("session_data")
    sessionDataListAdapter.toJson(writer, value_.sessionData)
    writer.name("timezone")
    stringAdapter.toJson(writer, value_.timezone)
    writer.name("view_type")
    stringAdapter.toJson(writer, value_.viewType)
    writer.endObject()
  }
}
