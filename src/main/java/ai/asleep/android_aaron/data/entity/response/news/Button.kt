/*
 * Holds a button's optional scheme, role, style and text, and copies it across Android Parcels by
 * hand. writeToParcel and Creator.createFromParcel must keep the same field order: a nullable
 * string, then for each enum an int flag (0 for null, 1 for present) followed by its constant
 * name, then the text.
 */
package ai.asleep.android_aaron.data.entity.response.news

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Button(
    @Json(name = "app_scheme") val appScheme: String? = null,
    @Json(name = "role") val role: NewsRole? = null,
    @Json(name = "style") val style: ButtonStyle?,
    @Json(name = "text") val text: String?
) : Parcelable {
    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<Button> = Creator()
    }

    class Creator : Parcelable.Creator<Button> {
        override fun createFromParcel(parcel: Parcel) =
            Button(
                parcel.readString(),
                if (parcel.readInt()==0) null else NewsRole.valueOf(parcel.readString()!!),
                if (parcel.readInt()==0) null else ButtonStyle.valueOf(parcel.readString()!!),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appScheme)
        if (role==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(role.name)
        }
        if (style==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(style.name)
        }
        parcel.writeString(text)
    }
}
