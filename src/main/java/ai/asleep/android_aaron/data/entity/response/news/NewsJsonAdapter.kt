/*
 * Reads and writes News as a JSON object with seven snake_case keys, using one adapter per value
 * type taken from the given Moshi instance. fromJson records in a bit mask which keys appeared.
 * When all seven appeared, it calls the primary constructor directly. Otherwise it calls the
 * Kotlin default-argument constructor through reflection, so absent properties take their declared
 * defaults; that constructor is looked up once and cached in constructorRef. toJson writes every
 * key in the same order as the options table.
 */
package ai.asleep.android_aaron.data.entity.response.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsJsonAdapter(moshi: Moshi) : JsonAdapter<News>() {

    /**
     * A key's position in this list is the index selectName returns, and key i clears bit 1 shl i
     * in mask0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "background_image_url", "buttons", "end_time", "id", "items", "news_type",
            "start_time"
        )

    /**
     * Shared by background_image_url, end_time and start_time, since all three are nullable
     * strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundImageUrl")
    private val nullableListOfNullableButtonAdapter: JsonAdapter<List<Button?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Button::class.java
            ), emptySet(), "buttons"
        )
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null is read as null instead of
     * causing a failure.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val nullableListOfNullableItemAdapter: JsonAdapter<List<Item?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Item::class.java
            ), emptySet(), "items"
        )
    private val nullableNewsTypeAdapter: JsonAdapter<NewsType?> =
        moshi.adapter(NewsType::class.java, emptySet(), "newsType")

    override fun toString(): String {
        val stringBuilder = StringBuilder(26)
        stringBuilder.append("GeneratedJsonAdapter(News)")
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): News {
        reader.beginObject()
        // All bits start set, and each key that appears clears its bit. After the loop, the bits
        // still set mark absent properties.
        var mask0 = -1
        var backgroundImageUrl: String? = null
        var buttons: List<Button?>? = null
        var endTime: String? = null
        var id: Int? = null
        var items: List<Item?>? = null
        var newsType: NewsType? = null
        var startTime: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    backgroundImageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    buttons = this.nullableListOfNullableButtonAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    endTime = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    id = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    items = this.nullableListOfNullableItemAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    newsType = this.nullableNewsTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    startTime = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
            }
        }

        reader.endObject()
        // A mask of -128 means bits 0 to 6 are cleared, so all seven keys were present. For
        // example, a payload containing only "id" leaves -1 and 8.inv() = -9, which takes the
        // reflective path.
        if (mask0 == -128) {
            return News(
                backgroundImageUrl,
                buttons,
                endTime,
                id,
                items,
                newsType,
                startTime
            )
        } else {
            // Reflection instantiation
            val localConstructor: Constructor<News> = (constructorRef ?: News::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaObjectType,
                List::class.java,
                NewsType::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Caching means later objects with missing keys skip the getDeclaredConstructor
                // lookup. Concurrent first calls may each look it up and store an equal
                // constructor.
                constructorRef = it
            })

            // Reflection invocation
            val newInstance = localConstructor.newInstance(
                backgroundImageUrl,
                buttons,
                endTime,
                id,
                items,
                newsType,
                startTime,
                mask0,
                null
            )
            // The default-argument constructor treats mask0 as its bitmask and applies the default
            // for every set bit, so with a mask of -9 only id keeps its parsed value.
            return newInstance
        }
    }

    /**
     * Volatile makes a constructor stored by one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<News>? = null

    override fun toJson(writer: JsonWriter, value: News?) {
        // A null News is rejected rather than written; wrapping with nullSafe() allows it.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every key is written even when its value is null; whether those keys reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("background_image_url")
        this.nullableStringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.name("buttons")
        this.nullableListOfNullableButtonAdapter.toJson(writer, value.buttons)
        writer.name("end_time")
        this.nullableStringAdapter.toJson(writer, value.endTime)
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value.id)
        writer.name("items")
        this.nullableListOfNullableItemAdapter.toJson(writer, value.items)
        writer.name("news_type")
        this.nullableNewsTypeAdapter.toJson(writer, value.newsType)
        writer.name("start_time")
        this.nullableStringAdapter.toJson(writer, value.startTime)
        writer.endObject()
    }
}
