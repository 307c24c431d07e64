/*
 * Carries one search result: the books, videos and games found plus four totals, read from JSON by
 * Gson and passed between Android components as a Parcelable. writeToParcel writes each list as a
 * size followed by its items, then the four totals. createFromParcel reads that same sequence
 * back, so both methods must keep an identical order.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter

import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.game.GameItem
import air.ltm.Ireadarabic.entities.models.video.VideoItem

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

open class SearchFilterResult(
    @SerializedName("books")
    val books: ArrayList<Book>,

    @SerializedName("videos")
    val videos: ArrayList<VideoItem>,

    @SerializedName("games")
    val games: ArrayList<GameItem>,

    @SerializedName("total_books")
    val total_books: Int,

    @SerializedName("total_videos")
    val total_videos: Int,

    @SerializedName("total_games")
    val total_games: Int,

    @SerializedName("total_rows")
    val total_rows: Int,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * For example, two books, no videos and one game are written as 2, book, book, 0, 1, game,
     * followed by total_books, total_videos, total_games, total_rows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(books.size)
        for (book in books) writeParcelable(book, flags)

        writeInt(videos.size)
        for (video in videos) writeParcelable(video, flags)

        writeInt(games.size)
        for (game in games) writeParcelable(game, flags)

        writeInt(total_books)
        writeInt(total_videos)
        writeInt(total_games)
        writeInt(total_rows)
    }

    companion object CREATOR : Parcelable.Creator<SearchFilterResult> {
        // Null entries read from the parcel are kept in the lists as they are
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val bookSize = readInt()
            // The size read just before fixes how many readParcelable calls follow, and this
            // class's loader is passed so that Book instances can be created.
            val books = ArrayList<Book?>(bookSize).apply { repeat(bookSize) { this += readParcelable<Book>(SearchFilterResult::class.java.classLoader) } } as ArrayList<Book>

            val videoSize = readInt()
            val videos = ArrayList<VideoItem?>(videoSize).apply { repeat(videoSize) { this += readParcelable<VideoItem>(SearchFilterResult::class.java.classLoader) } } as ArrayList<VideoItem>

            val gameSize = readInt()
            val games = ArrayList<GameItem?>(gameSize).apply { repeat(gameSize) { this += readParcelable<GameItem>(SearchFilterResult::class.java.classLoader) } } as ArrayList<GameItem>

            // The four totals are read only after all three lists, in the same order as the
            // constructor parameters.
            SearchFilterResult(books, videos, games, readInt(), readInt(), readInt(), readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchFilterResult>(size)
    }
}
