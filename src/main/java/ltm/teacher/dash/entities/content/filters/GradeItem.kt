/*
 * Describes one grade that Gson reads from JSON and that is exposed through BaseFilter. Its id
 * comes from grade_id and its title from grade_name.
 */
package ltm.teacher.dash.entities.content.filters

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import filter.parcel.GradeItemCreator

class GradeItem : BaseFilter, Parcelable {
    @SerializedName("grade_id")
    val gradeId: String? = null

    @SerializedName("level_id")
    private val levelId: String? = null

    @SerializedName("grade_name")
    val gradeName: String? = null

    @SerializedName("grade_order")
    private val gradeOrder: String? = null

    @SerializedName("grade_age")
    private val gradeAge: String? = null

    override fun getFilterId(): String? = gradeId

    override fun getTitle(): String? = gradeName

    /**
     * Returning null makes each grade a leaf with no nested filters.
     */
    override fun getChildList(): List<BaseFilter>? = null

    override fun describeContents(): Int = 0

    /**
     * Writes nothing, so parceling depends entirely on GradeItemCreator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = GradeItemCreator()
    }
}
