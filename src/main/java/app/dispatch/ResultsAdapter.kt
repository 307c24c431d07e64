/*
 * A RecyclerView adapter that shows one of three row kinds, fixed by the constructor used: prize
 * cards (kind 0), filter choices with a loading footer (kind 1), or AI rubric evaluation cards
 * (kind 2). Every override branches on kind first. onCreateViewHolder inflates that kind's layout,
 * looks up each required child view, and wraps the binding in a BindingViewHolder; it throws if
 * any view is absent. onBindViewHolder reads the row's object from the inherited items list and
 * fills the binding. Row clicks are passed to ClickActionListener or DispatchClickListener, which
 * receive this adapter plus the row's model.
 */
package app.dispatch

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.assignment.BindingViewHolder
import app.assignment.BindingViewHolder as ItemViewHolder
import app.assignment.LoadMoreAdapter
import app.clicklisteners.DispatchClickListener
import app.credential.ViewCompatCache
import app.dispatch2.DispatchAdapter
import app.filter.level.FilterChoice
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import model.ImageRequest
import app.image.ImageRequestBuilder
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.ai_evaluation.AiEvaluationActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.databinding.EvaluationCriterionItemBinding
import air.ltm.Ireadarabic.databinding.ListItemFilterSelectedBinding
import app.layout.ProgressCardBinding2
import air.ltm.Ireadarabic.entities.models.ai.RubricEvaluation
import air.ltm.Ireadarabic.entities.models.prize.Prize
import air.ltm.Ireadarabic.library.filters.FiltersResultActivity
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.base.BaseActivity as AppActivity
import com.google.android.material.progressindicator.LinearProgressIndicator
import carbon.widget.ConstraintLayout
import carbon.widget.FrameLayout
import carbon.widget.ImageView
import java.util.ArrayList
import app.layout.RootOnlyBinding
import android.view.LayoutInflater

/**
 * The base class gets the host activity, the item list, a label and the model class for the rows,
 * and supplies items, context, loading, itemType and token used below.
 */
class ResultsAdapter : LoadMoreAdapter {
    /**
     * 0 for prizes, 1 for filter choices, anything else for rubric evaluations; set once per
     * constructor and never changed.
     */
    val kind: Int
    /**
     * Holds the hosting activity for kinds 0 and 1, but the type string for kind 2, so a cast to
     * BaseActivity is only valid in the first two kinds.
     */
    val context2: Any?
    var extra: Any? = null

    /**
     * Prize mode. A null label becomes an empty string, and the list is cast unchecked to
     * ArrayList<Any?>, so any element type is accepted here and cast back to Prize only when
     * bound.
     */
    constructor(mContext: BaseActivity, list: ArrayList<*>?, label: String?, appContext: AllRewardsFragment?) : super(
        mContext,
        list as ArrayList<Any?>?,
        label ?: "",
        Prize::class.java
    ) {
        this.kind = 0
        this.context2 = mContext
        // Keeps the rewards fragment in extra.
        this.extra = appContext
    }

    /**
     * Rubric evaluation mode. The type string goes into context2, and binding later compares it
     * with "reading".
     */
    constructor(
        activity: AiEvaluationActivity,
        list: ArrayList<*>?,
        label: String?,
        type: String,
        adapter: DispatchAdapter?
    ) : super(activity, list as ArrayList<Any?>?, label ?: "", RubricEvaluation::class.java) {
        this.kind = 2
        this.context2 = type
        this.extra = adapter
    }

    /**
     * Filter choice mode, with an empty label. Extra stays null here and is filled by
     * onCreateViewHolder.
     */
    constructor(mContext: FiltersResultActivity, filters: ArrayList<*>?, hostActivity: FiltersResultActivity?) : super(
        mContext,
        filters as ArrayList<Any?>?,
        "",
        FilterChoice::class.java
    ) {
        this.kind = 1
        this.context2 = hostActivity
    }

