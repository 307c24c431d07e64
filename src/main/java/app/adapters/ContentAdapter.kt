/*
 * Drives a RecyclerView in one of four layouts chosen by which constructor built the adapter:
 * leaderboard cards (variant 0), saved bookmarks (1), search suggestion tags with a loading row
 * (2) and student rating rows (3). Each constructor passes the list, a type string and the item
 * class to LoadMoreAdapter, then fixes variant. The bookmark, search and student constructors also
 * store their fragment in extra. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * branch on variant first, so the binding class created for a holder must match the cast made when
 * that holder is bound. Rows load their images through Glide, with a token header built by
 * ImageRequestBuilder.
 */
package app.adapters

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.books.Student
import air.ltm.Ireadarabic.entities.models.leaderboard.Leaderboard
import air.ltm.Ireadarabic.entities.models.save_books.BookMark
import air.ltm.Ireadarabic.entities.models.searchGeneral.SuggestionsTag
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.assignment.BindingViewHolder
import app.assignment.BindingViewHolder as ItemViewHolder
import app.assignment.LoadMoreAdapter
import app.callbacks.ClickHandler
import app.dispatch.ClickActionListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import model.ImageRequest
import app.image.ImageRequestBuilder
import app.layout.CardTextBinding2
import app.layout.ImageTextBinding
import app.layout.RatingRowBinding
import app.layout.SingleProgressbarBinding
import app.layout.TextPairBinding2
import app.savedbooks.BookMarkClickListener
import app.savedbooks.SavedBooksFragment
import app.search.SearchClickListener
import app.search.SearchFragment
import app.pelronix.PelroNixFragment
import com.bumptech.glide.Glide
import java.util.ArrayList
import java.util.HashMap

class ContentAdapter : LoadMoreAdapter {

    /**
     * Set once in each constructor body and never changed afterwards; any value other than 0, 1 or
     * 2 takes the student-row branch in every method.
     */
    val variant: Int

    constructor(context: BaseActivity, data: ArrayList<*>?, type: String, clazz: Class<*>) :
            super(context, data as ArrayList<Any?>?, type, clazz) {
        this.variant = 0
    }

    constructor(context: BaseActivity, fragment: SearchFragment) :
            super(context, null, "", SuggestionsTag::class.java) {
        this.variant = 2
        extra = fragment
    }

    constructor(context: BaseActivity, articles: ArrayList<*>?, imageUrlMobile: String, fragment: SavedBooksFragment) :
            super(context, articles as ArrayList<Any?>?, imageUrlMobile, BookMark::class.java) {
        this.variant = 1
        extra = fragment
    }

    constructor(context: BaseActivity, data: ArrayList<*>?, type: String, fragment: PelroNixFragment) :
            super(context, data as ArrayList<Any?>?, type, Student::class.java) {
        this.variant = 3
        extra = fragment
    }

    /**
     * Holds the fragment passed to the bookmark, search or student constructor. The leaderboard
     * branch instead reads it as a map from rank string to color hex, so that map must be assigned
     * from outside for ranks 1 to 3 to get their own colors.
     */
    var extra: Any? = null

