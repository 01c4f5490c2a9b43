/*
 * Converts CreateSessionRequest to and from a JSON object with Moshi, using one delegate adapter
 * per value type that the constructor looks up. fromJson gathers fields into nullable locals and
 * checks the three required ones once the object closes. toJson writes all six keys in a fixed
 * order.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateSessionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateSessionRequest>() {
  /**
   * selectName returns a key's position in this list, so its order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("service", "session_start_time",
      "rem_alarm_window", "alarm_time", "force_open", "upload_data_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "service")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "remAlarmWindow")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alarm_time")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "force_open")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateSessionRequest").append(')') }

  override fun fromJson(reader: JsonReader): CreateSessionRequest {
    var service: String? = null
    var sessionStartTime: String? = null
    var remAlarmWindow: Int? = null
    var alarmTime: String? = null
    var forceOpen: Boolean? = null
    var uploadDataType: String? = null
    reader.beginObject()
    // Keys may come in any order. A repeated key overwrites the earlier value, so the last one
    // wins, and unlisted keys give -1 and are skipped along with their value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while an
        // absent key fails later with missingProperty.
        0 -> service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service",
            "service", reader)
        1 -> sessionStartTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "session_start_time", "session_start_time", reader)
        2 -> remAlarmWindow = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "remAlarmWindow", "rem_alarm_window", reader)
        // Optional fields accept either null or absence, and they stay null when absent.
        3 -> alarmTime = nullableStringAdapter.fromJson(reader)
        4 -> forceOpen = nullableBooleanAdapter.fromJson(reader)
        5 -> uploadDataType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with service still null, so it throws missingProperty
    // for service before the other fields are checked.
    return CreateSessionRequest(
        service = service ?: throw Util.missingProperty("service", "service", reader),
        session_start_time = sessionStartTime ?: throw Util.missingProperty("session_start_time",
            "session_start_time", reader),
        remAlarmWindow = remAlarmWindow ?: throw Util.missingProperty("remAlarmWindow",
            "rem_alarm_window", reader),
        alarm_time = alarmTime,
        force_open = forceOpen,
        upload_data_type = uploadDataType
    )
  }

  /**
   * Null optional fields are passed to the writer as nulls, and the writer's serializeNulls
   * setting decides whether their keys appear.
   */
  override fun toJson(writer: JsonWriter, value_: CreateSessionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("service")
    stringAdapter.toJson(writer, value_.service)
    writer.name("session_start_time")
    stringAdapter.toJson(writer, value_.session_start_time)
    writer.name("rem_alarm_window")
    intAdapter.toJson(writer, value_.remAlarmWindow)
    writer.name("alarm_time")
    nullableStringAdapter.toJson(writer, value_.alarm_time)
    writer.name("force_open")
    nullableBooleanAdapter.toJson(writer, value_.force_open)
    writer.name("upload_data_type")
    nullableStringAdapter.toJson(writer, value_.upload_data_type)
    writer.endObject()
  }
}
