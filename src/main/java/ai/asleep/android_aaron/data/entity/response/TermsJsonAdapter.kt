/*
 * Reads and writes Terms as a JSON object with Moshi's streaming API. fromJson matches each key to
 * an index in options and decodes its value with either the shared nullable Boolean adapter or the
 * shared nullable String adapter. It builds Terms after endObject. toJson writes all nine keys in
 * a fixed order using the same two adapters.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class TermsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Terms>() {

    /**
     * Each entry's position is its branch number in fromJson, so need_alert is 3 and version is 8.
     * Inserting a key means renumbering every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "agreed",
        "description",
        "key",
        "need_alert",
        "required",
        "title",
        "updated_at",
        "url",
        "version"
    )
    /**
     * Shared by agreed, need_alert and required; the name passed in is only the first of them.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "agreed")
    /**
     * Shared by all six string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Terms {
        // Absent keys leave their field null, so an empty JSON object yields a Terms with every
        // property null.
        var agreed: Boolean? = null
        var description: String? = null
        var key: String? = null
        var needAlert: Boolean? = null
        var required: Boolean? = null
        var title: String? = null
        var updatedAt: String? = null
        var url: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> agreed = nullableBooleanAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> key = nullableStringAdapter.fromJson(reader)
                // Snake-case JSON keys map to camelCase properties here: need_alert to needAlert,
                // and updated_at to updatedAt at branch 6.
                3 -> needAlert = nullableBooleanAdapter.fromJson(reader)
                4 -> required = nullableBooleanAdapter.fromJson(reader)
                5 -> title = nullableStringAdapter.fromJson(reader)
                6 -> updatedAt = nullableStringAdapter.fromJson(reader)
                7 -> url = nullableStringAdapter.fromJson(reader)
                8 -> version = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Terms(
            agreed = agreed,
            description = description,
            key = key,
            needAlert = needAlert,
            required = required,
            title = title,
            updatedAt = updatedAt,
            url = url,
            version = version
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Terms?) {
        // Null input throws here; wrap the adapter with nullSafe() to accept it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agreed")
        nullableBooleanAdapter.toJson(writer, value_.agreed)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("need_alert")
        nullableBooleanAdapter.toJson(writer, value_.needAlert)
        writer.name("required")
        nullableBooleanAdapter.toJson(writer, value_.required)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Terms)"
}
