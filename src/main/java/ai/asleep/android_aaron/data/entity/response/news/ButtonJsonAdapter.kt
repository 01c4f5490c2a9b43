/*
 * Converts Button to and from JSON through Moshi delegate adapters built once per Moshi instance.
 * fromJson reads keys into locals and uses a bit mask to track which of the two defaulted
 * properties, app_scheme and role, appeared. If both appeared, it calls the primary constructor.
 * Otherwise it calls Kotlin's synthetic defaults constructor by reflection, so absent fields take
 * their declared defaults. toJson writes the four keys in a fixed order.
 */
package ai.asleep.android_aaron.data.entity.response.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ButtonJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Button>() {
    private val options: JsonReader.Options = JsonReader.Options.of("app_scheme", "role",
            "style", "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "appScheme")

    private val nullableNewsRoleAdapter: JsonAdapter<NewsRole?> = moshi.adapter(NewsRole::class.java,
            emptySet(), "role")

    private val nullableButtonStyleAdapter: JsonAdapter<ButtonStyle?> =
            moshi.adapter(ButtonStyle::class.java, emptySet(), "style")

    override fun toString(): String = "GeneratedJsonAdapter(Button)"

    @Volatile
    private var constructorRef: Constructor<Button>? = null

    override fun fromJson(reader: JsonReader): Button {
        var appScheme: String? = null
        var role: NewsRole? = null
        var style: ButtonStyle? = null
        var text: String? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appScheme = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    role = nullableNewsRoleAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                // style and text have no defaults, so they leave the mask alone and stay null when
                // absent.
                2 -> style = nullableButtonStyleAdapter.fromJson(reader)
                3 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0x1 and 0x2 cleared, so it means both app_scheme and role were
        // present; if only app_scheme came, the mask is -2 and the reflective path runs.
        return if (mask == -4) {
            Button(
                appScheme = appScheme,
                role = role,
                style = style,
                text = text
            )
        } else {
            // The defaults constructor takes the four fields plus the int mask and a marker; set
            // bits in the mask tell it which parameters to replace with their defaults.
            val localConstructor = constructorRef ?:
            Button::class.java.getDeclaredConstructor(String::class.java,
                    NewsRole::class.java,
                    ButtonStyle::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                appScheme,
                role,
                style,
                text,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Button?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_scheme")
        nullableStringAdapter.toJson(writer, value_.appScheme)

        writer.name("role")
        nullableNewsRoleAdapter.toJson(writer, value_.role)

        writer.name("style")
        nullableButtonStyleAdapter.toJson(writer, value_.style)

        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)

        writer.endObject()
    }
}
