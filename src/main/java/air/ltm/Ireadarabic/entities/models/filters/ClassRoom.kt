/*
 * Models a class as a filter entry whose title is class_name, whose filter id is class_id and
 * whose children are its ClassLevel entries, all filled by Gson from the serialized keys.
 * getChildList gives each level that lacks an id a composite id built from the level id and the
 * class id. Equality and hashing use class_id alone. writeToParcel and the Parcel constructor must
 * handle the strings in the same order.
 */
package air.ltm.Ireadarabic.entities.models.filters

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClassRoom (

    @SerializedName("class_id") var class_id: String? = null,
    @SerializedName("school_id") val school_id: String? = null,
    @SerializedName("grade_id") val grade_id: String? = null,
    @SerializedName("teacher_id") val teacher_id: String? = null,
    @SerializedName("teacher_name") val teacher_name: String? = null,
    @SerializedName("class_name") var class_name: String? = null,
    @SerializedName("class_status") val class_status: String? = null,
    @SerializedName("student_count") val student_count: Int? = 0,
    @SerializedName("class_level") var class_level :List<ClassLevel>? = null,
     var isChecked: Boolean=false,
    var isExpanded: Boolean= false) : Parcelable, BaseFilter {
       // Reads the values in the order writeToParcel writes them
       constructor(parcel: Parcel) : this(
          class_id = parcel.readString(),
          school_id = parcel.readString(),
          grade_id = parcel.readString(),
          teacher_id = parcel.readString(),
          class_name = parcel.readString(),
          class_status = parcel.readString()

       )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(class_id)
        parcel.writeString(school_id)
        parcel.writeString(grade_id)
        parcel.writeString(teacher_id)
        parcel.writeString(class_name)
        parcel.writeString(class_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getTitle(): String? {
        return class_name
    }

    override fun getFilterId(): String? {
        return class_id
    }

    // Levels without an id get one derived from their level id and this class
    override fun getChildList(): List<ClassLevel>? {
        // Example: a level with level_id "3" in class "12" gets id "3-12" and parentId "12", and a
        // null level_id gives "null-12". Levels that already have an id are skipped, so repeated
        // calls change nothing. Because ClassLevel equality uses only id, the same level under two
        // classes becomes two unequal entries. The level objects in class_level are themselves
        // changed.
        class_level?.forEach {

            if(it.id == null){
                it.id = "${it.level_id}-$class_id"
                it.parentId = class_id
            }
        }
        return class_level
    }

    companion object CREATOR : Parcelable.Creator<ClassRoom> {
        override fun createFromParcel(parcel: Parcel): ClassRoom {
            return ClassRoom(parcel)
        }

        override fun newArray(size: Int): Array<ClassRoom?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only class_id is compared, so rooms with the same class_id are equal whatever their names,
     * levels or flags.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ClassRoom) return false

        if (class_id != other.class_id) return false

        return true
    }

    /**
     * Hashes class_id, or gives 0 when it is null, in step with equals.
     */
    override fun hashCode(): Int {
        return class_id?.hashCode() ?: 0
    }


}
