/*
 * Reads and writes SleepLatency as a JSON object with six keys, mapping each snake_case name to
 * its property through the index selectName returns. Every property is nullable with no default,
 * so a missing key and an explicit null both leave it null, and the primary constructor is always
 * used. The five string keys share one string adapter, while sleep_latency uses the integer
 * adapter.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SleepLatencyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SleepLatency>() {
    /**
     * The position of each name here is the index fromJson branches on, so this order must match
     * branches 0 to 5.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("general_average", "general_description", "information",
                    "sleep_latency", "state", "summary")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "generalAverage")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "sleepLatency")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SleepLatency").append(')')
    }

    /**
     * For example, {"sleep_latency": 12, "extra": 1} gives sleepLatency 12 with the other five
     * properties null, and extra is passed over.
     */
    override fun fromJson(reader: JsonReader): SleepLatency {
        var generalAverage: String? = null
        var generalDescription: String? = null
        var information: String? = null
        var sleepLatency: Int? = null
        var state: String? = null
        var summary: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> generalAverage = nullableStringAdapter.fromJson(reader)
                1 -> generalDescription = nullableStringAdapter.fromJson(reader)
                2 -> information = nullableStringAdapter.fromJson(reader)
                3 -> sleepLatency = nullableIntAdapter.fromJson(reader)
                4 -> state = nullableStringAdapter.fromJson(reader)
                5 -> summary = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: dropping only the name would leave its value to be
                    // read as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SleepLatency(
            generalAverage = generalAverage,
            generalDescription = generalDescription,
            information = information,
            sleepLatency = sleepLatency,
            state = state,
            summary = summary
        )
    }

    /**
     * Keys are written in the same order as options, so a round trip through fromJson restores
     * every property.
     */
    override fun toJson(writer: JsonWriter, value_: SleepLatency?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("general_average")
        nullableStringAdapter.toJson(writer, value_.generalAverage)
        writer.name("general_description")
        nullableStringAdapter.toJson(writer, value_.generalDescription)
        writer.name("information")
        nullableStringAdapter.toJson(writer, value_.information)
        writer.name("sleep_latency")
        nullableIntAdapter.toJson(writer, value_.sleepLatency)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.endObject()
    }
}
