/*
 * Holds one page of leaderboard data: paging values, image URLs and the Student rows, all filled
 * by Gson from the keys named in @SerializedName. The fields are private and exposed only through
 * getters, so nothing outside deserialization sets them.
 */
package air.ltm.Ireadarabic.entities.models.reports.leaderboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class StudentList : Parcelable {
    @SerializedName("avatar_path_url")
    private var avatar_path_url: String? = null

    @SerializedName("page_number")
    private var page_number: String? = null

    @SerializedName("total_rows")
    private var total_rows: String? = null

    @SerializedName("serving_url")
    private var serving_url: String? = null

    /**
     * Gson fills this from the student_list array. It stays null, not empty, when the key is
     * absent, so callers of getList must check for null.
     */
    @SerializedName("student_list")
    private var list: ArrayList<Student>? = null

    // Nothing is parcelled; the instance comes back empty
    constructor(`in`: Parcel) : this()

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes no bytes, which matches the Parcel constructor reading none.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}
    fun getAvatar_path_url(): String? {
        return avatar_path_url
    }

    fun getPage_number(): String? {
        return page_number
    }

    fun getList(): ArrayList<Student>? {
        return list
    }

    fun getTotal_rows(): String? {
        return total_rows
    }

    fun getServing_url(): String? {
        return serving_url
    }

    companion object CREATOR : Parcelable.Creator<StudentList> {
        override fun createFromParcel(`in`: Parcel): StudentList {
            return StudentList(`in`)
        }

        override fun newArray(size: Int): Array<StudentList?> {
            return arrayOfNulls(size)
        }
    }
}
