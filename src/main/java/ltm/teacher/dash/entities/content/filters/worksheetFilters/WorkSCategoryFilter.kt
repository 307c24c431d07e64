/*
 * Gson model of one worksheet category that serves as a leaf BaseFilter. The filter id comes from
 * "workSheet_category_id" and the title from "workSheet_category_name". Those key names must match
 * the JSON exactly, including the capital S. getChildList is always null. The status, language,
 * content, type, lang and text fields are private and have no reader in this class.
 */
package ltm.teacher.dash.entities.content.filters.worksheetFilters

import app.worksheet.WorksheetCategoryFilterCreator
import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WorkSCategoryFilter : BaseFilter, Parcelable {

    override fun getFilterId(): String? = workSheetCategoryId

    /**
     * Unlike VidCategoryFilter, which takes its title from "text", this title is the category name
     * itself.
     */
    override fun getTitle(): String? = workSheetCategoryName

    override fun getChildList(): List<BaseFilter>? = null

    @SerializedName("workSheet_category_id")
    var workSheetCategoryId: String? = null
        private set

    @SerializedName("workSheet_category_name")
    var workSheetCategoryName: String? = null
        private set

    @SerializedName("workSheet_category_status")
    private var workSheetCategoryStatus: String? = null

    @SerializedName("language_id")
    private var languageId: String? = null

    @SerializedName("content_id")
    private var contentId: String? = null

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("lang")
    private var lang: String? = null

    @SerializedName("text")
    private var text: String? = null

    companion object {
        @JvmField
        val CREATOR = WorksheetCategoryFilterCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing is written to the parcel
    }
}
