/*
 * Holds a student's reminder as three nullable strings, whose Gson names are fixed by
 * SerializedName, and passes it through a Parcel. writeToParcel and the Parcel constructor handle
 * student_id, hour and day in the same order, so any added field must go into both at the same
 * position.
 */
package air.ltm.Ireadarabic.entities.models.StudentReminder

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StudentReminder(
    @SerializedName("student_id")
    val student_id: String? = null,
    @SerializedName("hour")
    val hour: String? = null,
    @SerializedName("day")
    val day: String? = null
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString()) {
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(student_id)
		parcel.writeString(hour)
		parcel.writeString(day)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<StudentReminder> {
		override fun createFromParcel(parcel: Parcel): StudentReminder {
			return StudentReminder(parcel)
		}
		
		override fun newArray(size: Int): Array<StudentReminder?> {
			return arrayOfNulls(size)
		}
	}
}
