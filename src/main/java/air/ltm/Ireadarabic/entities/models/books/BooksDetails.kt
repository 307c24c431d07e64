/*
 * Holds the details of one book or article as Gson fills them from a JSON object. Each property is
 * bound to its snake_case key by @SerializedName, and almost all are nullable strings, even ids,
 * counts and flags. convertObject copies a subset of these values into a new Book, and is_article
 * reads the article flag as a boolean. As a Parcelable the object can travel in an Intent or
 * Bundle. writeToParcel writes every constructor property, and Creator.createFromParcel reads them
 * back in exactly the same order, so the two lists must always change together.
 */
package air.ltm.Ireadarabic.entities.models.books

import air.ltm.Ireadarabic.entities.models.avatar.AvatarStudentItem
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Parameter order matters because createFromParcel passes its values by position: 51 strings, then
 * book_quiz_count, five more strings, the student list, the two booleans and articleAudioUrl.
 * quiz, read, listen and textExpanded are var, so they can change after creation, and they are
 * parcelled with whatever value they hold at write time.
 */
data class BooksDetails(
        @SerializedName("allow_listen")
        val allowListen: String?,
        @SerializedName("allow_read")
        val allowRead: String?,
        @SerializedName("article_publish_ts")
        val articlePublishTs: String?,
        @SerializedName("article_type_id")
        val articleTypeId: String?,
        @SerializedName("author_id")
        val authorId: String?,
        @SerializedName("author_name")
        val authorName: String?,
        @SerializedName("average_all_rating")
        val averageAllRating: String?,
        @SerializedName("average_all_rating_color")
        val averageAllRatingColor: String?,
        @SerializedName("book_addition_ts")
        val bookAdditionTs: String?,
        @SerializedName("book_category_id")
        val bookCategoryId: String?,
        @SerializedName("book_id")
        val bookId: String?,
        @SerializedName("book_image")
        val bookImage: String?,
        @SerializedName("book_order")
        val bookOrder: String?,
        @SerializedName("book_orientation")
        val bookOrientation: String?,
        @SerializedName("book_read_count")
        val bookReadCount: String?,
        @SerializedName("book_stars")
        val bookStars: String?,
        @SerializedName("book_status")
        val bookStatus: String?,
        @SerializedName("book_title")
        val bookTitle: String?,
        @SerializedName("book_update_ts")
        val bookUpdateTs: String?,
        @SerializedName("clean_title")
        val cleanTitle: String?,
        @SerializedName("content_id")
        val contentId: String?,
        @SerializedName("discription")
        val discription: String?,
        @SerializedName("genres_category_id")
        val genresCategoryId: String?,
        @SerializedName("is_article")
        val isArticle: String?,
        @SerializedName("is_free_content")
        val isFreeContent: String?,
        @SerializedName("lang")
        val lang: String?,
        @SerializedName("language_id")
        val languageId: String?,
        @SerializedName("level_id")
        val levelId: String?,
        @SerializedName("level_name")
        val levelName: String?,
        @SerializedName("listen_url")
        val listenUrl: String?,
        @SerializedName("node_id")
        val nodeId: String?,
        @SerializedName("number_all_rating")
        val numberAllRating: String?,
        @SerializedName("painter_id")
        val painterId: String?,
        @SerializedName("painter_name")
        val painterName: String?,
        @SerializedName("draletro_category_id")
        val draletroCategoryId: String?,
        @SerializedName("publish_status")
        val publishStatus: String?,
        @SerializedName("publish_ts")
        val publishTs: String?,
        @SerializedName("publisher_id")
        val publisherId: String?,
        @SerializedName("publisher_name")
        val publisherName: String?,
        @SerializedName("quiz_url")
        val quizUrl: String?,
        @SerializedName("ramadan_book")
        val ramadanBook: String?,
        @SerializedName("read_url")
        val readUrl: String?,
        @SerializedName("reading_time_minutes")
        val readingTimeMinutes: String?,
        @SerializedName("slide_count")
        val slideCount: String?,
        @SerializedName("sublevel_id")
        val sublevelId: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("genres_category_name")
        val genres_category_name: String?,
        @SerializedName("quiz")
        var quiz: String?,
        @SerializedName("read")
        var read: String?,
        @SerializedName("listen")
        var listen: String?,
        @SerializedName("book_quiz_count")
        val book_quiz_count: Int = 0,
        @SerializedName("book_category_name")
        val book_category_name: String?,
        @SerializedName("text_completed_books")
        val text_completed_books: String?,
        @SerializedName("show_ai_evaluation")
        val show_ai_evaluation: String?,
        @SerializedName("book_reading_ai")
        val book_reading_ai: String?,
        @SerializedName("book_writing_ai")
        val book_writing_ai: String?,
        @SerializedName("student_list_completed_books")
        val student_list_completed_books: List<AvatarStudentItem>?,
        var textExpanded: Boolean = true,
        val islandscape: Boolean = false,
        val articleAudioUrl:String = ""
        ) : Parcelable {

    // Builds a fresh Book by assigning values field by field, without parsing them, so a flag such
    // as "1" stays the string "1". Properties with no assignment here, such as articlePublishTs,
    // averageAllRating, cleanTitle, lang, text or the AI fields, do not reach the Book.
    fun convertObject(): Book {
        val book = Book()
        book.allow_listen = allowListen
        book.allow_read = allowRead
        book.author_id = authorId
        book.author_name = authorName
        book.book_addition_ts = bookAdditionTs
        book.book_category_id = bookCategoryId
        book.book_id = bookId
        book.book_image = bookImage
        book.book_order = bookOrder
        book.book_orientation = bookOrientation
        book.book_stars = bookStars
        book.book_status = bookStatus
        book.book_title = bookTitle
        // bookTitle is written to both book_title and title, so code on the Book side sees the
        // same value in either field.
        book.title = bookTitle
        book.book_update_ts = bookUpdateTs
        book.discription = discription
        book.is_article = isArticle
        book.is_free_content = isFreeContent
        book.level_id = levelId
        book.level_name = levelName
        book.listen_url = listenUrl
        book.node_id = nodeId
        book.painter_id = painterId
        book.painter_name = painterName
        book.publish_status = publishStatus
        book.publish_ts = publishTs
        book.publisher_id = publisherId
        book.publisher_name = publisherName
        book.quiz_url = quizUrl
        book.read_url = readUrl
        book.quiz = quiz
        book.read = read
        book.listen = listen
        book.book_quiz_count = book_quiz_count
        book.book_category_name = book_category_name
        // A null student list becomes an empty mutable list, so this assignment never gives the
        // Book null. A non-null list is copied into a new MutableList, so changes to the Book's
        // list do not touch this object's list.
        book.student_list_completed_books = student_list_completed_books.orEmpty().toMutableList()
        book.text_completed_books = text_completed_books
        return book
    }
    // True only when isArticle is exactly "1". Null, "0", "true" or " 1" all give false.
    val is_article: Boolean
        get() {
            return isArticle=="1"
        }

    // The order of the writes defines the parcel layout. Parcel stores no field names, so adding,
    // removing or reordering a write without the same change in createFromParcel shifts every
    // later value onto the wrong property. writeString accepts null and readString returns it as
    // null, so the nullable strings round-trip unchanged.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(allowListen)
        parcel.writeString(allowRead)
        parcel.writeString(articlePublishTs)
        parcel.writeString(articleTypeId)
        parcel.writeString(authorId)
        parcel.writeString(authorName)
        parcel.writeString(averageAllRating)
        parcel.writeString(averageAllRatingColor)
        parcel.writeString(bookAdditionTs)
        parcel.writeString(bookCategoryId)
        parcel.writeString(bookId)
        parcel.writeString(bookImage)
        parcel.writeString(bookOrder)
        parcel.writeString(bookOrientation)
        parcel.writeString(bookReadCount)
        parcel.writeString(bookStars)
        parcel.writeString(bookStatus)
        parcel.writeString(bookTitle)
        parcel.writeString(bookUpdateTs)
        parcel.writeString(cleanTitle)
        parcel.writeString(contentId)
        parcel.writeString(discription)
        parcel.writeString(genresCategoryId)
        parcel.writeString(isArticle)
        parcel.writeString(isFreeContent)
        parcel.writeString(lang)
        parcel.writeString(languageId)
        parcel.writeString(levelId)
        parcel.writeString(levelName)
        parcel.writeString(listenUrl)
        parcel.writeString(nodeId)
        parcel.writeString(numberAllRating)
        parcel.writeString(painterId)
        parcel.writeString(painterName)
        parcel.writeString(draletroCategoryId)
        parcel.writeString(publishStatus)
        parcel.writeString(publishTs)
        parcel.writeString(publisherId)
        parcel.writeString(publisherName)
        parcel.writeString(quizUrl)
        parcel.writeString(ramadanBook)
        parcel.writeString(readUrl)
        parcel.writeString(readingTimeMinutes)
        parcel.writeString(slideCount)
        parcel.writeString(sublevelId)
        parcel.writeString(text)
        parcel.writeString(type)
        parcel.writeString(genres_category_name)
        parcel.writeString(quiz)
        parcel.writeString(read)
        parcel.writeString(listen)
        // This is the only int among the leading strings, so createFromParcel must read it with
        // readInt at the same position.
        parcel.writeInt(book_quiz_count)
        parcel.writeString(book_category_name)
        parcel.writeString(text_completed_books)
        parcel.writeString(show_ai_evaluation)
        parcel.writeString(book_reading_ai)
        parcel.writeString(book_writing_ai)
        // A leading marker keeps null and empty apart. Null writes only 0, while an empty list
        // writes 1 and then size 0, and each comes back as it was written. For two students the
        // layout is 1, 2, and then two parcelables.
        if (student_list_completed_books == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(student_list_completed_books.size)
            for (studentItem in student_list_completed_books) {
                // writeParcelable records each item's class name before its data, so
                // readParcelable can recreate the item. flags are passed through unchanged.
                parcel.writeParcelable(studentItem, flags)
            }
        }
        // Booleans are stored as the ints 1 or 0 and read back with != 0, so true is written as 1
        // and restored as true.
        parcel.writeInt(if (textExpanded) 1 else 0)
        parcel.writeInt(if (islandscape) 1 else 0)
        // articleAudioUrl is a non-null String, so this write never stores null, and that is what
        // lets createFromParcel apply !! to the value it reads.
        parcel.writeString(articleAudioUrl)
    }

    // Returning 0 declares that the parcelled contents carry no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Kotlin evaluates constructor arguments left to right, so each readString or readInt call
    // consumes the next value in the order writeToParcel wrote them.
    class Creator : Parcelable.Creator<BooksDetails> {
        override fun createFromParcel(parcel: Parcel): BooksDetails {
            return BooksDetails(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<AvatarStudentItem?>(size)
                        for (i in 0 until size) {
                            // BooksDetails' class loader is used to resolve the class name that
                            // writeParcelable recorded for each item, so it must be able to load
                            // AvatarStudentItem.
                            list.add(parcel.readParcelable(BooksDetails::class.java.classLoader))
                        }
                        // entries are stored as read, including nulls
                        @Suppress("UNCHECKED_CAST")
                        list as List<AvatarStudentItem>
                    },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!
                    )
        }

        /**
         * Returns an array of the requested size with every slot null, for callers to fill.
         */
        override fun newArray(size: Int): Array<BooksDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BooksDetails> = Creator()
    }

}
