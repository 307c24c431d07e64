/*
 * Holds a landing list of books with mobile and web cover image URLs and a show-more value, mapped
 * from JSON by Gson and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: book count, then each book, then the
 * three strings.
 */
package air.ltm.Ireadarabic.entities.models.books

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BooksLandingList(

	@field:SerializedName("books_list")
	val booksList: List<Book>,

	@field:SerializedName("cover_image_url_mobile")
	val coverImageUrlMobile: String?,

	@field:SerializedName("cover_image_url_web")
	val coverImageUrlWeb: String?,

	@field:SerializedName("show_more_button")
	val showMoreButton: String?
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<BooksLandingList> {
		override fun createFromParcel(parcel: Parcel): BooksLandingList {
			// The count written first by writeToParcel sizes the list; for example, 3 means three
			// Book parcelables follow before the strings.
			val size = parcel.readInt()
			val books = ArrayList<Book?>(size)
			for (i in 0 until size) {
				// Book is resolved with this class's class loader, and each element is read as
				// nullable before the list is cast.
				books.add(parcel.readParcelable<Book>(BooksLandingList::class.java.classLoader))
			}
			@Suppress("UNCHECKED_CAST")
			val booksList = books as List<Book>
			return BooksLandingList(
				booksList,
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<BooksLandingList?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(booksList.size)
		for (book in booksList) {
			parcel.writeParcelable(book, flags)
		}
		parcel.writeString(coverImageUrlMobile)
		parcel.writeString(coverImageUrlWeb)
		parcel.writeString(showMoreButton)
	}
}
