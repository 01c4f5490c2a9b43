/*
 * Converts GetSessionResponse to and from a JSON object whose only known key is "data", and passes
 * the list to a Moshi adapter for List<SessionData>. fromJson skips every other key and requires
 * "data" to be present and non-null. toJson writes only that key.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetSessionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetSessionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Building the adapter from a parameterized List type lets Moshi handle each element with its
   * adapter for SessionData.
   */
  private val listOfSessionDataAdapter: JsonAdapter<List<SessionData>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, SessionData::class.java), emptySet(), "sessionData")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetSessionResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetSessionResponse {
    var sessionData: List<SessionData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"data":null} throws unexpectedNull here, {} throws missingProperty below,
        // and {"data":[]} yields an empty list.
        0 -> sessionData = listOfSessionDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "sessionData", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetSessionResponse(
        sessionData = sessionData ?: throw Util.missingProperty("sessionData", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetSessionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfSessionDataAdapter.toJson(writer, value_.sessionData)
    writer.endObject()
  }
}
