/*
 * Handles a tap on a word's audio button by joining the adapter's baseUrl and the word's audio
 * path with a slash, then asking the adapter to play that URL. Both mode values take the same
 * path.
 */
package app.ui.books

import air.ltm.Ireadarabic.entities.models.books.BooksWordsAndLocs
import android.view.View

class AudioClickListener(
    private val adapter: WordListAdapter,
    private val bookWord: BooksWordsAndLocs.BookWord,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val audioPath = bookWord.audio
                // For example, baseUrl "base" and audio "w1.mp3" give "base/w1.mp3".
                val url = "${this.adapter.baseUrl}/$audioPath"
                this.adapter.playAudio(url)
            }

            else -> {
                val audioPath = bookWord.audio
                val url = "${this.adapter.baseUrl}/$audioPath"
                this.adapter.playAudio(url)
            }
        }
    }
}
