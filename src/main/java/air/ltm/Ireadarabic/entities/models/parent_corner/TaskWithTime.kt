/*
 * Pairs a task type with the time spent on it in seconds, both kept as strings exactly as they
 * arrive in JSON. It is Parcelable, writing and then reading the two strings in the same order.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TaskWithTime (
    @SerializedName("task_type") val task_type: String? = null,
    @SerializedName("spent_time_second") val spent_time_second: String? = null
        ) : Parcelable {
    /**
     * spent_time_second stays text, so a value such as "90" must be parsed before callers can add
     * or compare durations.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(task_type)
        parcel.writeString(spent_time_second)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskWithTime> {
        override fun createFromParcel(parcel: Parcel): TaskWithTime {
            return TaskWithTime(parcel)
        }

        override fun newArray(size: Int): Array<TaskWithTime?> {
            return arrayOfNulls(size)
        }
    }
}
