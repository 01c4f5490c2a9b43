/*
 * Lists the content kinds of a news item. Moshi maps each constant by its @Json name, while a
 * Parcel stores the constant's Kotlin name, for example IMAGE_FILL rather than IMAGE-FILL.
 */
package ai.asleep.android_aaron.data.entity.response.news

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class ItemType(val type: String) : Parcelable {
    @Json(name = "TITLE")
    TITLE("TITLE"),

    @Json(name = "DESCRIPTION")
    DESCRIPTION("DESCRIPTION"),

    @Json(name = "EMOJI")
    EMOJI("EMOJI"),

    @Json(name = "IMAGE-FILL")
    IMAGE_FILL("IMAGE-FILL"),

    @Json(name = "IMAGE-FIT")
    IMAGE_FIT("IMAGE-FIT");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ItemType> {
        override fun createFromParcel(parcel: Parcel): ItemType {
            // valueOf throws when the name matches no constant, and !! throws when the stored
            // string is null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ItemType?> {
            return arrayOfNulls(size)
        }
    }
}
