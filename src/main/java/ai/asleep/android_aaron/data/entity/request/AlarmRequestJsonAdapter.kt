/*
 * Converts AlarmRequest to and from JSON with Moshi. It maps the single alarm_time key to
 * alarmTime and hands the value to a nullable string adapter obtained once from the Moshi
 * instance.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [AlarmRequest]용 JsonAdapter
 */
class AlarmRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AlarmRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("alarm_time")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alarmTime")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AlarmRequest").append(')') }

  /**
   * Reads one object. A missing or null alarm_time leaves alarmTime null, and unknown keys are
   * skipped. If the key appears twice, the last value wins.
   */
  override fun fromJson(reader: JsonReader): AlarmRequest {
    var alarmTime: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> alarmTime = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlarmRequest(
        alarmTime = alarmTime
    )
  }

  /**
   * A null request throws, but a null alarmTime is still written as alarm_time through the
   * nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value_: AlarmRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alarm_time")
    nullableStringAdapter.toJson(writer, value_.alarmTime)
    writer.endObject()
  }
}
