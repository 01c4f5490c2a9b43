/*
 * Converts CompareGraph to and from a JSON object with three optional keys, deep, rem and
 * sleep_latency, each handed to the adapter Moshi supplies for its type. fromJson fills whichever
 * keys appear and skips the rest, so an empty object yields a CompareGraph with all three null.
 * toJson writes all three names every time.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompareGraphJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CompareGraph>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deep", "rem", "sleep_latency")

    private val nullableDeepAdapter: JsonAdapter<Deep?> = moshi.adapter(Deep::class.java, emptySet(), "deep")

    private val nullableRemAdapter: JsonAdapter<Rem?> = moshi.adapter(Rem::class.java, emptySet(), "rem")

    /**
     * The Kotlin property name sleepLatency is passed here, unlike the sleep_latency key used in
     * options.
     */
    private val nullableSleepLatencyAdapter: JsonAdapter<SleepLatency?> =
        moshi.adapter(SleepLatency::class.java, emptySet(), "sleepLatency")

    /**
     * Capacity 34 is the length of GeneratedJsonAdapter(CompareGraph): 21 plus 12 plus 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CompareGraph").append(')')
    }

    override fun fromJson(reader: JsonReader): CompareGraph {
        var deep: Deep? = null
        var rem: Rem? = null
        var sleepLatency: SleepLatency? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deep = nullableDeepAdapter.fromJson(reader)
                1 -> rem = nullableRemAdapter.fromJson(reader)
                2 -> sleepLatency = nullableSleepLatencyAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming the unknown name, so skipName must
                    // run before skipValue drops its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompareGraph(
            deep = deep,
            rem = rem,
            sleepLatency = sleepLatency,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompareGraph?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deep")
        nullableDeepAdapter.toJson(writer, value_.deep)
        writer.name("rem")
        nullableRemAdapter.toJson(writer, value_.rem)
        writer.name("sleep_latency")
        nullableSleepLatencyAdapter.toJson(writer, value_.sleepLatency)
        writer.endObject()
    }
}
