/*
 * Converts Bridge objects to and from JSON objects with the keys action and payload. Reading walks
 * the object's names once and stores each known value in a local variable. Any other key is
 * skipped along with its value. A missing key is reported only after the whole object has been
 * read. The nested payload goes through the Payload adapter from the same Moshi instance, so
 * Payload's own rules apply inside it.
 */
package ai.asleep.android_aaron.data.entity.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The [JsonAdapter] implementation for [Bridge].
 *
 * @see Bridge
 */
internal class BridgeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Bridge>() {
    /**
     * Index 0 is action and index 1 is payload; selectName returns these positions, or -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action",
        "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "action")

    private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java,
        emptySet(), "payload")

    public override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Bridge").append(')')
        }

    public override fun fromJson(reader: JsonReader): Bridge {
        var action: String? = null
        var payload: Payload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key throws at once, while an absent key is
                // caught only after endObject; if a key repeats, the later value replaces the
                // earlier one.
                0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "action", reader)
                1 -> payload = payloadAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Bridge(
            action = action ?: throw Util.missingProperty("action", "action", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Bridge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, in the fixed order action then payload.
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
