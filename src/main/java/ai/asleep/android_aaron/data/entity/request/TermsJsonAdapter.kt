/*
 * Reads and writes one Terms item as a JSON object with a nullable "agreed" boolean and a nullable
 * "key" string. fromJson loops over the names, sending index 0 to the boolean adapter and index 1
 * to the string adapter. It builds Terms once the object closes, and a missing key leaves its
 * field null. toJson emits agreed, then key.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TermsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Terms>() {
    private val options: JsonReader.Options = JsonReader.Options.of("agreed", "key")

    /**
     * javaObjectType asks for the boxed Boolean type, so the adapter can hold null, which a
     * primitive boolean cannot.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "agreed")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "key")

    /**
     * 27 equals 21 prefix characters, 5 for Terms and one parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Terms").append(')')
    }

    override fun fromJson(reader: JsonReader): Terms {
        var agreed: Boolean? = null
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> agreed = this.nullableBooleanAdapter.fromJson(reader)
                1 -> key = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Terms(
            agreed = agreed,
            key = key
        )
    }

    override fun toJson(writer: JsonWriter, value_: Terms?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agreed")
        // A null agreed is passed on as null, and the writer's serializeNulls setting decides
        // whether the pair appears.
        nullableBooleanAdapter.toJson(writer, value_.agreed)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}
