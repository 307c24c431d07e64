/*
 * Holds one book's catalogue data and a student's progress on it. Gson fills it from JSON keys
 * named in the SerializedName annotations, and it travels between Android components as a
 * Parcelable. Most flags arrive as strings, and the helper methods turn them into booleans by
 * comparing with "1". Equality and hashing rest only on book id, article flag and progress status,
 * so two objects with different titles or timestamps still match. Parceling goes through the
 * companion Parceler: write emits every constructor value in declaration order and then title, and
 * the Parcel constructor reads them back in that same order, so adding or moving a field means
 * changing both.
 */
package air.ltm.Ireadarabic.entities.models.bookprogress

import air.ltm.Ireadarabic.entities.models.avatar.AvatarStudentItem
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson fills properties by their SerializedName keys, which means progress_status is read from the
 * key is_student_take_progress and not from its own name. _is_one_book_enabled and
 * book_is_favorite carry no annotation, so Gson maps them by their property names.
 */
@Parcelize
open class BookItemObj(
    @SerializedName("book_id") var book_id: String? = null,
    @SerializedName("author_id") var author_id: String? = null,
    @SerializedName("publisher_id") var publisher_id: String? = null,
    @SerializedName("painter_id") var painter_id: String? = null,
    @SerializedName("level_id") var level_id: String? = null,
    @SerializedName("book_category_id") var book_category_id: String? = null,
    @SerializedName("book_category_name") var book_category_name: String? = null,
    @SerializedName("discription") var discription: String? = null,
    @SerializedName("book_orientation") var book_orientation: String? = null,
    @SerializedName("book_order") var book_order: String? = null,
    @SerializedName("book_status") var book_status: String? = null,
    @SerializedName("book_image") var book_image: String? = null,
    @SerializedName("is_free_content") var is_free_content: String? = null,
    @SerializedName("publish_status") var publish_status: String? = null,
    @SerializedName("publish_ts") var publish_ts: String? = null,
    @SerializedName("book_addition_ts") var book_addition_ts: String? = null,
    @SerializedName("book_update_ts") var book_update_ts: String? = null,
    @SerializedName("lang_book_title") var lang_book_title: String? = null,
    @SerializedName("painter_name") var painter_name: String? = null,
    @SerializedName("publisher_name") var publisher_name: String? = null,
    @SerializedName("author_name") var author_name: String? = null,
    @SerializedName("level_name") var level_name: String? = null,
    @SerializedName("cover_image_url") var cover_image_url: String? = null,
    @SerializedName("book_stars") var book_stars: String? = null,
    @SerializedName("node_id") var node_id: String? = null,
    @SerializedName("listen") var listen: String? = null,
    @SerializedName("listen_start_ts") var listen_start_ts: String? = null,
    @SerializedName("listen_end_ts") var listen_end_ts: String? = null,
    @SerializedName("read") var read: String? = null,
    @SerializedName("read_start_ts") var read_start_ts: String? = null,
    @SerializedName("read_end_ts") var read_end_ts: String? = null,
    @SerializedName("quiz") var quiz: String? = null,
    @SerializedName("quiz_start_ts") var quiz_start_ts: String? = null,
    @SerializedName("quiz_end_ts") var quiz_end_ts: String? = null,
    @SerializedName("book_preview_url") var book_preview_url: String? = null,
    @SerializedName("book_quiz_count") var book_quiz_count: Int = 0,
    @SerializedName("read_url") var read_url: String? = null,
    @SerializedName("listen_url") var listen_url: String? = null,
    @SerializedName("quiz_url") var quiz_url: String? = null,
    @SerializedName("allow_read") var allow_read: String? = null,
    @SerializedName("allow_listen") var allow_listen: String? = null,
    @SerializedName("article_audio") var article_audio: String? = "",
    @SerializedName("is_article") var is_article: String? = null,
    @SerializedName("is_student_take_progress") var progress_status: String? = "0",
    @SerializedName("show_star") var show_star: String? = "0",
    @SerializedName("slide_count") var slide_count: String? = "0",
    @SerializedName("text_completed_books") var text_completed_books: String? = "0",
    @SerializedName("student_list_completed_books") var student_list_completed_books: MutableList<AvatarStudentItem> = mutableListOf(),
    @SerializedName("ai_assignment") var ai_assignment: String? = "0",
    @SerializedName("book_reading_ai") var book_reading_ai: String? = "0",
    @SerializedName("draletro_category_id") var draletro_category_id: String? = "0",
    var _is_one_book_enabled: Boolean = false,
    var book_is_favorite: Int = 0,
) : Parcelable {
    // title is not a constructor parameter, so it has its own parcel slot: write emits it last and
    // the secondary constructor body reads it after all constructor arguments.
    var title: String? = ""
    // Returns true only when the value, trimmed of leading and trailing characters at or below a
    // space, is exactly "1". For example, " 1\n" gives true, while null, blank or "2" give false.
    open fun allow_listen(): Boolean {
        return allow_listen != null && !allow_listen!!.trim { it <= ' ' }
            .isEmpty() && allow_listen!!.trim { it <= ' ' } == "1"
    }

    // Same rule as allow_listen(), applied to allow_read.
    open fun allow_read(): Boolean {
        return allow_read != null && !allow_read!!.trim { it <= ' ' }
            .isEmpty() && allow_read!!.trim { it <= ' ' } == "1"
    }

    // Compares only book_id, is_article and progress_status. Because the type check is "is
    // BookItemObj", an instance of a subclass can equal a base instance that has the same three
    // values.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookItemObj) return false

        if (book_id != other.book_id) return false
        if (is_article != other.is_article) return false
        if (progress_status != other.progress_status) return false

        return true
    }

    // Unlike allow_read(), this does no trimming, so " 1" yields false.
    open fun getIs_article(): Boolean {
        return is_article == "1"
    }

    open fun getIs_free_content(): Boolean {
        return is_free_content == "1"
    }

    // Combines the same three fields that equals uses, so equal objects hash alike, and a null
    // field contributes 0. For example, book_id "a" (hash 97) with the other two null gives 97 *
    // 31 * 31 = 93217.
    override fun hashCode(): Int {
        var result = book_id?.hashCode() ?: 0
        result = 31 * result + (is_article?.hashCode() ?: 0)
        result = 31 * result + (progress_status?.hashCode() ?: 0)
        return result
    }

    // Lists fields only through progress_status, so show_star, the later fields and title do not
    // appear in the output.
    override fun toString(): String {
        return "BookItemObj(book_id=$book_id, author_id=$author_id, publisher_id=$publisher_id, painter_id=$painter_id, level_id=$level_id, book_category_id=$book_category_id, book_category_name=$book_category_name, discription=$discription, book_orientation=$book_orientation, book_order=$book_order, book_status=$book_status, book_image=$book_image, is_free_content=$is_free_content, publish_status=$publish_status, publish_ts=$publish_ts, book_addition_ts=$book_addition_ts, book_update_ts=$book_update_ts, lang_book_title=$lang_book_title, painter_name=$painter_name, publisher_name=$publisher_name, author_name=$author_name, level_name=$level_name, cover_image_url=$cover_image_url, book_stars=$book_stars, node_id=$node_id, listen=$listen, listen_start_ts=$listen_start_ts, listen_end_ts=$listen_end_ts, read=$read, read_start_ts=$read_start_ts, read_end_ts=$read_end_ts, quiz=$quiz, quiz_start_ts=$quiz_start_ts, quiz_end_ts=$quiz_end_ts, book_preview_url=$book_preview_url, book_quiz_count=$book_quiz_count, read_url=$read_url, listen_url=$listen_url, quiz_url=$quiz_url, allow_read=$allow_read, allow_listen=$allow_listen, article_audio=$article_audio, is_article=$is_article, progress_status=$progress_status)"
    }

    // Stores 0 in book_is_favorite when favorite is true and 1 when it is false.
    open fun setFavBook(favorite: Boolean) {
        book_is_favorite = if (favorite) 0 else 1
    }

    // Rebuilds an object by reading values positionally: 35 strings, the quiz count int, 11 more
    // strings, the typed student list, 3 strings, a byte for _is_one_book_enabled and the favorite
    // int. A null list read comes back as an empty ArrayList, so the non-null property always
    // holds a list.
    constructor(parcel: Parcel) : this(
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(AvatarStudentItem.CREATOR) ?: ArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    ) {
        // Read last because write emits title after all constructor values.
        title = parcel.readString()
    }

    // The Parcelize plugin uses this Parceler's create and write instead of generating its own
    // parceling code, so fields are parceled only if listed here.
    companion object : Parceler<BookItemObj> {
        override fun create(parcel: Parcel): BookItemObj {
            return BookItemObj(parcel)
        }

        // Must write in the same order as the Parcel constructor reads
        override fun BookItemObj.write(parcel: Parcel, flags: Int) {
            parcel.writeString(book_id)
            parcel.writeString(author_id)
            parcel.writeString(publisher_id)
            parcel.writeString(painter_id)
            parcel.writeString(level_id)
            parcel.writeString(book_category_id)
            parcel.writeString(book_category_name)
            parcel.writeString(discription)
            parcel.writeString(book_orientation)
            parcel.writeString(book_order)
            parcel.writeString(book_status)
            parcel.writeString(book_image)
            parcel.writeString(is_free_content)
            parcel.writeString(publish_status)
            parcel.writeString(publish_ts)
            parcel.writeString(book_addition_ts)
            parcel.writeString(book_update_ts)
            parcel.writeString(lang_book_title)
            parcel.writeString(painter_name)
            parcel.writeString(publisher_name)
            parcel.writeString(author_name)
            parcel.writeString(level_name)
            parcel.writeString(cover_image_url)
            parcel.writeString(book_stars)
            parcel.writeString(node_id)
            parcel.writeString(listen)
            parcel.writeString(listen_start_ts)
            parcel.writeString(listen_end_ts)
            parcel.writeString(read)
            parcel.writeString(read_start_ts)
            parcel.writeString(read_end_ts)
            parcel.writeString(quiz)
            parcel.writeString(quiz_start_ts)
            parcel.writeString(quiz_end_ts)
            parcel.writeString(book_preview_url)
            // This int sits between book_preview_url and read_url, and the reader uses readInt at
            // the same position; any type mismatch would shift every later value.
            parcel.writeInt(book_quiz_count)
            parcel.writeString(read_url)
            parcel.writeString(listen_url)
            parcel.writeString(quiz_url)
            parcel.writeString(allow_read)
            parcel.writeString(allow_listen)
            parcel.writeString(article_audio)
            parcel.writeString(is_article)
            parcel.writeString(progress_status)
            parcel.writeString(show_star)
            parcel.writeString(slide_count)
            parcel.writeString(text_completed_books)
            // Pairs with createTypedArrayList(AvatarStudentItem.CREATOR) in the reader, and each
            // element writes itself through its own Parcelable implementation.
            parcel.writeTypedList(student_list_completed_books)
            parcel.writeString(ai_assignment)
            parcel.writeString(book_reading_ai)
            parcel.writeString(draletro_category_id)

            // Stored as a single byte, 1 or 0, and the reader treats any nonzero byte as true.
            parcel.writeByte(if (_is_one_book_enabled) 1 else 0)
            parcel.writeInt(book_is_favorite)
            // title goes last to match the read in the secondary constructor body.
            parcel.writeString(title)
        }
    }
}
