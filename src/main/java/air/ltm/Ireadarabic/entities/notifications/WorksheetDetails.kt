/*
 * Carries a worksheet's notification fields as nullable strings, which Gson fills by the keys in
 * the annotations, and flattens them into an Android Parcel for the CREATOR companion to rebuild.
 * Nineteen values come through the constructor and are parcelled. assignmentStatus and completed
 * are declared in the body, are filled by Gson or by assignment, and are not written by
 * writeToParcel. equals, hashCode and toString cover all 21 values, and contentId and lang can be
 * replaced after construction through the setters below.
 */
package air.ltm.Ireadarabic.entities.notifications

import air.ltm.Ireadarabic.entities.models.assignments.NotificationDetails
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import notifications.parcel.WorksheetDetailsCreator

/**
 * Constructor parameters default to null. Among them only workSheetId, mauthorId, teacherId,
 * workSheetName, workSheetFileName, contentId and lang are var; the rest stay fixed once the
 * instance is built.
 */
class WorksheetDetails(@field:SerializedName("workSheet_id") var workSheetId: String? = null, @field:SerializedName("mauthor_id") var mauthorId: String? = null, @field:SerializedName("teacher_id") var teacherId: String? = null,
                        @field:SerializedName("workSheet_category_id") private val workSheetCategoryId: String? = null, @field:SerializedName("workSheet_name") var workSheetName: String? = null,
                        @field:SerializedName("workSheet_status") private val workSheetStatus: String? = null, @field:SerializedName("workSheet_file_name") var workSheetFileName: String? = null,
                        @field:SerializedName("workSheet_order") private val workSheetOrder: String? = null, @field:SerializedName("workSheet_addition_ts") private val workSheetAdditionTs: String? = null, @field:SerializedName("workSheet_update_ts") private val workSheetUpdateTs: String? = null,
                        @field:SerializedName("workSheet_category_name") private val workSheetCategoryName: String? = null, @field:SerializedName("workSheet_category_status") private val workSheetCategoryStatus: String? = null,
                        @field:SerializedName("workSheet_category_addition_ts") private val workSheetCategoryAdditionTs: String? = null, @field:SerializedName("workSheet_category_update_ts") private val workSheetCategoryUpdateTs: String? = null,
                        @field:SerializedName("language_id") private val languageId: String? = null, @field:SerializedName("content_id") private var contentId: String? = null, @field:SerializedName("type") private val type: String? = null,
                        @field:SerializedName("lang") private var lang: String? = null, @field:SerializedName("text") val text: String? = null) : NotificationDetails, Parcelable {
    // Lives outside the constructor, so it starts null and is set by Gson from assignment_status
    // or by a caller; it is not part of the parcel written below.
    @SerializedName("assignment_status")
    var assignmentStatus: String? = null

    // Like assignmentStatus, this is declared in the body and starts null; it is compared and
    // hashed but not parcelled.
    @SerializedName("completed")
    var completed: String? = null

    // contentId and lang can be set from outside; contentId is read back for notifications
    fun getContentId(): String? = contentId

    // contentId feeds equals and hashCode, so changing it on an instance already used as a key in
    // a hash-based set or map moves its hash, and lookups no longer find it. The same holds for
    // every var here.
    fun setContentId(contentId: String?) {
        this.contentId = contentId
    }

    // Replaces lang, which is written to the parcel and compared in equals, so the new value
    // travels with the next writeToParcel.
    fun setLang(lang: String?) {
        this.lang = lang
    }

    override fun describeContents(): Int {
        return 0
    }

    // Writes 19 strings in constructor order. Reading is positional, so the matching reader must
    // take them in this exact order, and any change here shifts every later field.
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(workSheetId)
        parcel.writeString(mauthorId)
        parcel.writeString(teacherId)
        parcel.writeString(workSheetCategoryId)
        parcel.writeString(workSheetName)
        parcel.writeString(workSheetStatus)
        parcel.writeString(workSheetFileName)
        parcel.writeString(workSheetOrder)
        parcel.writeString(workSheetAdditionTs)
        parcel.writeString(workSheetUpdateTs)
        parcel.writeString(workSheetCategoryName)
        parcel.writeString(workSheetCategoryStatus)
        parcel.writeString(workSheetCategoryAdditionTs)
        parcel.writeString(workSheetCategoryUpdateTs)
        parcel.writeString(languageId)
        parcel.writeString(contentId)
        parcel.writeString(type)
        parcel.writeString(lang)
        parcel.writeString(text)
    }

    override fun toString(): String {
        // Labels mostly follow the JSON key spellings; teacherId is the one that uses the property
        // name.
        return "WorksheetDetails(workSheet_id=$workSheetId, mauthor_id=$mauthorId, teacherId=$teacherId, workSheet_category_id=$workSheetCategoryId, workSheet_name=$workSheetName, workSheet_status=$workSheetStatus, workSheet_file_name=$workSheetFileName, workSheet_order=$workSheetOrder, workSheet_addition_ts=$workSheetAdditionTs, workSheet_update_ts=$workSheetUpdateTs, workSheet_category_name=$workSheetCategoryName, workSheet_category_status=$workSheetCategoryStatus, workSheet_category_addition_ts=$workSheetCategoryAdditionTs, workSheet_category_update_ts=$workSheetCategoryUpdateTs, language_id=$languageId, content_id=$contentId, type=$type, lang=$lang, text=$text, assignment_status=$assignmentStatus, completed=$completed)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check admits only WorksheetDetails itself, and equals stays
        // symmetric.
        if (other !is WorksheetDetails) return false

        if (workSheetId != other.workSheetId) return false
        if (mauthorId != other.mauthorId) return false
        if (teacherId != other.teacherId) return false
        if (workSheetCategoryId != other.workSheetCategoryId) return false
        if (workSheetName != other.workSheetName) return false
        if (workSheetStatus != other.workSheetStatus) return false
        if (workSheetFileName != other.workSheetFileName) return false
        if (workSheetOrder != other.workSheetOrder) return false
        if (workSheetAdditionTs != other.workSheetAdditionTs) return false
        if (workSheetUpdateTs != other.workSheetUpdateTs) return false
        if (workSheetCategoryName != other.workSheetCategoryName) return false
        if (workSheetCategoryStatus != other.workSheetCategoryStatus) return false
        if (workSheetCategoryAdditionTs != other.workSheetCategoryAdditionTs) return false
        if (workSheetCategoryUpdateTs != other.workSheetCategoryUpdateTs) return false
        if (languageId != other.languageId) return false
        if (contentId != other.contentId) return false
        if (type != other.type) return false
        if (lang != other.lang) return false
        if (text != other.text) return false
        // The two body-declared properties take part in equality alongside the 19 constructor
        // values.
        if (assignmentStatus != other.assignmentStatus) return false
        if (completed != other.completed) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step takes 31 times the running result and adds the next field's hash, with null
        // counted as 0 and overflow wrapping. The last term is completed, so with only completed
        // set to "a" the result is 97; with only assignmentStatus set to "a" it is 97 times 31,
        // which is 3007.
        var result = workSheetId?.hashCode() ?: 0
        result = 31 * result + (mauthorId?.hashCode() ?: 0)
        result = 31 * result + (teacherId?.hashCode() ?: 0)
        result = 31 * result + (workSheetCategoryId?.hashCode() ?: 0)
        result = 31 * result + (workSheetName?.hashCode() ?: 0)
        result = 31 * result + (workSheetStatus?.hashCode() ?: 0)
        result = 31 * result + (workSheetFileName?.hashCode() ?: 0)
        result = 31 * result + (workSheetOrder?.hashCode() ?: 0)
        result = 31 * result + (workSheetAdditionTs?.hashCode() ?: 0)
        result = 31 * result + (workSheetUpdateTs?.hashCode() ?: 0)
        result = 31 * result + (workSheetCategoryName?.hashCode() ?: 0)
        result = 31 * result + (workSheetCategoryStatus?.hashCode() ?: 0)
        result = 31 * result + (workSheetCategoryAdditionTs?.hashCode() ?: 0)
        result = 31 * result + (workSheetCategoryUpdateTs?.hashCode() ?: 0)
        result = 31 * result + (languageId?.hashCode() ?: 0)
        result = 31 * result + (contentId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (lang?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (assignmentStatus?.hashCode() ?: 0)
        result = 31 * result + (completed?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field of WorksheetDetails, the name and form
         * Android's Parcelable machinery looks up.
         */
        @JvmField
        val CREATOR = WorksheetDetailsCreator()
    }
}
