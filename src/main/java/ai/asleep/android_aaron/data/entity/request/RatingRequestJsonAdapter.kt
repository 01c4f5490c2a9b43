/*
 * Converts RatingRequest to and from a JSON object with one nullable integer "score" key, skipping
 * any other key while reading.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RatingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RatingRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("score")

    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null and returns
     * a null score instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "score")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RatingRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): RatingRequest {
        var score: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"score":4,"x":1} this gives score 4, and "x" takes the -1 branch; a missing
                // key leaves score null.
                0 -> score = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RatingRequest(score)
    }

    override fun toJson(writer: JsonWriter, value_: RatingRequest?) {
        // Null is refused here; wrap the adapter with nullSafe() to write it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("score")
        nullableIntAdapter.toJson(writer, value_.score)
        writer.endObject()
    }
}
