/*
 * Converts Item to and from a JSON object with the keys "contents" and "item_type", passing each
 * value to an adapter taken from the Moshi instance given to the constructor. Reading fills two
 * nullable locals and then builds an Item from them. Writing emits both keys in the same order.
 */
package ai.asleep.android_aaron.data.entity.response.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {

    /**
     * The order here fixes what selectName returns: 0 for "contents" and 1 for "item_type".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("contents", "item_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contents")
    private val nullableItemTypeAdapter: JsonAdapter<ItemType?> =
        moshi.adapter(ItemType::class.java, emptySet(), "itemType")

    override fun toString(): String {
        val stringBuilder = StringBuilder(26)
        stringBuilder.append("GeneratedJsonAdapter(Item)")
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): Item {
        reader.beginObject()
        var contents: String? = null
        var itemType: ItemType? = null

        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value. A key seen twice keeps
            // its last value, and an absent key leaves its field null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> contents = this.nullableStringAdapter.fromJson(reader)

                1 -> itemType = this.nullableItemTypeAdapter.fromJson(reader)

                else -> {
                }
            }
        }

        reader.endObject()
        return Item(
            contents,
            itemType
        )
    }

    override fun toJson(writer: JsonWriter, value: Item?) {
        // A null Item is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe() allows nulls.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("contents")
        this.nullableStringAdapter.toJson(writer, value.contents)
        writer.name("item_type")
        this.nullableItemTypeAdapter.toJson(writer, value.itemType)
        writer.endObject()
    }
}
