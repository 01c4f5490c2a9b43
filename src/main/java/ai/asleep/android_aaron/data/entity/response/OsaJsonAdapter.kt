/*
 * Maps Osa, the sleep apnea report, to and from a JSON object with estimated_ahi, sleep_time,
 * stage and wake_time. Reading matches each key against options by index, delegates its value to a
 * Float, String or List adapter built from Moshi when the adapter is constructed, and skips
 * unknown keys. Every field is nullable, so missing or null keys just leave that field null and no
 * input object is rejected for absent values. Writing emits all four names in a fixed order.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OsaJsonAdapter(moshi: Moshi) : JsonAdapter<Osa>() {
    private val options: JsonReader.Options = JsonReader.Options.of("estimated_ahi",
            "sleep_time", "stage", "wake_time")

    /**
     * javaObjectType requests the boxed Float so that a JSON null can be read as null instead of
     * failing as a primitive.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "estimatedAhi")

    /**
     * This one String adapter serves both sleep_time and wake_time.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "sleepTime")

    /**
     * The parameterized List of boxed Integer lets stage hold nulls inside the array, for example
     * [1,null,3].
     */
    private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "stage")

    /**
     * The capacity 25 is 21 prefix characters, 3 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Osa").append(')')
    }

    override fun fromJson(reader: JsonReader): Osa {
        var estimatedAhi: Float? = null
        var sleepTime: String? = null
        var stage: List<Int?>? = null
        var wakeTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // @Json(name = "estimated_ahi") kotlin.Float?
                    estimatedAhi = nullableFloatAdapter.fromJson(reader)
                }
                1 -> {
                    // @Json(name = "sleep_time") kotlin.String?
                    sleepTime = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // @Json(name = "stage") kotlin.collections.List<kotlin.Int?>?
                    stage = nullableListOfNullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    // @Json(name = "wake_time") kotlin.String?
                    wakeTime = nullableStringAdapter.fromJson(reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // An empty object {} reaches this point with all four locals still null and yields an Osa
        // with every field null.
        reader.endObject()
        return Osa(
            estimatedAhi = estimatedAhi,
            sleepTime = sleepTime,
            stage = stage,
            wakeTime = wakeTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: Osa?) {
        // Unlike the fields, the Osa itself may not be null here; wrap with nullSafe for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            name("estimated_ahi")
            nullableFloatAdapter.toJson(writer, value_.estimatedAhi)
            name("sleep_time")
            nullableStringAdapter.toJson(writer, value_.sleepTime)
            name("stage")
            nullableListOfNullableIntAdapter.toJson(writer, value_.stage)
            name("wake_time")
            nullableStringAdapter.toJson(writer, value_.wakeTime)
            endObject()
        }
    }
}
