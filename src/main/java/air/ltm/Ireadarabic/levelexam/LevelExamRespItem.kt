/*
 * Gson maps students_level_exam_id into this item. It implements Parcelable, takes its CREATOR
 * from LevelExamRespItemCreator and returns 0 from describeContents.
 */
package air.ltm.Ireadarabic.levelexam

import android.os.Parcel
import android.os.Parcelable
import app.web.LevelExamRespItemCreator
import com.google.gson.annotations.SerializedName

class LevelExamRespItem : Parcelable {
	@SerializedName("students_level_exam_id")
	private var studentsLevelExamId: String? = null

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
	}

	companion object {
		@JvmField
        val CREATOR = LevelExamRespItemCreator()
	}
}
