/*
 * Maps Tokens to and from a JSON object keyed "access_token" and "refresh_token". A single
 * nullable string adapter serves both fields, so either token may be missing or null on read
 * without error. Unrecognized keys are skipped. toJson writes both names in fixed order and throws
 * on a null Tokens.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TokensJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Tokens>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token")

  /**
   * The same adapter also reads and writes refreshToken, since both fields are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Tokens").append(')') }

  override fun fromJson(reader: JsonReader): Tokens {
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order in options: 0 is access_token, 1 is refresh_token, and -1 is
      // anything else.
      when (reader.selectName(options)) {
        0 -> accessToken = nullableStringAdapter.fromJson(reader)
        1 -> refreshToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"access_token":"x"} gives accessToken "x" and refreshToken null.
    return Tokens(
        accessToken = accessToken,
        refreshToken = refreshToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: Tokens?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
