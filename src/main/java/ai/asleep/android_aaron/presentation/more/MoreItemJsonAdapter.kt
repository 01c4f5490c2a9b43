/*
 * Converts MoreItem to and from JSON objects. fromJson matches each field name against a fixed
 * option list and reads its value with a String or Boolean adapter. It also records in a bitmask
 * which of the four defaulted fields appeared. When all four appeared it calls the constructor
 * directly; otherwise it calls the synthetic defaults constructor through reflection, which it
 * looks up once and caches. toJson writes the six fields in a fixed order.
 */
package ai.asleep.android_aaron.presentation.more

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoreItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoreItem>() {
    /**
     * The order here sets the indices selectName returns (0 = key through 5 = cdpKey), so
     * reordering it breaks the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "key",
            "title",
            "body",
            "hasIcon",
            "url",
            "cdpKey",
        )

    /**
     * Non-null reads for key and title; the trailing name only labels this lookup in Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "key",
        )

    /**
     * Shared by body, url and cdpKey, whose JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "body",
        )

    /**
     * A JSON null for hasIcon is rejected in fromJson rather than turning into false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "hasIcon",
        )

    /**
     * Filled on the first decode that lacks a defaulted field; concurrent first calls at worst
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MoreItem>? = null

    override fun toString(): String = StringBuilder(30).append("GeneratedJsonAdapter(").append("MoreItem").append(')').toString()

    override fun fromJson(reader: JsonReader): MoreItem {
        var key: String? = null
        var title: String? = null
        var body: String? = null
        var hasIcon = false
        var url: String? = null
        var cdpKey: String? = null
        // Every bit starts set; reading body, hasIcon, url or cdpKey clears bit 2, 3, 4 or 5
        // respectively, and bits still set tell the defaults constructor to use that parameter's
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are dropped together with their values, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails here, but a missing key is only detected after the object
                // ends.
                0 ->
                    key =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("key", "key", reader)

                1 ->
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    hasIcon =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasIcon", "hasIcon", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    cdpKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when bits 2 to 5 are all cleared, i.e. all four defaulted fields appeared;
        // JSON with key, title and url alone leaves 0xffffffef and takes the reflective path.
        if (mask0 == 0xffffffc3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MoreItem(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                body = body,
                hasIcon = hasIcon,
                url = url,
                cdpKey = cdpKey,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                MoreItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // mask0 selects which parameters receive defaults, and the final null fills the marker
            // parameter.
            return localConstructor.newInstance(
                key ?: throw Util.missingProperty("key", "key", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                body,
                hasIcon,
                url,
                cdpKey,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MoreItem?,
    ) {
        // Plain nulls are refused; a nullSafe() wrapper must handle them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields go to the writer as JSON null, so whether they appear depends on
        // its serializeNulls setting.
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("hasIcon")
        booleanAdapter.toJson(writer, value_.hasIcon)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("cdpKey")
        nullableStringAdapter.toJson(writer, value_.cdpKey)
        writer.endObject()
    }
}
