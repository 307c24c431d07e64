/*
 * Lists a book's vocabulary words as expandable RecyclerView rows and plays each word's audio.
 * Each word's isExpanded flag drives the display. Click listeners call selectItem, which flips
 * flags through toggleWord and asks RecyclerView to rebind the changed rows, and onBindViewHolder
 * redraws a row from its flag. selectedPosition and previousPosition hold the last two clicked
 * rows, so opening one row can close the other. Playback goes through one player field, which is
 * replaced on each request.
 */
package app.ui.books

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.bookprogress.BookItemObj
import air.ltm.Ireadarabic.entities.models.books.BooksWordsAndLocs
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.notifications.PreparedDispatcher
import logging.DebugLog

class WordListAdapter(
    private val context: BaseActivity,
    private val words: List<BooksWordsAndLocs.BookWord>,
    @JvmField val baseUrl: String,
    @JvmField val module: String,
    @JvmField val book: BookItemObj,
    private val token: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row last passed to selectItem. It is null until the first click.
     */
    @JvmField
    var selectedPosition: Int? = null

    /**
     * Row clicked before selectedPosition. Opening a new row closes this one if it is still open.
     */
    @JvmField
    var previousPosition: Int? = null

    /**
     * Created when the adapter is built, then stopped, released and replaced by each playAudio
     * call.
     */
    var player: MediaPlayer? = MediaPlayer()
    private val colorStrings: ArrayList<String>

    init {
        val arr = context.resources.getStringArray(R.array.color_set)
        colorStrings = ArrayList()
        arr.toCollection(colorStrings)
    }

    companion object {
        /**
         * With selectNext true the word is always collapsed. Otherwise its flag is inverted, and
         * WordClickListener always passes false.
         */
        @JvmStatic
        fun toggleWord(word: BooksWordsAndLocs.BookWord, selectNext: Boolean) {
            if (selectNext) {
                word.isExpanded = false
            } else {
                val expanded = word.isExpanded
                word.isExpanded = !expanded
            }
        }
    }

    // Toggles the clicked row; when a row opens, the previously opened row is closed.
    fun selectItem(position: Int, selectNext: Boolean) {
        DebugLog.log()
        val clickedWord = words[position]
        // The clicked row was open, so this only closes it and rebinds it, leaving other rows as
        // they are.
        if (clickedWord.isExpanded) {
            if (selectedPosition != null) {
                previousPosition = selectedPosition
            }
            selectedPosition = position
            toggleWord(words[position], selectNext)
            notifyItemChanged(position)
        } else {
            if (selectedPosition != null) {
                previousPosition = selectedPosition
            }
            selectedPosition = position
            toggleWord(words[position], selectNext)
            notifyItemChanged(position)
            // Example: row 2 is open and the user taps row 5. previousPosition becomes 2 and
            // selectedPosition 5, row 5 opens, and row 2 is closed and rebound because it is still
            // expanded. If row 2 had already been closed by its own tap, nothing more happens.
            if (selectedPosition != previousPosition && previousPosition != null) {
                // The !! is needed because a mutable property cannot be smart-cast. The enclosing
                // condition has already ruled out null.
                if (words[previousPosition!!].isExpanded) {
                    toggleWord(words[previousPosition!!], selectNext)
                    notifyItemChanged(previousPosition!!)
                }
            }
        }
    }

    fun playAudio(url: String) {
        // Stopping and releasing the old player first frees its resources and keeps two clips from
        // playing at once.
        if (player != null) {
            player!!.stop()
            player!!.release()
            player = null
        }

        player = MediaPlayer()

        // The possibly-null token goes along as a request header named "token" with the audio URL.
        val headers = HashMap<String, String?>()
        headers["token"] = token
        player?.setDataSource(context, Uri.parse(url), headers)
        player?.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        // prepareAsync returns without waiting. The prepared and error listeners set next receive
        // the outcome.
        player?.prepareAsync()
        player?.setOnPreparedListener(PreparedDispatcher(2, this))
        player?.setOnErrorListener(MediaErrorListener())
    }

    override fun getItemCount(): Int {
        return if (words.isNotEmpty()) {
            words.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WordViewHolder
        val word = words[position]
        val layout = viewHolder.detailsLayout
        layout.setVisibility(View.GONE)
        // Colors come from the R.array.color_set strings, indexed by the word's colorIndex, which
        // must be in range and parseable.
        val intColor = Color.parseColor(colorStrings[word.colorIndex])
        viewHolder.colorBar.setBackgroundColor(intColor)
        val expanded = word.isExpanded
        val exampleView = viewHolder.exampleView
        val definitionView = viewHolder.definitionView
        val wordView = viewHolder.wordView
        val collapseIcon = viewHolder.collapseIcon
        val collapsedView = viewHolder.collapsedView
        val expandIcon = viewHolder.expandIcon
        val audioButton = viewHolder.audioButton
        // Expanded rows show the details and the collapse icon. Their listeners carry mode 0, so a
        // tap closes the row without an analytics event.
        if (expanded) {
            expandIcon.setVisibility(View.GONE)
            collapsedView.setVisibility(View.GONE)
            layout.setVisibility(View.VISIBLE)
            collapseIcon.setVisibility(View.VISIBLE)
            viewHolder.itemView.setTag(R.id.book_word, word)
            wordView.setText(word.word)
            definitionView.setText(word.definition)
            exampleView.setText(word.example)
            viewHolder.itemView.setOnClickListener(WordClickListener(this, position, 0))
            val audio = word.audio
            // The button is hidden only for an empty path. A null path leaves it visible.
            if (audio?.isEmpty() == true) {
                audioButton.setVisibility(View.GONE)
            } else {
                audioButton.setVisibility(View.VISIBLE)
            }
            audioButton.setOnClickListener(AudioClickListener(this, word, 0))
        } else {
            // Collapsed rows get mode 1, so a tap both expands the row and logs the example-shown
            // event.
            layout.setVisibility(View.GONE)
            collapseIcon.setVisibility(View.GONE)
            expandIcon.setVisibility(View.VISIBLE)
            collapsedView.setVisibility(View.VISIBLE)
            viewHolder.itemView.setTag(R.id.book_word, word)
            wordView.setText(word.word)
            definitionView.setText(word.definition)
            exampleView.setText(word.example)
            viewHolder.itemView.setOnClickListener(WordClickListener(this, position, 1))
            val audio = word.audio
            if (audio?.isEmpty() == true) {
                audioButton.setVisibility(View.GONE)
            } else {
                audioButton.setVisibility(View.VISIBLE)
            }
            audioButton.setOnClickListener(AudioClickListener(this, word, 1))
        }
    }

    /**
     * Looks up each subview once per inflated row and keeps it on the holder, so binding does no
     * view searches.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = li.inflate(R.layout.v_word_row, parent, false)
        val viewHolder = WordViewHolder(itemView)
        viewHolder.expandIcon = itemView.findViewById(R.id.expand_icon)
        viewHolder.collapseIcon = itemView.findViewById(R.id.collapse_icon)
        viewHolder.audioButton = itemView.findViewById(R.id.audio_button)
        viewHolder.wordView = itemView.findViewById(R.id.word_name)
        viewHolder.definitionView = itemView.findViewById(R.id.definition)
        viewHolder.exampleView = itemView.findViewById(R.id.exampleSentence)
        viewHolder.collapsedView = itemView.findViewById(R.id.word_name_collapsed)
        viewHolder.detailsLayout = itemView.findViewById(R.id.word_details)
        viewHolder.colorBar = itemView.findViewById(R.id.colorIndex)
        return viewHolder
    }
}
