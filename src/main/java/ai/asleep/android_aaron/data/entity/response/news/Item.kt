/*
 * Holds an item's contents text and optional type, and copies it across Parcels by hand. The
 * parcel holds the contents string, then an int flag (0 for null, 1 for present), and only when
 * the flag is 1, ItemType's own parcel data, which is read back through ItemType.CREATOR in the
 * same order.
 */
package ai.asleep.android_aaron.data.entity.response.news

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Item(
    @Json(name = "contents") val contents: String?,
    @Json(name = "item_type") val itemType: ItemType?
) : Parcelable {
    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = Creator()
    }

    class Creator : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel) =
            Item(
                parcel.readString(),
                if (parcel.readInt()==0) null else ItemType.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contents)
        if (itemType==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            itemType.writeToParcel(parcel, flags)
        }
    }
}
