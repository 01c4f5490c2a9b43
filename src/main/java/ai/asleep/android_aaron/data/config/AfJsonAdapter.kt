/*
 * Moshi adapter that reads and writes Af as a JSON object. Delegate adapters for nullable strings
 * and booleans are obtained once from the Moshi instance and handle each value. options holds the
 * three key names so the reader can match them by index.
 */
package ai.asleep.android_aaron.data.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AfJsonAdapter(moshi: Moshi) : JsonAdapter<Af>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pid", "is_retargeting", "c")

    /**
     * This one string adapter serves both pid and c.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf<Annotation>(),
        "pid"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        setOf<Annotation>(),
        "is_retargeting"
    )

    override fun toString(): String {
        return buildString(24) {
            append("GeneratedJsonAdapter(")
            append("Af")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Af {
        var pid: String? = null
        var is_retargeting: Boolean? = null
        var c: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 pid, 1 is_retargeting, 2 c) or -1.
            // A repeated key overwrites the earlier value, and a missing key leaves its field
            // null.
            when (reader.selectName(options)) {
                0 -> pid = nullableStringAdapter.fromJson(reader)
                1 -> is_retargeting = nullableBooleanAdapter.fromJson(reader)
                2 -> c = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Af(
            pid = pid,
            is_retargeting = is_retargeting,
            c = c
        )
    }

    override fun toJson(writer: JsonWriter, value_: Af?) {
        if (value_ == null) {
            // A null Af is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pid")
        nullableStringAdapter.toJson(writer, value_.pid)
        writer.name("is_retargeting")
        nullableBooleanAdapter.toJson(writer, value_.is_retargeting)
        writer.name("c")
        nullableStringAdapter.toJson(writer, value_.c)
        writer.endObject()
    }
}
