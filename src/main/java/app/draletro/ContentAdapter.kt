/*
 * RecyclerView adapter that renders every row in one of three layouts, chosen once for the whole
 * list rather than per item: level progress cards (type 0), open-library level labels (type 1) or
 * book covers (any other type). The first constructor takes the type and a list of any objects,
 * while the book constructor always uses type 2. onCreateViewHolder inflates the layout for the
 * adapter's type. onBindViewHolder casts each item to the model that type expects and fills the
 * views. For progress cards, the binding made at creation is stored in the root view's tag and
 * read back at bind time. Row clicks are handed to listener objects built with this adapter.
 */
package app.draletro

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem
import air.ltm.Ireadarabic.utilities.AppUtils
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Barrier
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.books.ui.LevelViewHolder
import books.BookViewHolder
import app.ui.books.BooksFragment
import carbon.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.clicklisteners.DispatchClickListener
import app.layout.ProgressCardBinding
import app.dispatch.ClickActionListener
import multitype.ViewHolder

class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: progress cards, 1: open library levels, 2: books
    val viewType : Int
    val context: BaseActivity
    /**
     * Every element must be the model for viewType (LevelItem, OpenLibSubItem or Book); a mismatch
     * fails with a ClassCastException at bind time.
     */
    val items: List<Any>
    /**
     * Holds the object the book constructor receives or, for type 0, the card binding made most
     * recently, since each onCreateViewHolder call overwrites it.
     */
    var binding: Any? = null
    var listener: Any? = null

    /**
     * The type is not checked, so any value other than 0 or 1 takes the book branches in both
     * create and bind.
     */
    constructor(context: BaseActivity, readingLevelSubList: ArrayList<Any>, type: Int) {
        viewType=type
        this.context = context
        this.items = readingLevelSubList
    }

    constructor(context: BaseActivity, books: List<Book>, itemClick: BooksFragment) {
        this.context = context
        this.viewType=2
        this.items = books
        binding = itemClick
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every branch casts the holder to the class its matching onCreateViewHolder branch returned,
     * so viewType must not change after rows are created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This branch writes to the ProgressCardBinding kept in the tag of the holder's card view.
        if (viewType == 0) {
            val levelItem = items[position] as LevelItem
            val binding = holder.itemView.tag as ProgressCardBinding

            // Holders are recycled, so both branches set all four visibilities and the gravity;
            // otherwise a card reused from position 0 would keep its icon and progress bar hidden.
            if (position == 0) {
                binding.imageView.visibility = View.INVISIBLE
                binding.frameLayout.visibility = View.VISIBLE
                binding.textA.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.INVISIBLE
                binding.titleText.gravity = Gravity.CENTER_HORIZONTAL
            } else {
                binding.imageView.visibility = View.VISIBLE
                binding.frameLayout.visibility = View.GONE
                binding.textA.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE
                binding.titleText.gravity = Gravity.START
            }

            binding.titleText.text = levelItem.title
            binding.imageView.setImageDrawable(levelItem.icon)
            binding.imageView.setImageDrawable(levelItem.icon)
            binding.contentLayout.setBackgroundColor(levelItem.color)

            // Both values may be null; they are interpolated as-is into the text, and a null skips
            // the matching progress-bar update further down.
            val curProg = levelItem.progress
            val total = levelItem.max
            // Arabic shows the total before the current progress
            val isArabic = AppUtils.getLanguage(context) == "ar"
            // For example, progress 3 of max 10 gives "10/3" in Arabic and "3/10" otherwise; both
            // text views get the same string.
            val progressStr = if (isArabic) "$total/$curProg" else "$curProg/$total"

            binding.textA.text = progressStr
            binding.textB.text = progressStr

            // Left padding is padding_sm and bottom padding padding4, converted from dimension
            // values to whole pixels by truncation.
            binding.textB.setPadding(
                context.resources.getDimension(R.dimen.padding_sm).toInt(), 0, 0,
                context.resources.getDimension(R.dimen.padding4).toInt()
            )

            // A null total or progress leaves the bar at its previous value, which on a recycled
            // holder comes from the last item bound to it.
            if (total != null) {
                binding.progressBar.max = total.toInt()
            }
            if (curProg != null) {
                binding.progressBar.progress = curProg.toInt()
            }
        } else if (viewType == 1) {
            val levelHolder = holder as LevelViewHolder
            val item = items[position] as OpenLibSubItem
            levelHolder.levelText.text = item.label
            // The listener is replaced on every bind, so a recycled row reports its current item
            // rather than the one it was created for.
            levelHolder.itemView.setOnClickListener(ClickActionListener(this, 5, item))
        } else {
            val bookHolder = holder as BookViewHolder

            val book = items[position] as Book
            bookHolder.titleView.text = book.getBookTitle()
            // The cover load is sized to the cover view's current width and height and shows
            // default_image until it finishes; CenterCrop runs before RoundedCorners, so the
            // margin3 pixel radius rounds the cropped image.
            Glide.with(context).load(book.cover_image_url).placeholder(R.drawable.default_image)
                .override(bookHolder.coverView.width, bookHolder.coverView.height)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(
                    CenterCrop(), RoundedCorners(
                        context.resources.getDimensionPixelSize(R.dimen.margin3)
                    )
                ).into(bookHolder.coverView)

            // Only the value 1 counts as a favourite; the selected icon has its tint list cleared
            // so it draws in its own colours.
            if (book.book_is_favorite == 1) {
                bookHolder.favoriteView.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.favourite_button_selected)
                )
                bookHolder.favoriteView.imageTintList = null
            } else {
                bookHolder.favoriteView.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.favourite_button_not_selected)
                )
            }

            bookHolder.coverView.setOnClickListener(ClickActionListener(this, 12, items[position]))
            // The position passed is the one at bind time; it is not updated if items move without
            // a rebind.
            bookHolder.favoriteView.setOnClickListener(
                DispatchClickListener(
                    this,
                    items[position] as Book,
                    position, 4
                )
            )
        }
    }

    /**
     * viewId is not read; the adapter-wide viewType picks the layout for every row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewId: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rootView = inflater.inflate(R.layout.progress_card, parent, false)
            // Every view the card needs must exist; the first missing one is reported by its resource name
            var missingId = R.id.progress_card_barrier
            if (ViewBindings.findChildViewById<Barrier>(rootView, R.id.progress_card_barrier) != null) {
                missingId = R.id.button_label
                if (ViewBindings.findChildViewById<CustomButton>(rootView, R.id.button_label) != null) {
                    missingId = R.id.progress_card_frame
                    val frameLayout = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.progress_card_frame)
                    if (frameLayout != null) {
                        // The inflated root itself must be a carbon ConstraintLayout; it is passed
                        // as both the binding's root and its content layout.
                        val contentLayout = rootView as ConstraintLayout
                        missingId = R.id.progress_card_title
                        val titleText = ViewBindings.findChildViewById<CustomTextView>(rootView, R.id.progress_card_title)
                        if (titleText != null) {
                            missingId = R.id.progress_card_image
                            val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.progress_card_image)
                            if (imageView != null) {
                                missingId = R.id.progress_card_icon_frame
                                if (ViewBindings.findChildViewById<carbon.widget.FrameLayout>(rootView, R.id.progress_card_icon_frame) != null) {
                                    missingId = R.id.progress_card_texts
                                    if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.progress_card_texts) != null) {
                                        missingId = R.id.progress_card_text_a
                                        val textA = ViewBindings.findChildViewById<CustomTextView>(rootView, R.id.progress_card_text_a)
                                        if (textA != null) {
                                            missingId = R.id.item_text_b
                                            val textB = ViewBindings.findChildViewById<CustomTextView>(rootView, R.id.item_text_b)
                                            if (textB != null) {
                                                missingId = R.id.progress_card_indicator
                                                val progressBar = ViewBindings.findChildViewById<LinearProgressIndicator>(
                                                    rootView,
                                                    R.id.progress_card_indicator
                                                )
                                                if (progressBar != null) {
                                                    binding = ProgressCardBinding(
                                                        contentLayout,
                                                        frameLayout,
                                                        contentLayout,
                                                        titleText,
                                                        imageView,
                                                        textA,
                                                        textB,
                                                        progressBar
                                                    )
                                                    // onBindViewHolder reads the binding back from this
                                                    // tag instead of from the holder.
                                                    contentLayout.tag = binding
                                                    return ViewHolder((binding as ProgressCardBinding).root)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nested lookups returned null.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        } else if (viewType == 1) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.books_level_item, parent, false)
            return LevelViewHolder(view)
        } else {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.item_book, parent, false)
            // BookViewHolder's view fields are assigned here after construction, and the book
            // branch of onBindViewHolder reads them.
            return BookViewHolder(view).apply {
                titleView = view.findViewById(R.id.bookTitle)
                view.findViewById<CustomTextView>(R.id.cTXVBookLiner)
                coverView = view.findViewById(R.id.coverImage)
                favoriteView = view.findViewById(R.id.imgBTNFavorite)
            }
        }
    }
}
