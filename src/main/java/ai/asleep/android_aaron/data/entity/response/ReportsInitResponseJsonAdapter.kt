/*
 * Converts between ReportsInitResponse and a JSON object with the keys view_type, first_date,
 * total_count and dummy_report, using one Moshi adapter per field type. fromJson reads the keys in
 * any order into nullable locals and builds the response once the object closes. toJson writes the
 * same four keys in a fixed order. The options table and the when branches in fromJson must stay
 * in step.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ReportsInitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReportsInitResponse>() {
  /**
   * selectName returns a key's index in this list, so reordering the list means renumbering the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("view_type", "first_date",
      "total_count", "dummy_report")

  /**
   * This one String adapter serves both view_type and first_date.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "viewType")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "totalCount")

  private val sessionDataAdapter: JsonAdapter<SessionData?> =
      moshi.adapter(SessionData::class.java, emptySet(), "dummyReport")

  /**
   * 41 is the exact length of the label: 21 for the prefix, 19 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ReportsInitResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): ReportsInitResponse {
    var viewType: String? = null
    var firstDate: String? = null
    var totalCount: Int? = null
    var dummyReport: SessionData? = null
    reader.beginObject()
    // An absent key leaves its variable null, and a repeated key overwrites it, so the last
    // occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> viewType = stringAdapter.fromJson(reader)
        1 -> firstDate = stringAdapter.fromJson(reader)
        2 -> totalCount = intAdapter.fromJson(reader)
        3 -> dummyReport = sessionDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReportsInitResponse(
        viewType = viewType,
        firstDate = firstDate,
        totalCount = totalCount,
        dummyReport = dummyReport
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReportsInitResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("view_type")
    stringAdapter.toJson(writer, value_.viewType)
    writer.name("first_date")
    stringAdapter.toJson(writer, value_.firstDate)
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("dummy_report")
    sessionDataAdapter.toJson(writer, value_.dummyReport)
    writer.endObject()
  }
}
