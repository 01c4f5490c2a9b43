/*
 * Converts StageTime to and from a JSON object with Moshi's streaming reader and writer. fromJson
 * matches each key against options by index, passes the value to one shared nullable Int adapter,
 * and builds the object once the closing brace is consumed. toJson writes the same four keys in a
 * fixed order.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class StageTimeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StageTime>() {

    /**
     * Index order here must match the when branches in fromJson: deep is 0 and wake is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deep", "light", "rem", "wake")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "deep")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): StageTime {
        // A key missing from the input leaves its field null instead of causing a failure.
        var deep: Int? = null
        var light: Int? = null
        var rem: Int? = null
        var wake: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deep = nullableIntAdapter.fromJson(reader)
                1 -> light = nullableIntAdapter.fromJson(reader)
                2 -> rem = nullableIntAdapter.fromJson(reader)
                3 -> wake = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StageTime(
            deep = deep,
            light = light,
            rem = rem,
            wake = wake
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: StageTime?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(StageTime)"
}
