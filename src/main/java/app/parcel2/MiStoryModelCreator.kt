/*
 * Rebuilds a MiStoryModel from a Parcel by reading, in a fixed order, eight nullable strings, an
 * optional reactions list and then two ints turned into booleans. The writer must use the same
 * order, because one misplaced field shifts every later read.
 */
package app.parcel2

import kotlinx.parcelize.parcelableCreator
import air.ltm.Ireadarabic.entities.models.commonsettings.Data
import air.ltm.Ireadarabic.stories.entity.MiStoryModel
import android.os.Parcel
import android.os.Parcelable

class MiStoryModelCreator() : Parcelable.Creator<MiStoryModel> {
    override fun createFromParcel(parcel: Parcel): MiStoryModel {
        val id = parcel.readString()
        val imageUrl = parcel.readString()
        val name = parcel.readString()
        val profileImageUrl = parcel.readString()
        val iconUrl = parcel.readString()
        val text = parcel.readString()
        val title = parcel.readString()
        val buttonText = parcel.readString()
        var reactions: ArrayList<Data.Reaction>? = null
        // A zero flag leaves reactions null. A nonzero flag is followed by a count and that many
        // Reaction records, so flag 1 with count 0 gives an empty list.
        if (parcel.readInt() != 0) {
            val count = parcel.readInt()
            reactions = ArrayList(count)
            for (i in 0..<count) {
                reactions.add(parcelableCreator<Data.Reaction>().createFromParcel(parcel))
            }
        }
        // The two trailing ints are read only after all reactions have been consumed, and argument
        // order fixes which becomes the first boolean.
        return MiStoryModel(
            id,
            imageUrl,
            name,
            profileImageUrl,
            iconUrl,
            text,
            title,
            buttonText,
            reactions,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<MiStoryModel?> {
        return arrayOfNulls(size)
    }
}
