/*
 * Converts TermsResponse to and from a JSON object with a single field, "terms". When reading,
 * each list element is handed to a list adapter taken from the Moshi instance, and unrecognized
 * names are skipped. Reading fails if "terms" is null or absent. Writing always emits just that
 * one field.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TermsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TermsResponse>() {
  /**
   * selectName returns 0 when the name matches "terms" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("terms")

  private val listOfTermsAdapter: JsonAdapter<List<Terms>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Terms::class.java), emptySet(),
      "terms")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TermsResponse").append(')') }

  override fun fromJson(reader: JsonReader): TermsResponse {
    var terms: List<Terms>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once, before the rest of the object is read; if the key
          // repeats, the last list wins.
          terms = listOfTermsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("terms", "terms", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after endObject, so a "terms" key that never appeared throws here
    // instead.
    return TermsResponse(
        terms = terms ?: throw Util.missingProperty("terms", "terms", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TermsResponse?) {
    if (value_ == null) {
      // A null TermsResponse is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("terms")
    listOfTermsAdapter.toJson(writer, value_.terms)
    writer.endObject()
  }
}