    /**
     * Each branch looks views up one by one, and missingViewId always holds the id being looked
     * up, so the exception message names the first view that is absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                // Builds the prize card. For example, if subtitleText is absent, missingViewId is
                // R.id.subtitleText when the chain stops, and the message ends with that view's
                // resource name.
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.m_premium_cat_card, parent, false)
                var missingViewId = R.id.cardLayout
                val cardFrame: FrameLayout? = ViewBindings.findChildViewById(inflate, R.id.cardLayout)
                if (cardFrame != null) {
                    missingViewId = R.id.circleImage
                    // circleImage must be present for the card to build, but the binding does not
                    // keep it.
                    if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.circleImage) != null) {
                        missingViewId = R.id.iconView
                        val iconView: ImageView? = ViewBindings.findChildViewById(inflate, R.id.iconView)
                        if (iconView != null) {
                            missingViewId = R.id.ll
                            val cardLayout: ConstraintLayout? = ViewBindings.findChildViewById(inflate, R.id.ll)
                            if (cardLayout != null) {
                                missingViewId = R.id.subtitleText
                                val subtitleText: CustomTextView? = ViewBindings.findChildViewById(inflate, R.id.subtitleText)
                                if (subtitleText != null) {
                                    missingViewId = R.id.titleText
                                    val titleText: CustomTextView? = ViewBindings.findChildViewById(inflate, R.id.titleText)
                                    if (titleText != null) {
                                        missingViewId = R.id.progressBar
                                        val progressBar: LinearProgressIndicator? = ViewBindings.findChildViewById(inflate, R.id.progressBar)
                                        if (progressBar != null) {
                                            missingViewId = R.id.progressLayout
                                            val progressLayout: android.widget.FrameLayout? = ViewBindings.findChildViewById(inflate, R.id.progressLayout)
                                            if (progressLayout != null) {
                                                missingViewId = R.id.progressText
                                                val progressText: TextView? = ViewBindings.findChildViewById(inflate, R.id.progressText)
                                                if (progressText != null) {
                                                    // The inflated root is cast to the androidx
                                                    // ConstraintLayout that ProgressCardBinding2 expects
                                                    // as its root.
                                                    return ItemViewHolder(
                                                        ProgressCardBinding2(
                                                            inflate as androidx.constraintlayout.widget.ConstraintLayout,
                                                            cardFrame,
                                                            iconView,
                                                            cardLayout,
                                                            subtitleText,
                                                            titleText,
                                                            progressBar,
                                                            progressLayout,
                                                            progressText
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id into its
                // package:type/name form for the message.
                val missingId = "Missing required view with ID: ".plus(inflate.getResources()
                    .getResourceName(missingViewId))
                throw NullPointerException(missingId)
            }
            1 -> {
                // viewType 0 means the loading footer (see getItemViewType), so only nonzero types
                // get a filter card.
                if (viewType != 0) {
                    val inflate = LayoutInflater.from(parent.context).inflate(R.layout.m_filter_choice_card, parent, false)
                    var missingViewId = R.id.cardImage
                    val cardImage: ImageView? = ViewBindings.findChildViewById(
                        inflate,
                        R.id.cardImage
                    )
                    if (cardImage != null) {
                        // For this layout the root is cast to the carbon ConstraintLayout, which
                        // differs from the prize card's root type.
                        val layout = inflate as ConstraintLayout
                        val view: CustomTextView? = ViewBindings.findChildViewById(inflate, R.id.filterNameText)
                        if (view != null) {
                            // Each new filter holder overwrites extra, so extra refers to the
                            // binding of the most recently created row, not of any particular
                            // bound row.
                            this.extra = ListItemFilterSelectedBinding(
                                layout,
                                cardImage,
                                view
                            )
                            return ItemViewHolder(this.extra as ListItemFilterSelectedBinding)
                        }
                        // missingViewId is only moved on after cardImage was found, so a missing
                        // image is still reported as cardImage.
                        missingViewId = R.id.filterNameText
                    }
                    val missingId2 = "Missing required view with ID: ".plus(inflate.getResources()
                        .getResourceName(missingViewId))
                    throw NullPointerException(missingId2)
                } else {
                    // Loading footer row
                    val loadingBinding = RootOnlyBinding(LayoutInflater.from(parent.context).inflate(R.layout.view_loading, parent, false) as androidx.constraintlayout.widget.ConstraintLayout)
                    return ItemViewHolder(loadingBinding)
                }
            }
            else -> {
                // Rubric card. labelText is looked up as a plain View, so any view type with that
                // id is accepted.
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.m_ai_evaluation_card, parent, false)
                var missingViewId = R.id.criterionLayout
                if (ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.criterionLayout) != null) {
                    missingViewId = R.id.criterionTitleText
                    val titleText: CustomTextView? = ViewBindings.findChildViewById(inflate, R.id.criterionTitleText)
                    if (titleText != null) {
                        missingViewId = R.id.valueText
                        val valueText: CustomTextView? = ViewBindings.findChildViewById(inflate, R.id.valueText)
                        if (valueText != null) {
                            missingViewId = R.id.detailText
                            val detailText: CustomTextView? = ViewBindings.findChildViewById(inflate, R.id.detailText)
                            if (detailText != null) {
                                missingViewId = R.id.labelText
                                val labelText: View? = ViewBindings.findChildViewById(inflate, R.id.labelText)
                                if (labelText != null) {
                                    return ItemViewHolder(
                                        EvaluationCriterionItemBinding(
                                            inflate as ConstraintLayout,
                                            titleText,
                                            valueText,
                                            detailText,
                                            labelText
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                val missingId3 = "Missing required view with ID: ".plus(inflate.getResources()
                    .getResourceName(missingViewId))
                throw NullPointerException(missingId3)
            }
        }
    }

    /**
     * Width per column after subtracting spacing on both sides of every column. For example, on a
     * 1080 px wide screen with spacing 12 px and 3 columns: 3*2*12 = 72, and
     * (1080-72)/3 = 336.
     */
    fun getColumnWidth(): Int {
        // Only called while binding kind 0, where both context and context2 hold the prize
        // activity.
        val context = this.context as BaseActivity
        val displayMetrics = context.getResources().getDisplayMetrics()
        val dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.grid_item_spacing)
        // Tablets get 6 columns. For example, at 2048 px width and 12 px spacing: 6*2*12 = 144,
        // and (2048-144)/6 = 317, because the division drops the fraction.
        val columnCount = if ((this.context2 as BaseActivity).isTablet) 6 else 3
        return ((displayMetrics.widthPixels - ((columnCount * 2) * dimensionPixelSize)) / columnCount )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                // The position is stored on the holder, and the prize is looked up through that
                // stored value.
                val holderB = holder as BindingViewHolder
                holderB.position = position
                val prizes = items
                // An empty or null list binds nothing and leaves the recycled views as they were.
                if ((prizes == null ) || (prizes.isEmpty())) {
                    return
                }
                val prize = prizes[holderB.position] as Prize?
                if (prize != null) {
                    val progressCardBinding2 = holderB.binding
                    // Returns without binding if the holder carries a different binding class.
                    if (progressCardBinding2 !is ProgressCardBinding2) {
                        return
                    }
                    // Makes the icon square: the same computed column width is used for both width
                    // and height.
                    val layoutParams = progressCardBinding2.iconView.getLayoutParams()
                    layoutParams.width = getColumnWidth()
                    layoutParams.height = getColumnWidth()
                    val imageView = progressCardBinding2.iconView
                    imageView.setLayoutParams(layoutParams)
                    val subtitleText = progressCardBinding2.subtitleText
                    val titleText = progressCardBinding2.titleText
                    val linearLayoutCompat = progressCardBinding2.progressLayout
                    val cardLayout = progressCardBinding2.cardLayout
                    subtitleText.setText(prize.text)
                    titleText.setText("${prize.rules}")
                    if (!TextUtils.isEmpty(prize.image_url_mobile)) {
                        // The image request carries the adapter's token as a header. Glide
                        // crossfades the image in, and cache use is left to its automatic
                        // strategy. A blank URL leaves whatever image the recycled view already
                        // shows.
                        val headersBuilder = ImageRequestBuilder()
                        headersBuilder.addHeader(token)
                        com.bumptech.glide.Glide.with(
                            (this.context as BaseActivity)
                        ).load(ImageRequest(prize.image_url_mobile, headersBuilder.build()))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(imageView)
                    }
                    // A missing or non-numeric progress string counts as 0, which selects the
                    // dimmed "not started" look below.
                    val progress = prize.progress?.toIntOrNull() ?: 0
                    prize.progress_total?.toIntOrNull()
                    // Black tint, full opacity and the heavy font are the defaults. Opacity is
                    // reset on every bind because a recycled view may still carry a previous row's
                    // 0.5 alpha.
                    var iColor = ContextCompat.getColor(this.context as BaseActivity, R.color.black)
                    imageView.setAlpha(1.0f)
                    subtitleText.setAlpha(1.0f)
                    titleText.setAlpha(1.0f)
                    // Action 0 with the prize; the listener receives this adapter so it can reach
                    // the host.
                    cardLayout.setOnClickListener(
                        ClickActionListener(
                            this,
                            0,
                            prize
                        )
                    )
                    var typeface = Typeface.createFromAsset(
                        (context2 as BaseActivity).assets,
                        "fonts/avenir_heavy.ttf"
                    )
                    // A taken prize ("1") keeps full colour, the black tint and the heavy font,
                    // and its progress layout is hidden.
                    if (prize.is_taken == "1") {
                        imageView.setColorFilter(null)
                        linearLayoutCompat.visibility = View.GONE
                    } else {
                        // Not taken: gray tint, and a zero-saturation matrix renders the image in
                        // grayscale.
                        iColor = ContextCompat.getColor(this.context as BaseActivity, R.color.semi_gray)
                        val colorMatrix = ColorMatrix()
                        colorMatrix.setSaturation(0.0f)
                        imageView.setColorFilter(ColorMatrixColorFilter(colorMatrix))
                        // With no progress the row is also half transparent, uses the light font
                        // and shows the progress layout; partial progress switches only to the
                        // medium font.
                        if (progress == 0) {
                            imageView.setAlpha(0.5f)
                            subtitleText.setAlpha(0.5f)
                            titleText.setAlpha(0.5f)
                            typeface = Typeface.createFromAsset(
                                (context2 as BaseActivity).assets,
                                "fonts/avenir_light.ttf"
                            )
                            linearLayoutCompat.visibility = View.VISIBLE
                        } else {
                            typeface = Typeface.createFromAsset(
                                (context2 as BaseActivity).assets,
                                "fonts/avenir_medium.ttf"
                            )
                        }
                    }
                    subtitleText.setTypeface(typeface)
                    // The tint chosen above is applied last, after the colour filter has been set
                    // or cleared.
                    ViewCompatCache.applyTint(imageView, ColorStateList.valueOf(iColor))
                }
            }
            1 -> {
                val holderC = holder as BindingViewHolder
                holderC.position = position
                // The type is checked at the holder's absolute position; a footer row (type 0) has
                // no FilterChoice to bind.
                if (getItemViewType(holderC.absoluteAdapterPosition) != 0) {
                    val choices = items
                    if (choices != null) {
                        // The choice is read with the position argument, while the type check
                        // above used absoluteAdapterPosition.
                        val filterChoice = choices[position] as FilterChoice?
                        if (filterChoice != null) {
                            val equals = filterChoice.id == "0"
                            val string = filterChoice.name.toString()
                            val imageTextCardBinding = holderC.binding as ListItemFilterSelectedBinding
                            imageTextCardBinding.titleText.setText(string)
                            // The click listener gets the adapter, the choice, its position and
                            // action 0, and is attached to the image only, not to the whole row.
                            val dispatchClickListener = DispatchClickListener(
                                this,
                                filterChoice,
                                position,
                                0
                            )
                            imageTextCardBinding.imageView.setOnClickListener(dispatchClickListener)
                        }
                    }
                }
            }
            else -> {
                val holderD = holder as BindingViewHolder
                holderD.position = position
                if (items!!.size > 0) {
                    val criterionBinding = holderD.binding as EvaluationCriterionItemBinding
                    // The evaluation is fetched by absoluteAdapterPosition. The holder also keeps
                    // the position it was bound at, for later use.
                    val rubricEvaluation = items?.get(holderD.absoluteAdapterPosition) as RubricEvaluation?
                    if (rubricEvaluation != null) {
                        // Action 9 with this evaluation, attached to the label view.
                        val clickActionListener = ClickActionListener(
                            this,
                            9,
                            rubricEvaluation
                        )
                        val labelText = criterionBinding.labelText
                        labelText.setOnClickListener(clickActionListener)
                        val justification = rubricEvaluation.justification
                        // The label is hidden when a justification exists but is empty, or,
                        // failing that, when a teacher score is present. In all other cases its
                        // visibility is left unchanged.
                        if (justification != null && justification.isEmpty()) {
                            labelText.visibility = View.GONE
                        } else if (rubricEvaluation.teacher_score != null && rubricEvaluation.teacher_score.isNotEmpty()) {
                            labelText.visibility = View.GONE
                        }
                        criterionBinding.valueText.setText("${rubricEvaluation.rubric}")
                        var bgColor: Int? = null
                        rubricEvaluation.score
                        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and
                        // throws IllegalArgumentException on text it cannot read. The parsed
                        // colour becomes the detail text colour.
                        val colorText = rubricEvaluation.color
                        if (colorText != null) {
                            bgColor = Color.parseColor(colorText)
                        }
                        val textColor = bgColor!!
                        val detailText = criterionBinding.detailText
                        detailText.setTextColor(textColor)
                        // context2 is the type string given to the rubric constructor.
                        val uploadFlag = context2 as String
                        if (uploadFlag == "reading") {
                            detailText.setText("${rubricEvaluation.text}")
                        } else {
                            detailText.setText("${rubricEvaluation.text}")
                        }
                        // On tablets the spacer is hidden at positions 0, 3, 6 and so on. For
                        // example, position 4 gives 4 % 3 = 1, so its spacer is shown.
                        if (AppUtils.isTablet(this.context as AppActivity)) {
                            val isEvenPosition = position % 3 == 0
                            val spaceView = criterionBinding.spacer
                            if (isEvenPosition) {
                                spaceView.visibility = View.GONE
                            } else {
                                spaceView.visibility = View.VISIBLE
                            }
                        }
                        // Rows flagged with error "1" use the size-17 dimension, in its tablet
                        // variant on tablets; all other rows use size 22. getDimension already
                        // returns pixels, hence COMPLEX_UNIT_PX.
                        if (rubricEvaluation.error == "1") {
                            if (AppUtils.isTablet(this.context as AppActivity)) {
                                detailText.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    (this.context as AppActivity).getResources().getDimension(
                                        R.dimen.tablet_text_size_17
                                    )
                                )
                            } else {
                                detailText.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    (this.context as AppActivity).getResources().getDimension(
                                        R.dimen.text_size_17
                                    )
                                )
                            }
                        } else {
                            detailText.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                (this.context as AppActivity).getResources().getDimension(
                                    R.dimen.text_size_22
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return when (kind) {
            // Kinds 0 and 2 report zero rows for a null list; kind 1 reads the size directly.
            0 -> if (items == null) 0 else items!!.size
            1 -> items!!.size
            else -> if (items == null) 0 else items!!.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        when (kind) {
            // Kinds 0 and 2 give each row its own type equal to its position, and
            // onCreateViewHolder ignores viewType for those kinds.
            0 -> return position
            1 -> {
                // While more items load, the last row is the loading footer
                if (this.loading) {
                    val choices = this.items
                    // While loading, the last row is typed 0 so that onCreateViewHolder builds the
                    // loading footer for it. For example, with 10 items, position 9 becomes the
                    // footer.
                    if (choices != null && position == choices.size - 1) {
                        return 0
                    }
                }
                // Every other filter row takes the base class's itemType; a filter card is built
                // only when that value is nonzero.
                return itemType
            }
            else -> return position
        }
    }
}
