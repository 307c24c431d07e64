/*
 * Carries a student's reading tendencies as optional strings, each mapped by Gson from its JSON
 * key. These cover the most used book and video categories, the most used skill, activities, and
 * the most read books, open-library items and assignments. Passing through a Parcel writes the
 * seven strings in declaration order, and CREATOR reads them back in that order through the Parcel
 * constructor.
 */
package air.ltm.Ireadarabic.entities.models.parent_corner

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so two instances with equal strings are still unequal,
 * and there is no generated copy or field-wise toString.
 */
class StudentsTendency (
    @SerializedName("most_book_category") val most_book_category: String? = null,
    @SerializedName("most_video_category") val most_video_category: String? = null,
    @SerializedName("most_skill") val most_skill: String? = null,
    @SerializedName("activities") val activities: String? = null,
    @SerializedName("most_read_books") val most_read_books: String? = null,
    @SerializedName("most_read_openlibrary") val most_read_openlibrary: String? = null,
    @SerializedName("most_read_assignments") val most_read_assignments: String? = null
        ) : Parcelable {
    /**
     * The reads are positional: the Nth readString matches the Nth writeString in writeToParcel. A
     * new property must therefore go in at the same position in both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(most_book_category)
        parcel.writeString(most_video_category)
        parcel.writeString(most_skill)
        parcel.writeString(activities)
        parcel.writeString(most_read_books)
        parcel.writeString(most_read_openlibrary)
        parcel.writeString(most_read_assignments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudentsTendency> {
        override fun createFromParcel(parcel: Parcel): StudentsTendency {
            return StudentsTendency(parcel)
        }

        override fun newArray(size: Int): Array<StudentsTendency?> {
            return arrayOfNulls(size)
        }
    }
}
