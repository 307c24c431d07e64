/*
 * Supplies FilesFilterCategory objects for Parcelable use: createFromParcel reads nothing from the
 * parcel and returns a fresh default instance, and newArray returns all-null arrays.
 */
package app.files.parcel

import android.os.Parcel
import android.os.Parcelable
import ltm.teacher.dash.entities.content.filters.files.FilesFilterCategory

class FilesFilterCategoryCreator : Parcelable.Creator<FilesFilterCategory?> {
    override fun createFromParcel(parcel: Parcel): FilesFilterCategory? {
        return FilesFilterCategory()
    }

    override fun newArray(size: Int): Array<FilesFilterCategory?> {
        return arrayOfNulls(size)
    }
}
