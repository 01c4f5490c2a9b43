/*
 * Maps InitResponse to and from a JSON object whose only recognised key is report_url. Reading
 * scans every key, stores report_url through a String adapter obtained from Moshi and skips
 * anything else; writing emits that single key.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InitResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("report_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "reportUrl")

    /**
     * The capacity 34 is 21 prefix characters, 12 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("InitResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): InitResponse {
        var reportUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // @Json(name = "report_url") kotlin.String
                    reportUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("reportUrl", "report_url", reader)
                }
                else -> {
                    // Unknown keys and their values are skipped, so {"report_url":"x","extra":{}}
                    // still reads as a report URL of x.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without report_url, including an empty {}, reaches this point with null and
        // throws missingProperty.
        return InitResponse(
            reportUrl = reportUrl ?: throw Util.missingProperty("reportUrl", "report_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InitResponse?) {
        // Null values are refused; use nullSafe when null must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            name("report_url")
            stringAdapter.toJson(writer, value_.reportUrl)
            endObject()
        }
    }
}
