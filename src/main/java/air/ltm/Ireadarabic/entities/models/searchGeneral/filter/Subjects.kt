/*
 * Holds a filter's subject tree as parsed by Gson: a list of top-level subjects plus a map from a
 * string key to a list of child subjects. It can be passed between Android components as a Parcel.
 * writeToParcel and Creator.createFromParcel share one hand-written layout, so a change to one
 * must be mirrored in the other.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Subjects
    (
    @SerializedName("main_subjects") val main_subjects: List<Main_subjects>,
    @SerializedName("sub_subjects") val sub_subjects: Map<String, List<Main_subjects>>
): Parcelable{

    class Creator : Parcelable.Creator<Subjects> {
        override fun createFromParcel(parcel: Parcel): Subjects {
            val main_subjects_size = parcel.readInt()
            val main_subjects = mutableListOf<Main_subjects>()
            for (i in 0 until main_subjects_size) {
                // Each element is rebuilt through the Main_subjects creator, so it must read
                // exactly what Main_subjects.writeToParcel wrote.
                main_subjects.add(parcelableCreator<Main_subjects>().createFromParcel(parcel))
            }
            val sub_subjects_size = parcel.readInt()
            // Keys are typed nullable because Parcel.readString returns String?.
            val sub_subjects = mutableMapOf<String?, List<Main_subjects>>()
            for (i in 0 until sub_subjects_size) {
                val key = parcel.readString()
                val value_size = parcel.readInt()
                val value = mutableListOf<Main_subjects>()
                for (j in 0 until value_size) {
                    value.add(parcelableCreator<Main_subjects>().createFromParcel(parcel))
                }
                sub_subjects[key] = value
            }
            // Keys are stored as read, without a null check.
            @Suppress("UNCHECKED_CAST")
            return Subjects(main_subjects, sub_subjects as Map<String, List<Main_subjects>>)
        }

        override fun newArray(size: Int): Array<Subjects?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subjects> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(main_subjects.size)
        main_subjects.forEach {
            it.writeToParcel(dest, flags)
        }
        // Example layout: two main subjects and one key holding three children are written as int
        // 2, two subjects, int 1, the key, int 3, three subjects.
        dest.writeInt(sub_subjects.size)
        sub_subjects.forEach {
            dest.writeString(it.key)
            dest.writeInt(it.value.size)
            it.value.forEach { main_subjects ->
                main_subjects.writeToParcel(dest, flags)
            }
        }
    }
}
