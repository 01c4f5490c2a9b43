/*
 * Reads and writes SleepImageReviewRequest as a JSON object holding one required integer "review".
 * fromJson keeps the value in a nullable local so it can tell a missing key from a present one. It
 * fails instead of defaulting, so an explicit null and an absent key each throw.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SleepImageReviewRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SleepImageReviewRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("review")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "review")

    /**
     * 45 equals 21 prefix characters, 23 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SleepImageReviewRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SleepImageReviewRequest {
        var review: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null here throws unexpectedNull naming the review field, and a
                    // repeated key keeps the last value.
                    review = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("review", "review",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SleepImageReviewRequest(
            review = review ?: throw Util.missingProperty("review", "review", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SleepImageReviewRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("review")
        intAdapter.toJson(writer, value_.review)
        writer.endObject()
    }
}
