/*
 * Recreates a VideoCategory from a parcel by returning a new default instance without reading the
 * parcel; newArray returns a null-filled array of that size.
 */
package app.parcel.creators

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.videoFilters.VideoCategory

class VideoCategoryCreator : Parcelable.Creator<VideoCategory> {
    override fun createFromParcel(parcel: Parcel): VideoCategory {
        return VideoCategory()
    }

    override fun newArray(size: Int): Array<VideoCategory?> {
        return arrayOfNulls(size)
    }
}
