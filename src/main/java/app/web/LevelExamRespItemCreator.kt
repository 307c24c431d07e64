/*
 * Rebuilds a LevelExamRespItem from a parcel as a new default instance, reading no parcel data,
 * and creates nullable arrays of the requested size.
 */
package app.web

import air.ltm.Ireadarabic.levelexam.LevelExamRespItem
import android.os.Parcel
import android.os.Parcelable

class LevelExamRespItemCreator :
    Parcelable.Creator<LevelExamRespItem> {

    override fun createFromParcel(parcel: Parcel): LevelExamRespItem =
        LevelExamRespItem()

    override fun newArray(size: Int): Array<LevelExamRespItem?> =
        arrayOfNulls(size)
}
