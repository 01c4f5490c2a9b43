/*
 * Converts QuoteResponse to and from a JSON object for Moshi. Reading walks the object's keys,
 * matches each against a fixed key table by position, and fills seven local variables through two
 * delegate adapters. Writing emits the same seven keys in the same order.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuoteResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuoteResponse>() {
  /**
   * Positions here are the branch numbers in fromJson: index is 0 and feedback_text is 6, so
   * reordering one list requires reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("index", "background_image_id",
      "background_image_url", "quote_text_id", "quote_text", "feedback_text_id", "feedback_text")

  /**
   * Uses the boxed Integer type so a JSON null can become a null Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "index")

  /**
   * One adapter serves all six string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "backgroundImageId")

  /**
   * Capacity 35 is exactly the 21 + 13 + 1 characters of the result.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("QuoteResponse").append(')') }

  override fun fromJson(reader: JsonReader): QuoteResponse {
    var index: Int? = null
    var backgroundImageId: String? = null
    var backgroundImageUrl: String? = null
    var quoteTextId: String? = null
    var quoteText: String? = null
    var feedbackTextId: String? = null
    var feedbackText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value, and a key never seen leaves its field null.
      when (reader.selectName(options)) {
        0 -> index = nullableIntAdapter.fromJson(reader)
        1 -> backgroundImageId = nullableStringAdapter.fromJson(reader)
        2 -> backgroundImageUrl = nullableStringAdapter.fromJson(reader)
        3 -> quoteTextId = nullableStringAdapter.fromJson(reader)
        4 -> quoteText = nullableStringAdapter.fromJson(reader)
        5 -> feedbackTextId = nullableStringAdapter.fromJson(reader)
        6 -> feedbackText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field may be null, so no key is required and an empty object yields all nulls.
    return QuoteResponse(
        index = index,
        backgroundImageId = backgroundImageId,
        backgroundImageUrl = backgroundImageUrl,
        quoteTextId = quoteTextId,
        quoteText = quoteText,
        feedbackTextId = feedbackTextId,
        feedbackText = feedbackText
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuoteResponse?) {
    // A null root object is refused rather than written; wrapping this adapter with nullSafe()
    // allows it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether a pair whose value is null appears in the output depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("index")
    nullableIntAdapter.toJson(writer, value_.index)
    writer.name("background_image_id")
    nullableStringAdapter.toJson(writer, value_.backgroundImageId)
    writer.name("background_image_url")
    nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
    writer.name("quote_text_id")
    nullableStringAdapter.toJson(writer, value_.quoteTextId)
    writer.name("quote_text")
    nullableStringAdapter.toJson(writer, value_.quoteText)
    writer.name("feedback_text_id")
    nullableStringAdapter.toJson(writer, value_.feedbackTextId)
    writer.name("feedback_text")
    nullableStringAdapter.toJson(writer, value_.feedbackText)
    writer.endObject()
  }
}
