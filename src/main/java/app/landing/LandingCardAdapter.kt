/*
 * Binds a list of LandingCard items into one of several card layouts chosen by layoutId, showing
 * title, icon, progress, stars and buttons, and attaching a ClickActionListener that carries the
 * card and its position. onCreateViewHolder inflates layoutId and looks up the view ids once per
 * holder, and onBindViewHolder runs the branch for that layout. studentProgress is set from
 * outside and supplies level progress and stars at bind time. placeholderMode makes the list
 * report four entries, and positions past the end of cards are left unbound.
 */
package app.landing

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.firebaseModels.StudentProfile
import air.ltm.Ireadarabic.entities.models.general.LandingCard
import air.ltm.Ireadarabic.utilities.AppUtils
import androidx.core.content.ContextCompat
import app.dispatch.ClickActionListener
import app.image.ImageRequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import model.ImageRequest
import logging.DebugLog
import app.common.util.ViewUtils
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * token is only used to build headers for icon image requests, and listener is also cast to the
 * fragment field below.
 */
class LandingCardAdapter(
    val layoutId: Int,
    val token: String,
    val context: BaseActivity,
    val cards: ArrayList<LandingCard>,
    val listener: CardClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * The listener must be a BaseFragment, or this cast throws ClassCastException while the
     * adapter is being constructed.
     */
    val fragment: BaseFragment = listener as BaseFragment

    /**
     * This is read during each bind, so a new value only shows on items bound after it is set,
     * such as after a notify call. When it is null, progress stays hidden and COMPLETED_LEVELS
     * cards stop binding early.
     */
    var studentProgress: StudentProfile? = null
    /**
     * When true, getItemCount reports 4 whatever the size of cards. With 2 cards, positions 2 and
     * 3 show bare inflated layouts, and with 6 cards only the first four appear.
     */
    var placeholderMode: Boolean = false

    override fun getItemCount(): Int = if (placeholderMode) 4 else cards.size
    /**
     * The position serves as the view type, so each position has its own type and a holder is only
     * recycled for that same position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so the layout's params are resolved against it.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)

        // Every id is looked up whatever layoutId is, and only once per holder, so binding reads
        // the stored views instead of searching again.
        val landingCardViewHolder = LandingCardViewHolder(itemView)
        landingCardViewHolder.titleText = itemView.findViewById(R.id.title_text)
        landingCardViewHolder.levelContainer = itemView.findViewById(R.id.levelContainer)
        landingCardViewHolder.progressBar = itemView.findViewById(R.id.progressBar)
        landingCardViewHolder.progressText = itemView.findViewById(R.id.txt_progress)
        landingCardViewHolder.progressLayout = itemView.findViewById(R.id.progress_layout)
        landingCardViewHolder.iconImage = itemView.findViewById(R.id.iconImage)
        landingCardViewHolder.arrowImage = itemView.findViewById(R.id.arrowImage)
        landingCardViewHolder.starsContainer = itemView.findViewById(R.id.starsContainer)
        landingCardViewHolder.checkImage = itemView.findViewById(R.id.checkImage)
        landingCardViewHolder.countText = itemView.findViewById(R.id.countText)
        landingCardViewHolder.cardView = itemView.findViewById(R.id.cardView)
        landingCardViewHolder.actionButton = itemView.findViewById(R.id.actionButton)
        landingCardViewHolder.cardTitle = itemView.findViewById(R.id.filter_title_text)
        landingCardViewHolder.cardLayout = itemView.findViewById(R.id.card_layout)

        return landingCardViewHolder
    }
    override fun onBindViewHolder(holderr: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever returns a LandingCardViewHolder.
        var holder: LandingCardViewHolder = holderr as LandingCardViewHolder

        // Placeholder positions past the end of cards keep their inflated views.
        if (position >= cards.size) {
            return
        }
        val card = cards[position]

        val landingCardViewHolder_1 = holder
        val card_1 = card
        val progressLayout = landingCardViewHolder_1.progressLayout
        val progressText = landingCardViewHolder_1.progressText
        val progressBar = landingCardViewHolder_1.progressBar
        val cardView = landingCardViewHolder_1.cardView
        val titleText = landingCardViewHolder_1.titleText
        val context_1 = context
        val iconImage = landingCardViewHolder_1.iconImage
        // This branch handles the book layouts: colors, title, progress, icon or stars, button
        // text, last-card sizing and click listeners. cardColor and buttonColor must be non-null
        // here, or the !! throws NullPointerException.
        if (layoutId == R.layout.book_item_custom || layoutId == R.layout.book_item_writing) {
            cardView.setBackgroundColor(card_1.cardColor!!)
            val actionButton = landingCardViewHolder_1.actionButton
            actionButton.setBackgroundColor(card_1.buttonColor!!)

            // A spannable title takes priority over the plain title.
            if (card_1.titleSpannable != null) {
                titleText.setText(card_1.titleSpannable!!, TextView.BufferType.SPANNABLE)
            } else {
                titleText.text = card_1.title
            }
            if (card_1.type == LandingCard.BOOKS_PROGRESS) {
                landingCardViewHolder_1.levelContainer.visibility = View.INVISIBLE
                // Progress is only filled when a level is loaded. The bar runs from 0 to
                // level_books, with finishedItems as its value. With 3 of 10 books done, Arabic
                // shows "10/3" and other languages show "3/10".
                if (studentProgress != null && studentProgress!!.level != null) {
                    DebugLog.trace()
                    progressBar.max = studentProgress!!.level!!.level_books.toInt()
                    progressBar.progress = studentProgress!!.level!!.finishedItems.toInt()
                    val finishedItems = studentProgress!!.level!!.finishedItems
                    val totalItems = studentProgress!!.level!!.level_books
                    if (AppUtils.getLanguage(context) == "ar") {
                        progressText.text = "$totalItems/$finishedItems"
                    } else {
                        progressText.text = "$finishedItems/$totalItems"
                    }
                    progressLayout.visibility = View.VISIBLE
                }
            }
            val countText = landingCardViewHolder_1.countText
            val starsContainer = landingCardViewHolder_1.starsContainer
            if (card_1.type == LandingCard.GAME_START) {
                iconImage.visibility = View.GONE
                starsContainer.visibility = View.VISIBLE
                val stars = studentProgress?.stars
                // If stars is null or empty, countText keeps whatever the layout already holds.
                if (!stars.isNullOrEmpty()) {
                    countText.text = studentProgress?.stars.toString()
                }
            } else {
                iconImage.visibility = View.VISIBLE
                starsContainer.visibility = View.GONE
                iconImage.setImageResource(card_1.icon)
            }
            // This runs after the icon and star step above and overrides its visibility. A null
            // studentProgress returns here, so the card then gets no button title, no last-card
            // sizing and no click listeners.
            if (card_1.type == LandingCard.COMPLETED_LEVELS) {
                if (studentProgress == null) {
                    return
                }
                starsContainer.visibility = View.VISIBLE
                iconImage.visibility = View.GONE
                landingCardViewHolder_1.checkImage.visibility = View.INVISIBLE
                titleText.text = card_1.title
                countText.text = card_1.levelCount
                // With orignalLevel 3, the button reads the complete_level_error string followed
                // by " (3)".
                actionButton.text = context_1.resources.getString(R.string.complete_level_error) + " (" + card_1.orignalLevel + ")"
                actionButton.setTextColor(ContextCompat.getColor(context_1, R.color.colorPrimary))
            }
            // A non-empty buttonTitle replaces any button text set above, including the
            // COMPLETED_LEVELS text.
            if (!TextUtils.isEmpty(card_1.buttonTitle)) {
                actionButton.text = card_1.buttonTitle
            }
            if (layoutId == R.layout.book_item_custom && position == cards.size - 1) {
                if (!AppUtils.isTablet(context)) {
                    // Only the last card of book_item_custom on a phone is resized: 160dp wide,
                    // content height, and 20dp side margins. At density 2.0 that is 320px wide
                    // with 40px margins.
                    val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20f,
                        context_1.resources.displayMetrics
                    ).toInt()
                    val width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        160f,
                        context_1.resources.displayMetrics
                    ).toInt()
                    val oh: Int
                    if (AppUtils.isTablet(context)) {
                        oh = -1
                    } else {
                        oh = width
                    }
                    val lm: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                        oh,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lm.setMargins(margin, 0, margin, 0)
                    cardView.layoutParams = lm
                }
            }
            // The button and the whole card both hand the card to the listener.
            actionButton.setOnClickListener(ClickActionListener(this, card_1, position))
            cardView.setOnClickListener(ClickActionListener(this, card_1, position))
        }
        var cardLayout: LinearLayout = landingCardViewHolder_1.cardLayout
        if (layoutId == R.layout.landing_card_action) {
            var cardTitle: CustomTextView = landingCardViewHolder_1.cardTitle
            cardTitle.setText(card_1.title)
            val iconString = card_1.iconString
            // The icon is fetched from iconString with headers built from the adapter token, and
            // the request is passed DiskCacheStrategy.ALL.
            val headersBuilder = ImageRequestBuilder()
            headersBuilder.setToken(token)
            val imageUrl = ImageRequest(iconString, headersBuilder.build())
            Glide.with(context_1).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconImage)
            cardLayout.setOnClickListener(ClickActionListener(this, card_1, position))
            // The last card of the phone list gets a fixed size and side margins
            if (position == cards.size - 1 && !AppUtils.isTablet(context_1)) {
                val margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    context_1.resources.displayMetrics
                ).toInt()
                // One 120dp value sets both width and height, so the last action card on a phone
                // is square. At density 3.0 that is 360px, with 60px margins.
                val size = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    120f,
                    context_1.resources.displayMetrics
                ).toInt()
                val width: Int = if (AppUtils.isTablet(context_1)) -1 else size
                val lm: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(width, size)
                lm.setMargins(margin, 0, margin, 0)
                cardLayout.layoutParams = lm
            }
        }
        // Icon loading and click handling work as for landing_card_action, but there is no
        // last-card sizing. Instead, each phone card gets margins by its column.
        if (layoutId == R.layout.book_item_writing_custom) {
            var cardTitle: CustomTextView = landingCardViewHolder_1.cardTitle
            cardTitle.setText(card_1.title)
            val iconString = card_1.iconString
            val headersBuilder = ImageRequestBuilder()
            headersBuilder.setToken(token)
            val imageUrl = ImageRequest(iconString, headersBuilder.build())
            Glide.with(context_1).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconImage)
            cardLayout.setOnClickListener(
                ClickActionListener(this, card_1, position)
            )
            val lang = AppUtils.getLanguage(context_1)
            // applyDimension returns pixels as a Float. At density 2.0, right is 10f and bottom is
            // 16f, while top and left stay zero.
            val right = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                context_1.resources.displayMetrics
            )
            val bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                context_1.resources.displayMetrics
            )
            val top = 0f
            val left = 0f
            // Grid cards alternate their spacing between the two columns
            if (!AppUtils.isTablet(context_1)) {
                // Even and odd positions swap the 5dp value and the zero between the third and
                // fifth arguments. Bottom stays at 8dp for both, and the Arabic flag is passed
                // along. Tablets keep the layout's own margins.
                if (position % 2 == 0) {
                    ViewUtils.setViewMargins(
                        cardLayout,
                        lang == "ar",
                        top,
                        left,
                        right,
                        bottom
                    )
                } else {
                    ViewUtils.setViewMargins(
                        cardLayout,
                        lang == "ar",
                        right,
                        left,
                        top,
                        bottom
                    )
                }
            }
        }
        // Only landing_card_progress goes past this point; every other layout has finished
        // binding.
        if (layoutId != R.layout.landing_card_progress) {
            return
        }
        if (card_1.titleSpannable != null) {
            titleText.setText(card_1.titleSpannable!!, TextView.BufferType.SPANNABLE)
        } else {
            titleText.text = card_1.title
        }
        // Cards of other types in this layout show only a title and get no click listener.
        if (card_1.type == LandingCard.BOOKS_PROGRESS) {
            // Without a loaded level, a BOOKS_PROGRESS card shows no progress and gets no
            // click listener.
            if (studentProgress == null || studentProgress!!.level == null) {
                return
            }
            DebugLog.trace()
            progressBar.max = studentProgress!!.level!!.level_books.toInt()
            progressBar.progress = studentProgress!!.level!!.finishedItems.toInt()
            val finishedItems_1 = studentProgress!!.level!!.finishedItems
            val totalItems_1 = studentProgress!!.level!!.level_books

            val lang_1 = AppUtils.getLanguage(context) == "ar"
            val arrowImage = landingCardViewHolder_1.arrowImage
            // Arabic keeps the arrow at 0 degrees and other languages turn it 180 degrees. The
            // progress text is finished/total in both cases.
            if (lang_1) {
                arrowImage.rotation = 0f
                progressText.text = "$finishedItems_1/$totalItems_1"

            } else {
                arrowImage.rotation = 180f
                progressText.text = "$finishedItems_1/$totalItems_1"
            }
            progressLayout.visibility = View.VISIBLE
            cardView.setOnClickListener(ClickActionListener(this, card_1, position))
        }
    }

    override fun onClick(view: View?) {

    }
}
