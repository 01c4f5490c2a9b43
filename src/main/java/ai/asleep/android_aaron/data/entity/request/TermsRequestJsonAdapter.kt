/*
 * Converts TermsRequest to and from a JSON object holding an optional "terms" array of Terms
 * objects. Each array element is read or written through whatever adapter Moshi supplies for
 * Terms, so the nested format is set there and not here. An absent terms key yields null, and
 * unknown keys are skipped.
 */
package ai.asleep.android_aaron.data.entity.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TermsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TermsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("terms")

    /**
     * Built from List<Terms>, so Moshi resolves the element adapter for Terms when it creates this
     * field.
     */
    private val nullableListOfTermsAdapter: JsonAdapter<List<Terms>?> = moshi.adapter<List<Terms>?>(Types.newParameterizedType(List::class.java, Terms::class.java), emptySet(), "terms")

    /**
     * 34 equals 21 prefix characters, 12 for TermsRequest and one parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TermsRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): TermsRequest {
        var terms: List<Terms>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> terms = this.nullableListOfTermsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TermsRequest(
            terms = terms
        )
    }

    override fun toJson(writer: JsonWriter, value_: TermsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("terms")
        nullableListOfTermsAdapter.toJson(writer, value_.terms)
        writer.endObject()
    }
}
