/*
 * Converts GuestLoginRequest to and from a JSON object with the keys "email" and "terms". fromJson
 * makes no required-field checks, so an empty object {}, or one with only unknown keys, yields a
 * request whose fields are both null.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GuestLoginRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuestLoginRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "terms")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  /**
   * Terms elements are read and written by the adapter that Moshi resolves for Terms.
   */
  private val nullableListOfTermsAdapter: JsonAdapter<List<Terms>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Terms::class.java), emptySet(),
      "terms")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GuestLoginRequest").append(')') }

  override fun fromJson(reader: JsonReader): GuestLoginRequest {
    var email: String? = null
    var terms: List<Terms>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each key maps to its index in options. A repeated key overwrites the earlier value, and
      // unknown keys are skipped along with their value.
      when (reader.selectName(options)) {
        0 -> email = nullableStringAdapter.fromJson(reader)
        1 -> terms = nullableListOfTermsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GuestLoginRequest(
        email = email,
        terms = terms
    )
  }

  /**
   * Both keys are always passed to the writer, even when null, and the writer's serializeNulls
   * setting decides whether null ones appear.
   */
  override fun toJson(writer: JsonWriter, value_: GuestLoginRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("terms")
    nullableListOfTermsAdapter.toJson(writer, value_.terms)
    writer.endObject()
  }
}
