/*
 * Carries a book's audio URL, its learning-outcome entries and its word entries, mapped from JSON
 * by Gson and sent through Android Parcels. The outer writeToParcel writes the URL, then a count
 * and the entries for each list, calling each nested type's own writeToParcel inline.
 * createFromParcel reads them back in that same order through the nested CREATOR objects. The
 * nested colorIndex and isExpanded fields have no SerializedName, yet they travel in the parcel
 * with the JSON fields.
 */
package air.ltm.Ireadarabic.entities.models.books

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BooksWordsAndLocs(
	@SerializedName("audio_url")
	val audioUrl: String,

	@SerializedName("book_loc")
	val bookLoc: List<BookLoc>,

	@SerializedName("book_words")
	val bookWords: List<BookWord>
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<BooksWordsAndLocs> {
		override fun createFromParcel(parcel: Parcel): BooksWordsAndLocs {
			val audioUrl = parcel.readString()
			val bookLocCount = parcel.readInt()
			val bookLoc = ArrayList<BookLoc>(bookLocCount)
			for (i in 0 until bookLocCount) {
				// Entries carry no per-item header, so BookLoc's creator reads them directly; a
				// two-item list is the int 2 followed by two string-then-int pairs.
				bookLoc.add(BookLoc.createFromParcel(parcel))
			}
			val bookWordCount = parcel.readInt()
			val bookWords = ArrayList<BookWord>(bookWordCount)
			for (i in 0 until bookWordCount) {
				bookWords.add(BookWord.createFromParcel(parcel))
			}
			// audioUrl!! throws NullPointerException if the parcel held a null string, since the
			// property is non-null.
			return BooksWordsAndLocs(
				audioUrl!!,
				bookLoc,
				bookWords
			)
		}

		override fun newArray(size: Int): Array<BooksWordsAndLocs?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(audioUrl)
		parcel.writeInt(bookLoc.size)
		bookLoc.forEach {
			it.writeToParcel(parcel, flags)
		}
		parcel.writeInt(bookWords.size)
		bookWords.forEach {
			it.writeToParcel(parcel, flags)
		}
	}

	/**
	 * One learning-outcome text plus a colorIndex, parcelled as a string then an int in both
	 * directions.
	 */
	data class BookLoc(
		@SerializedName("learning_out_comes_text")
		val learningOutComesText: String?,
		var colorIndex: Int = 0
	) : Parcelable {
		companion object CREATOR : Parcelable.Creator<BookLoc> {
			override fun createFromParcel(parcel: Parcel): BookLoc {
				return BookLoc(
					parcel.readString(),
					parcel.readInt()
				)
			}

			override fun newArray(size: Int): Array<BookLoc?> {
				return arrayOfNulls(size)
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(learningOutComesText)
			parcel.writeInt(colorIndex)
		}
	}


	/**
	 * Nine nullable JSON strings, then isExpanded and colorIndex; writeToParcel and
	 * createFromParcel must follow this constructor order exactly.
	 */
	data class BookWord(
		@SerializedName("addition_ts")
		val additionTs: String?,

		@SerializedName("audio")
		val audio: String?,

		@SerializedName("book_id")
		val bookId: String?,

		@SerializedName("definition")
		val definition: String?,

		@SerializedName("example")
		val example: String?,

		@SerializedName("id")
		val id: String?,

		@SerializedName("status")
		val status: String?,

		@SerializedName("update_ts")
		val updateTs: String?,

		@SerializedName("word")
		val word: String?,

		var isExpanded: Boolean = false,
		var colorIndex: Int = 0
	) : Parcelable {
		companion object CREATOR : Parcelable.Creator<BookWord> {
			override fun createFromParcel(parcel: Parcel): BookWord {
				return BookWord(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readInt() != 0,
					parcel.readInt()
				)
			}

			override fun newArray(size: Int): Array<BookWord?> {
				return arrayOfNulls(size)
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(additionTs)
			parcel.writeString(audio)
			parcel.writeString(bookId)
			parcel.writeString(definition)
			parcel.writeString(example)
			parcel.writeString(id)
			parcel.writeString(status)
			parcel.writeString(updateTs)
			parcel.writeString(word)
			// The boolean is stored as the int 1 or 0, and createFromParcel treats any nonzero int
			// as true.
			parcel.writeInt(if (isExpanded) 1 else 0)
			parcel.writeInt(colorIndex)
		}
	}


}
