/*
 * Holds an exam label in Arabic and English and flattens it into a Parcel. The Parcel constructor,
 * used by CREATOR, must read ar and then en, the order in which writeToParcel writes them.
 */
package air.ltm.Ireadarabic.entities.firebaseModels

import android.os.Parcel
import android.os.Parcelable

data class LevelExamLabel(
    val ar: String? = null,
    val en: String? = null
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString()) {
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(ar)
		parcel.writeString(en)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<LevelExamLabel> {
		override fun createFromParcel(parcel: Parcel): LevelExamLabel {
			return LevelExamLabel(parcel)
		}
		
		override fun newArray(size: Int): Array<LevelExamLabel?> {
			return arrayOfNulls(size)
		}
	}
}
