/*
 * Reads and writes StageRatio as a JSON object with keys deep, light, rem and wake, all through
 * one nullable integer adapter. fromJson matches names by their index in options, skips unknown
 * keys together with their values, and leaves absent keys null, so a partial object still builds.
 * toJson refuses a null value and writes all four names in the same order.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StageRatioJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StageRatio>() {
    /**
     * These indices 0 to 3 must stay aligned with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deep",
        "light",
        "rem",
        "wake")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "deep")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("StageRatio").append(')')
    }

    /**
     * For example, {"deep": 20, "wake": 5} gives StageRatio(20, null, null, 5).
     */
    override fun fromJson(reader: JsonReader): StageRatio {
        var deep: Int? = null
        var light: Int? = null
        var rem: Int? = null
        var wake: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is accepted here and stored as null.
                0 -> deep = nullableIntAdapter.fromJson(reader)
                1 -> light = nullableIntAdapter.fromJson(reader)
                2 -> rem = nullableIntAdapter.fromJson(reader)
                3 -> wake = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name, or it would be read as the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StageRatio(
            deep = deep,
            light = light,
            rem = rem,
            wake = wake
        )
    }

    override fun toJson(writer: JsonWriter, value_: StageRatio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deep")
        nullableIntAdapter.toJson(writer, value_.deep)
        writer.name("light")
        nullableIntAdapter.toJson(writer, value_.light)
        writer.name("rem")
        nullableIntAdapter.toJson(writer, value_.rem)
        writer.name("wake")
        nullableIntAdapter.toJson(writer, value_.wake)
        writer.endObject()
    }
}