    /**
     * Every branch gives the same result: the list size, or 0 while the list is null.
     */
    override fun getItemCount(): Int = when (variant) {
        0 -> (items?.size ?: 0)
        1 -> (items?.size ?: 0)
        2 -> items?.size ?: 0
        else -> items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int = when (variant) {
        // In the search layout, the last row becomes view type 0 (the progress row) while loading
        // is set. The other layouts use the position itself as the view type, so each position
        // gets a view type of its own.
        2 -> if (loading && items != null && position == items!!.size - 1) 0 else itemType
        else -> position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (variant) {
        0 -> {
            val binding = CardTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding)
        }
        1 -> {
            val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding)
        }
        // Type 0 matches the progress row that getItemViewType reports for the last position while
        // loading.
        2 -> if (viewType == 0)
            ItemViewHolder(SingleProgressbarBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else
            ItemViewHolder(TextPairBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> {
            val binding = RatingRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (variant) {
            0 -> {
                holder as BindingViewHolder
                // Stores the bound position on the holder; the leaderboard lookup below reads it
                // back from there.
                holder.position = position
                // Only reached when getItemCount is positive, so items is non-null here.
                if (items?.size!! > 0) {
                    val binding = holder.binding as CardTextBinding2
                    (items?.get(holder.position) as Leaderboard?)?.let { leaderboard ->
                        val avatarHead = leaderboard.new_avatar_head
                        // A null or empty avatar head shows the bundled logo and starts no network
                        // load.
                        if (TextUtils.isEmpty(avatarHead)) {
                            Glide.with(context)
                                .load(R.drawable.app_logo_circle_shadow)
                                .apply(RequestOptions())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(binding.icon)
                        } else {
                            // The session token is added to the request headers, so the avatar
                            // load carries it.
                            val requestBuilder = ImageRequestBuilder()
                            requestBuilder.addToken(token)
                            val headers = requestBuilder.build()
                            Glide.with(context)
                                .load(ImageRequest(avatarHead!!, headers))
                                .apply(RequestOptions())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(binding.icon)
                        }
                        binding.subtitleText.text = "${leaderboard.student_first_name} ${leaderboard.student_last_name}"
                        val stars = leaderboard.stars
                        // Null or empty stars display as 0.
                        binding.footerText.text = if (stars.isNullOrEmpty()) "0" else leaderboard.stars
                        // For example, rank 3 is shown as 3 followed by a period.
                        binding.titleText.text = "${leaderboard.order}."
                        val order = leaderboard.order
                        val container = binding.container
                        // Only the top three ranks look up a custom background; for example, order
                        // 2 uses the value stored under key 2.
                        if (order <= 3) {
                            try {
                                @Suppress("UNCHECKED_CAST")
                                val color = extra as HashMap<String, String>
                                val hex = color[leaderboard.order.toString()]
                                // If extra is not a HashMap (for instance, still null), or the hex
                                // is missing or malformed, the cast or parseColor throws, and the
                                // catch applies the default background.
                                container.setBackgroundColor(Color.parseColor(hex))
                            } catch (e: Exception) {
                                container.setBackgroundColor(ContextCompat.getColor(context, R.color.leaderboard_others_bg))
                            }
                        } else {
                            container.setBackgroundColor(ContextCompat.getColor(context, R.color.leaderboard_others_bg))
                        }
                    }
                }
            }
            1 -> {
                holder as BindingViewHolder
                holder.position = position
                if (items?.size!! > 0) {
                    // The row is read at absoluteAdapterPosition, while the click listeners
                    // receive the position passed to this call.
                    val binding = holder.binding as ImageTextBinding
                    (items?.get(holder.absoluteAdapterPosition) as BookMark?)?.let { bookMark ->
                        binding.root.setOnClickListener(BookMarkClickListener(this, bookMark, position, 0))
                        // The action button sends code 8 with the bookmark to ClickActionListener.
                        // The row and the save icon both use BookMarkClickListener, with 0 and 1
                        // to tell the two clicks apart.
                        binding.iconOne.setOnClickListener(ClickActionListener(this, 8, bookMark))
                        binding.androidImage.setOnClickListener(BookMarkClickListener(this, bookMark, position, 1))
                        binding.secondLabel.text = bookMark.text
                        // For example, page 3 of 12 slides shows as (3/12).
                        binding.thirdLabel.text = "(${bookMark.page_number}" + "/" + "${bookMark.slides_count})"
                        var presentBgColor = ContextCompat.getColor(context, R.color.present_btn_bg)
                        var presentStrokeColor = ContextCompat.getColor(context, R.color.present_btn_stroke)
                        var presentText = context.getString(R.string.present)
                        // Only the action listen switches the button to the listen label and the
                        // audio colors; any other action keeps the present styling.
                        if (bookMark.action.equals("listen")) {
                            presentText = context.getString(R.string.listen)
                            presentBgColor = ContextCompat.getColor(context, R.color.audio_btn_bg)
                            presentStrokeColor = ContextCompat.getColor(context, R.color.audio_btn_stroke)
                        }
                        binding.iconOne.setBackgroundColor(presentBgColor)
                        binding.iconOne.setStroke(presentStrokeColor)
                        binding.iconOne.text = presentText
                        // Without a mobile cover URL, no cover load is started for this row.
                        if (!TextUtils.isEmpty(bookMark.cover_image_url_mobile)) {
                            val requestBuilder = ImageRequestBuilder()
                            requestBuilder.addToken(token)
                            val headers = requestBuilder.build()
                            Glide.with(context)
                                .load(ImageRequest(bookMark.cover_image_url_mobile, headers))
                                .apply(RequestOptions())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(binding.iconTwo)
                        }
                        // A flag of 1 shows the saved icon; any other value shows the save icon.
                        if (bookMark.book_is_favorite == 1) {
                            binding.androidImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.saved))
                        } else {
                            binding.androidImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.action_save))
                        }
                    }
                }
            }
            2 -> {
                holder as BindingViewHolder
                holder.position = position
                // Progress rows have no TextPairBinding2, so they skip binding.
                if (getItemViewType(holder.position) != 0) {
                    val binding = holder.binding as TextPairBinding2
                    (items?.get(position) as SuggestionsTag?)?.let { suggestionsTag ->
                        binding.firstLabel.text = suggestionsTag.tag_name
                        binding.firstLabel.setOnClickListener(SearchClickListener(this, suggestionsTag, position))
                    }
                }
            }
            else -> {
                holder as BindingViewHolder
                holder.position = position
                if (items?.size!! > 0) {
                    val binding = holder.binding as RatingRowBinding
                    (items?.get(holder.absoluteAdapterPosition) as Student?)?.let { student ->
                        binding.labelOne.setOnClickListener(ClickActionListener(this, 19, student))
                        binding.labelTwo.text = student.book_title
                        binding.labelFive.text = student.feedback.toString()
                        // The update label is the update_student string, a space, then
                        // update_date.
                        binding.labelThree.text = "${context.getString(R.string.update_student)} ${student.update_date}"
                        val rating = student.rating
                        // A null or empty rating shows the pending text in place of the stars.
                        if (rating.isNullOrEmpty()) {
                            binding.ratingBar.visibility = View.GONE
                            binding.labelFour.visibility = View.GONE
                            binding.labelFive.visibility = View.VISIBLE
                            binding.labelFive.text = context.getString(R.string.pending)
                        } else {
                            // rating holds text and is parsed to a Float for the bar; a value that
                            // is not a number makes toFloat throw NumberFormatException.
                            binding.ratingBar.rating = student.rating!!.toFloat()
                            binding.ratingBar.visibility = View.VISIBLE
                            binding.labelFour.visibility = View.VISIBLE
                        }
                        // The rating views end up hidden whatever the rating is
                        binding.ratingBar.visibility = View.GONE
                        binding.labelFour.visibility = View.GONE
                        binding.labelFive.visibility = View.GONE
                        // Clicks on labelFour go to ClickHandler with code 22 and this holder.
                        binding.labelFour.setOnClickListener(ClickHandler(22, holder))
                        if (!TextUtils.isEmpty(student.book_image)) {
                            val requestBuilder = ImageRequestBuilder()
                            requestBuilder.addToken(token)
                            val headers = requestBuilder.build()
                            // The image address is title with book_image appended directly after
                            // it.
                            Glide.with(context)
                                .load(ImageRequest("$title${student.book_image}", headers))
                                .apply(RequestOptions())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(binding.icon)
                        }
                    }
                }
            }
        }
    }
}
