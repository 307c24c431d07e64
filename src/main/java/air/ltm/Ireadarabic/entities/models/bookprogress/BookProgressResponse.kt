/*
 * Response type that builds its AppResponse base from a Parcel and carries one Gson-mapped Book
 * under the data key.
 */
package air.ltm.Ireadarabic.entities.models.bookprogress

import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BookProgressResponse (
    parcel: Parcel,
    @SerializedName("data")
    val data: Book? = null
) :
    AppResponse(parcel), Parcelable
