/*
 * Lists the placements of a news entry. Moshi maps each constant by its colon-separated @Json
 * name, while a Parcel holds the constant's Kotlin name, for example LAUNCH_SHEET rather than
 * LAUNCH:WRAP:SHEET.
 */
package ai.asleep.android_aaron.data.entity.response.news

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class NewsType(val type: String) : Parcelable {
    @Json(name = "LAUNCH:WRAP:SHEET")
    LAUNCH_SHEET("LAUNCH:WRAP:SHEET"),

    @Json(name = "SLEEP:TOP:CARD")
    SLEEP_TOP_CARD("SLEEP:TOP:CARD"),

    @Json(name = "SLEEP:BOTTOM:CARD")
    SLEEP_BOTTOM_CARD("SLEEP:BOTTOM:CARD");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<NewsType> {
        override fun createFromParcel(parcel: Parcel): NewsType {
            // valueOf throws for a name that no constant has, and !! throws if null was stored.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NewsType?> {
            return arrayOfNulls(size)
        }
    }
}
