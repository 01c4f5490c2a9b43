/*
 * Converts between ReportsTimeSeriesResponse and a JSON object whose only recognized key is
 * time_in_sleep, handing the list to a Moshi adapter for List<TimeInSleep>. Any other key is
 * skipped while reading, so extra fields in the input do not cause a failure.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ReportsTimeSeriesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReportsTimeSeriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("time_in_sleep")

  private val timeInSleepListAdapter: JsonAdapter<List<TimeInSleep>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TimeInSleep::class.java),
      emptySet(), "timeInSleep")

  /**
   * 47 matches the label length: 21 for the prefix, 25 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ReportsTimeSeriesResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): ReportsTimeSeriesResponse {
    // If the key is absent, this stays null and the result holds a null list rather than raising
    // an error.
    var timeInSleep: List<TimeInSleep>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timeInSleep = timeInSleepListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReportsTimeSeriesResponse(
        timeInSleep = timeInSleep
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReportsTimeSeriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time_in_sleep")
    timeInSleepListAdapter.toJson(writer, value_.timeInSleep)
    writer.endObject()
  }
}
