/*
 * Converts SleepImage to and from a JSON object with five keys, using string, integer and boolean
 * adapters taken from the Moshi instance passed in. fromJson matches each key by its index in
 * options and clears one bit in mask0 for every key it sees. When all five appear it calls the
 * primary constructor. Otherwise it looks up a wider constructor by reflection once, keeps it in
 * constructorRef for later calls, and passes it the mask so defaults can fill the absent
 * properties.
 */
package ai.asleep.android_aaron.data.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SleepImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SleepImage>() {
    /**
     * The order of these names fixes the indices 0 to 4 that fromJson branches on, so reordering
     * them without the branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment",
        "image_url",
        "share_image_url",
        "review",
        "isLoading")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "comment")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "review")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isLoading")

    /**
     * A lookup made on one thread is seen by others; if two threads race, both do the same
     * reflective lookup and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<SleepImage>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SleepImage").append(')')
    }

    override fun fromJson(reader: JsonReader): SleepImage {
        var comment: String? = null
        var imageUrl: String? = null
        var shareImageUrl: String? = null
        var review: Int? = null
        // false is only a placeholder; if the key is absent, bit 0x10 stays set and the class
        // default is used instead.
        var isLoading: Boolean = false
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    shareImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    review = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // Unlike the other four keys, an explicit JSON null here is rejected rather
                    // than stored.
                    isLoading = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isLoading", "isLoading", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, meaning every key was read; for example, a
        // missing review leaves bit 8 set, giving -24, so the reflective path is taken.
        if (mask0 == -32) {
            return SleepImage(comment, imageUrl, shareImageUrl, review, isLoading)
        }
        // Some properties were missing: use the synthetic constructor that applies default values
        val localConstructor: Constructor<SleepImage> = this.constructorRef
                ?: SleepImage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Int::class.javaObjectType, Boolean::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that the lookup above asked for.
        return localConstructor.newInstance(comment, imageUrl, shareImageUrl, review, isLoading, mask0, null)
    }

    /**
     * Names are written in the same order as options, each through the adapter that reads it back.
     */
    override fun toJson(writer: JsonWriter, value_: SleepImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("share_image_url")
        nullableStringAdapter.toJson(writer, value_.shareImageUrl)
        writer.name("review")
        nullableIntAdapter.toJson(writer, value_.review)
        writer.name("isLoading")
        booleanAdapter.toJson(writer, value_.isLoading)
        writer.endObject()
    }
}
