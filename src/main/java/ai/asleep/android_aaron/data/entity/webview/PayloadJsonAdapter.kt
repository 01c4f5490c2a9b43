/*
 * Converts Payload objects to and from JSON objects with the keys tab and imageSrc. Both fields
 * share one nullable String adapter, so reading never fails on a missing or null key and just
 * leaves that field null. Unknown keys are skipped together with their values.
 */
package ai.asleep.android_aaron.data.entity.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The [JsonAdapter] implementation for [Payload].
 *
 * @see Payload
 */
internal class PayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Payload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tab",
        "imageSrc")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "tab")

    public override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Payload").append(')')
        }

    public override fun fromJson(reader: JsonReader): Payload {
        var tab: String? = null
        var imageSrc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value replaces the earlier one.
                0 -> tab = nullableStringAdapter.fromJson(reader)
                1 -> imageSrc = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Payload(
            tab = tab,
            imageSrc = imageSrc
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are written on every call; when the writer's serializeNulls is off, Moshi
        // drops a name whose value is null, so a null field is then left out of the output.
        writer.beginObject()
        writer.name("tab")
        nullableStringAdapter.toJson(writer, value_.tab)
        writer.name("imageSrc")
        nullableStringAdapter.toJson(writer, value_.imageSrc)
        writer.endObject()
    }
}
