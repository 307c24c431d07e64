/*
 * Models one class level as a filter entry whose title is level_name and whose filter id is id,
 * with no children of its own. Gson fills it from the level_id and level_name keys, and a Parcel
 * carries it, which works only while writeToParcel and the Parcel constructor keep the same field
 * order. Identity rests on id alone.
 */
package air.ltm.Ireadarabic.entities.models.filters

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClassLevel(
    var id: String? = null,
    var parentId: String? = null,
    @SerializedName("level_id") var level_id: String? = null,
    @SerializedName("level_name") val level_name: String? = null,
    var isChecked : Boolean = false) : Parcelable,
    BaseFilter {

    override fun getTitle(): String? {
        return level_name
    }

    override fun getFilterId(): String? {
        return id
    }

    override fun getChildList(): java.util.ArrayList<air.ltm.Ireadarabic.entities.models.filters.BaseFilter>? {
        return null
    }

    // Reads the values in the order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        level_id = parcel.readString(),
        level_name = parcel.readString(),
        id = parcel.readString(),
        parentId = parcel.readString(),
        isChecked = parcel.readByte() != 0.toByte()) {
    }

    /**
     * The checked flag is written as one byte, 1 or 0, and the Parcel constructor reads any
     * nonzero byte back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(level_id)
        parcel.writeString(level_name)
        parcel.writeString(id)
        parcel.writeString(parentId)
        parcel.writeByte(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassLevel> {
        override fun createFromParcel(parcel: Parcel): ClassLevel {
            return ClassLevel(parcel)
        }

        override fun newArray(size: Int): Array<ClassLevel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only id is compared, so two levels with the same id but different names or check states are
     * equal, and so are two levels whose ids are both null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ClassLevel) return false

        if (id != other.id) return false

        return true
    }

    /**
     * Hashes id alone, or gives 0 for a null id, so it agrees with equals and hashed sets keep one
     * entry per id.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

}
