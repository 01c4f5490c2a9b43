/*
 * Holds an alarm's hour and minute as a Parcelable, so it can travel in a fragment's argument
 * Bundle.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep

import android.os.Parcel
import android.os.Parcelable

data class AlarmTime(
    val alarmTimeHH: Int,
    val alarmTimeMM: Int,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AlarmTime> {
        override fun createFromParcel(parcel: Parcel): AlarmTime {
            return AlarmTime(parcel)
        }

        override fun newArray(size: Int): Array<AlarmTime?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the two ints in the order writeToParcel writes them, hour then minute; changing one
     * order without the other swaps the fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(alarmTimeHH)
        parcel.writeInt(alarmTimeMM)
    }
}
