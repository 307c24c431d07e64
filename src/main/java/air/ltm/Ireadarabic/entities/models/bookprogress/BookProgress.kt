/*
 * Parcelable model that adds a Gson-mapped book_title string to the fields inherited from
 * BookItemObj.
 */
package air.ltm.Ireadarabic.entities.models.bookprogress

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookProgress (
    @SerializedName("book_title")
    val book_title: String? = null
) : BookItemObj() , Parcelable
