/*
 * Holds one level exam record and its bilingual label, and passes it between Android components as
 * a Parcel. writeToParcel writes six strings and then the label; the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package air.ltm.Ireadarabic.entities.firebaseModels

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import air.ltm.Ireadarabic.utilities.AppPreferences

data class LevelExamFB(
    val type: String? = null,
    val exam_id: String? = null,
    val level_exam_id: String? = null,
    val level_exam_name: String? = null,
    val level_exam_url: String? = null,
    val level_exam_status: String? = null,
    val level_exam_lable: LevelExamLabel? = null
) : Parcelable {
	/**
	 * Field reads must match the write order exactly, and the label's class loader lets the nested
	 * Parcelable be rebuilt.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readParcelable(LevelExamLabel::class.java.classLoader)) {
	}
	
	/**
	 * Only the stored "language" value "ar" selects Arabic; any other or missing value gives
	 * English, and a null label or text comes back as the string "null".
	 */
	fun getLabel(context: Context):String{
		return if(AppPreferences.getInstance(context).getString("language") == "ar"){
			level_exam_lable?.ar.toString()
		}else{
			level_exam_lable?.en.toString()
		}
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(type)
		parcel.writeString(exam_id)
		parcel.writeString(level_exam_id)
		parcel.writeString(level_exam_name)
		parcel.writeString(level_exam_url)
		parcel.writeString(level_exam_status)
		parcel.writeParcelable(level_exam_lable, flags)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<LevelExamFB> {
		override fun createFromParcel(parcel: Parcel): LevelExamFB {
			return LevelExamFB(parcel)
		}
		
		override fun newArray(size: Int): Array<LevelExamFB?> {
			return arrayOfNulls(size)
		}
	}
}
