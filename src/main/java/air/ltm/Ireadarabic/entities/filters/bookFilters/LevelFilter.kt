/*
 * Represents one reading level as a book filter. Gson fills the level fields from JSON, and the
 * class answers BaseFilter and NotificationDetails queries from them, using the Arabic image URLs
 * for the selected and unselected icons. Identity rests on levelId alone, in equals, hashCode and
 * getFilterId. It writes levelId, levelName and levelImage to a parcel, and the parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters

import air.ltm.Ireadarabic.entities.models.assignments.NotificationDetails
import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LevelFilter() : BookFilter(),BaseFilter, NotificationDetails, Parcelable {

    @SerializedName("worksheet_count") private var worksheetCount : Int = 0
    @SerializedName("level_image_ar") private var levelImageAr: String? = null
    @SerializedName("level_image_en") private var levelImageEn: String? = null
    @SerializedName("level_image_selected_ar") private var levelImageSelectedAr: String? = null
    @SerializedName("level_image_selected_en") private var levelImageSelectedEn: String? = null
    @SerializedName("level_order") private var levelOrder: String? = null
    @SerializedName("book_count") private var bookCount : Int = 0
    @SerializedName("video_count") private var videoCount : Int = 0
    @SerializedName("teacher_notification_enrichment_notification_mobile") private val teacherNotificationMobile: String? = ""
    @SerializedName("level_id") private var levelId: String? = null
    @SerializedName("level_name") var levelName: String? = null
        private set
    @SerializedName("level_image") private var levelImage: String? = null

    /**
     * Restores the three parcelled strings and sets type to level; every other field keeps its
     * default.
     */
    constructor(parcel: Parcel) : this() {
        levelId = parcel.readString()
        levelName = parcel.readString()
        levelImage = parcel.readString()
        type = "level"
    }

    var id: String?
        get() = levelId
        // The given id is stored as the levelId.
        set(id) {
            levelId = id
        }
    var name: String?
        get() = levelImage
        set(name) {
            levelImage = name
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelFilter) return false

        val that = other as LevelFilter?

        return levelId == that!!.levelId
    }

    override fun hashCode(): Int {
        // Agrees with equals: equal levelIds give equal hashes, and a null id hashes to 0.
        return if (levelId != null) levelId!!.hashCode() else 0

    }

    override fun getChildList(): List<BaseFilter>? = null
    override fun getFilterId(): String? = levelId
    override fun getSelectedURL(): String? = levelImageSelectedAr
    override fun getUnselectedURL(): String? = levelImageAr
    /**
     * Falls back to levelName when levelImage is null or empty; with levelImage empty and
     * levelName Level 1, the title is Level 1.
     */
    override fun getTitle(): String? = if (levelImage == null || levelImage!!.isEmpty()) levelName else levelImage

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The superclass writes nothing, so only the three strings below go into the parcel.
        super.writeToParcel(parcel, flags)
        parcel.writeString(levelId)
        parcel.writeString(levelName)
        parcel.writeString(levelImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LevelFilter> {
        override fun createFromParcel(parcel: Parcel): LevelFilter {
            return LevelFilter(parcel)
        }

        override fun newArray(size: Int): Array<LevelFilter?> {
            return arrayOfNulls(size)
        }
    }
}
