/*
 * Moshi-mapped terms record that can also be passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel must walk the nine fields in the same order. Nullable
 * Booleans are written as a presence flag followed by the value, and strings are written directly.
 */
package ai.asleep.android_aaron.data.entity.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Terms(
    @Json(name = "agreed")
    val agreed: Boolean?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "key")
    val key: String?,
    @Json(name = "need_alert")
    val needAlert: Boolean?,
    @Json(name = "required")
    val required: Boolean?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "updated_at")
    val updatedAt: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "version")
    val version: String?
) : Parcelable {
    /**
     * Zero signals that no file descriptors or other special objects are flattened into the
     * parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Nullable Boolean encoding: null writes a single 0, otherwise 1 and then the value,
            // so false becomes 1, 0 and true becomes 1, 1.
            if (agreed == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The qualified this refers to the Terms property, because run makes the Parcel
                // the receiver inside this block.
                writeInt((if (this@Terms.agreed) 1 else 0))
            }

            writeString(description)
            writeString(key)

            if (needAlert == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (this@Terms.needAlert) 1 else 0))
            }

            if (required == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (this@Terms.required) 1 else 0))
            }

            writeString(title)
            writeString(updatedAt)
            writeString(url)
            writeString(version)
        }
    }

    companion object CREATOR : Parcelable.Creator<Terms> {

        override fun createFromParcel(parcel: Parcel): Terms {
            return parcel.run {
                // Arguments are read in the exact order writeToParcel wrote them, so reordering
                // either side shifts every later field.
                Terms(
                    agreed = when (readInt()) {
                        // A 0 flag means null and no second int is read; any other flag reads the
                        // value, where nonzero means true.
                        0 -> { null }
                        else -> {
                            (readInt() != 0)
                        }
                    },
                    description = readString(),
                    key = readString(),
                    needAlert = when(readInt()) {
                        0 -> { null }
                        else -> {
                            (readInt() != 0)
                        }
                    },
                    required = when(readInt()) {
                        0 -> { null }
                        else -> {
                            (readInt() != 0)
                        }
                    },
                    title = readString(),
                    updatedAt = readString(),
                    url = readString(),
                    version = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<Terms?> {
            return arrayOfNulls(size)
        }
    }
}
