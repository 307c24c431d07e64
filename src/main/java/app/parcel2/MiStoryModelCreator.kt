package app.parcel2

import kotlinx.parcelize.parcelableCreator
import air.ltm.Ireadarabic.entities.models.commonsettings.Data
import air.ltm.Ireadarabic.stories.entity.MiStoryModel
import android.os.Parcel
import android.os.Parcelable

class MiStoryModelCreator() : Parcelable.Creator<MiStoryModel> {
    override fun createFromParcel(parcel: Parcel): MiStoryModel {
        // Reads must match the write order exactly: eight strings, a presence flag, then a count
        // and the reactions, then two booleans.
        val readString = parcel.readString()
        val readString2 = parcel.readString()
        val readString3 = parcel.readString()
        val readString4 = parcel.readString()
        val readString5 = parcel.readString()
        val readString6 = parcel.readString()
        val readString7 = parcel.readString()
        val readString8 = parcel.readString()
        var arrayList: ArrayList<Data.Reaction>? = null
        // A zero flag means the list was written as null, which is distinct from an empty list.
        if (parcel.readInt() != 0) {
            val readInt = parcel.readInt()
            arrayList = ArrayList(readInt)
            for (i in 0..<readInt) {
                arrayList.add(parcelableCreator<Data.Reaction>().createFromParcel(parcel))
            }
        }
        return MiStoryModel(
            readString,
            readString2,
            readString3,
            readString4,
            readString5,
            readString6,
            readString7,
            readString8,
            arrayList,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<MiStoryModel?> {
        return arrayOfNulls(size)
    }
}
