/*
 * Reads and writes TimeInSleep as a JSON object with "date" and "seconds". Both fields go through
 * nullable adapters, so a missing key or a JSON null gives null without error. Unknown names are
 * skipped. Writing always emits both names in fixed order, even when their values are null.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimeInSleepJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeInSleep>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "seconds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null can be held as a Kotlin
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "seconds")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TimeInSleep").append(')') }

  override fun fromJson(reader: JsonReader): TimeInSleep {
    var date: String? = null
    var seconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the last value read overwrites the earlier one.
        0 -> date = nullableStringAdapter.fromJson(reader)
        1 -> seconds = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped, so the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field never seen in the object stays at its initial null.
    return TimeInSleep(
        date = date,
        seconds = seconds
    )
  }

  override fun toJson(writer: JsonWriter, value_: TimeInSleep?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("seconds")
    nullableIntAdapter.toJson(writer, value_.seconds)
    writer.endObject()
  }
}
