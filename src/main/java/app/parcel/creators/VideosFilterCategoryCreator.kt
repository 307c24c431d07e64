/*
 * Recreates a VideosFilterCategory from a parcel as a new default instance without reading the
 * parcel; newArray returns a null-filled array of the requested size.
 */
package app.parcel.creators

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.videoFilters.VideosFilterCategory

class VideosFilterCategoryCreator : Parcelable.Creator<VideosFilterCategory> {
    override fun createFromParcel(parcel: Parcel): VideosFilterCategory {
        return VideosFilterCategory()
    }

    override fun newArray(size: Int): Array<VideosFilterCategory?> {
        return arrayOfNulls(size)
    }
}
