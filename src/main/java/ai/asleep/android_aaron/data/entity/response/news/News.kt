/*
 * Holds one news entry, which is read from JSON through the JsonClass-annotated data class and
 * passed between Android components as a Parcelable. Every property is nullable with a null
 * default, so a JSON object that lacks some keys still yields an instance. writeToParcel and
 * CREATOR.createFromParcel walk the seven fields in the same fixed order. A change to one must be
 * mirrored in the other, or later fields are read from the wrong positions.
 */
package ai.asleep.android_aaron.data.entity.response.news

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class News(
    @Json(name = "background_image_url")
    val backgroundImageUrl: String? = null,
    @Json(name = "buttons")
    val buttons: List<Button?>? = null,
    @Json(name = "end_time")
    val endTime: String? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "items")
    val items: List<Item?>? = null,
    @Json(name = "news_type")
    val newsType: NewsType? = null,
    @Json(name = "start_time")
    val startTime: String? = null
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings go through writeString, which records null itself, so they need no presence
        // flag. Each of the other fields is preceded by 0 when it is null or 1 when it is present.
        parcel.writeString(backgroundImageUrl)
        val sizeButtons = buttons
        if (sizeButtons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A list is laid out as its flag, its size, and then a flag for each element followed
            // by that element's data. For example, [b, null] writes 1, 2, 1, b's fields, 0.
            parcel.writeInt(sizeButtons.size)
            val iteratorButtons = sizeButtons.iterator()
            while (iteratorButtons.hasNext()) {
                val nextButtons = iteratorButtons.next()
                if (nextButtons == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    nextButtons.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(endTime)
        val sizeId = id
        if (sizeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sizeId)
        }
        val sizeItems = items
        if (sizeItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sizeItems.size)
            val iteratorItems = sizeItems.iterator()
            while (iteratorItems.hasNext()) {
                val nextItems = iteratorItems.next()
                if (nextItems == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    nextItems.writeToParcel(parcel, flags)
                }
            }
        }
        if (newsType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // NewsType writes only its constant name, and NewsType.CREATOR reads that name back.
            newsType.writeToParcel(parcel, flags)
        }
        parcel.writeString(startTime)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<News> = object : Parcelable.Creator<News> {
            override fun createFromParcel(parcel: Parcel): News {
                val backgroundImageUrl = parcel.readString()
                val buttons = if (parcel.readInt() == 0) {
                    null
                } else {
                    val buttonsSize = parcel.readInt()
                    // The capacity comes from the stored size. Each element reads its own 0/1 flag
                    // again before Button.CREATOR is asked to read any data.
                    ArrayList<Button?>(buttonsSize).apply {
                        repeat(buttonsSize) {
                            add(
                                if (parcel.readInt() == 0) null else Button.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }
                }
                val endTime = parcel.readString()
                // The first readInt is the presence flag; the id itself is read only when that
                // flag is 1.
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                val items = if (parcel.readInt() == 0) {
                    null
                } else {
                    val itemsSize = parcel.readInt()
                    ArrayList<Item?>(itemsSize).apply {
                        repeat(itemsSize) {
                            add(
                                if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }
                }
                val newsType = if (parcel.readInt() == 0) null else NewsType.CREATOR.createFromParcel(
                    parcel
                )
                val startTime = parcel.readString()
                // The arguments follow the constructor's positional order, which matches the write
                // order above.
                return News(backgroundImageUrl, buttons, endTime, id, items, newsType, startTime)
            }

            override fun newArray(size: Int): Array<News?> {
                return arrayOfNulls(size)
            }
        }
    }
}
