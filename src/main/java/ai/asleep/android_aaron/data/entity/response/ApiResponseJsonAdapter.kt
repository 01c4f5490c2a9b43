/*
 * Converts ApiResponse<T> to and from JSON for one concrete T, given its resolved type argument.
 * The nested result adapter comes from that argument, so the same class serves every payload type.
 * fromJson collects detail and result in one pass over the object and skips other keys, and it
 * checks result only after the object closes. toJson always writes both keys, in that order.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@OptIn(ExperimentalStdlibApi::class)
class ApiResponseJsonAdapter<T : Any>(
    moshi: Moshi,
    types: Array<out Type>,
) : JsonAdapter<ApiResponse<T>>() {
    init {
        // Exactly one type argument is accepted, matching T; for
        // ApiResponse<CreateSessionResponse> the array holds CreateSessionResponse, and any other
        // count throws IllegalArgumentException.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
                "but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("detail", "result")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "result")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiResponse<T> {
        var message: String? = null
        var result: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // detail may be absent or null, which leaves message null.
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> {
                    result = tNullableAnyAdapter.fromJson(reader)
                    // result is required: a null value fails here, and an absent key fails at
                    // construction.
                    if (result == null) throw Util.unexpectedNull("result", "result", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiResponse(
            message = message,
            result = result ?: throw Util.missingProperty("result", "result", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("result")
        tNullableAnyAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
