/*
 * Shows subscription plans as cards, one per PlanList, and highlights the card at selectedIndex.
 * Binding a row builds a nested DescriptionAdapter for its feature lines and styles the card by
 * selection. For the selected card it also pushes the plan into the purchase screen, so its price
 * label and name text follow that plan. Prices come from the plan's micro-unit amount and
 * discount, with the pre-discount price struck through. A DispatchClickListener on each card's
 * divider receives the row position and plan, and title and subtitle are shared captions written
 * into every card.
 */
package app.callbacks2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import air.ltm.Ireadarabic.entities.models.subPack.PlanList
import air.ltm.Ireadarabic.utilities.AppUtils
import androidx.core.content.ContextCompat
import app.clicklisteners.DispatchClickListener
import app.listeners.PlanSelectionListener
import logging.DebugLog
import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.NumberFormat
import java.util.Locale

class PlanListAdapter(
    val context: Context,
    var plans: List<PlanList>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be the PurchaseActivity whenever a selected row binds, because binding casts it; a null
     * or any other type throws.
     */
    var listener: PlanSelectionListener? = null

    /**
     * Row drawn as selected; defaults to the first plan.
     */
    var selectedIndex = 0

    /**
     * Shown in every card's price and price-unit views rather than per plan.
     */
    var title: String? = null
    var subtitle: String? = null


    override fun getItemCount(): Int {
        // A null list and an empty list both give zero rows, so binding only runs while plans is
        // non-null.
        return if (plans != null && plans!!.size > 0) plans!!.size else 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val planViewHolder = holder as PlanViewHolder
        val planList = plans!![position]
        val language = AppUtils.getLanguage(context)


        val descriptionList = planList.description_list
        // A fresh nested adapter and layout manager on each bind, so a recycled card never keeps
        // the previous plan's features.
        val descriptionAdapter = DescriptionAdapter()
        descriptionAdapter.descriptions = descriptionList
        descriptionAdapter.context = context
        val inflater = LayoutInflater.from(context)
        descriptionAdapter.inflater = inflater
        val featuresList = planViewHolder.featuresList
        featuresList.adapter = descriptionAdapter
        featuresList.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        featuresList.layoutManager = linearLayoutManager


        val selectedIndex = selectedIndex
        val expandableView = planViewHolder.expandableView
        val badgeIcon = planViewHolder.badgeIcon
        val titleView = planViewHolder.titleView
        val arrowIcon = planViewHolder.arrowIcon
        val rootLayout = planViewHolder.rootLayout
        val descriptionView = planViewHolder.descriptionView
        val durationView = planViewHolder.durationView

        //highlight selected plan
        var animation: Animation
        // Selected branch: primary background, white text, and the description rows switched to
        // white.
        if (selectedIndex == position) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))

            badgeIcon.setImageResource(R.drawable.plan_selected)
            titleView.setTextColor(ContextCompat.getColor(context, R.color.white))

            durationView.setTextColor(ContextCompat.getColor(context, R.color.white))

            descriptionView.setTextColor(ContextCompat.getColor(context, R.color.white))
            arrowIcon.setColorFilter(ContextCompat.getColor(context, R.color.white))

            descriptionAdapter.selected = true
            descriptionAdapter.notifyDataSetChanged()

            // show the selected plan on the purchase screen
            val activity = listener as PurchaseActivity
            // selectedPlan is set before updatePriceLabel runs, and nameText is then built from
            // the first label, the price label and the second label, joined by spaces.
            activity.selectedPlan = planList
            activity.binding.gridView.scrollToPosition(this.selectedIndex)
            activity.updatePriceLabel()
            activity.binding.nameText.text =
                activity.newFirstLabel + " " + activity.priceLabel + " " + activity.newSecondLabel


            // Phones only: the arrow shows and the features area fades in when the plan is
            // expanded and out otherwise, set to 600 ms. The listener gets 0 here and 1 for
            // unselected cards.
            if (!AppUtils.isTablet(context)) {
                arrowIcon.visibility = View.VISIBLE

                animation = if (planList.isExpanded) {
                    AnimationUtils.loadAnimation(context, R.anim.fade_in)
                } else {
                    AnimationUtils.loadAnimation(context, R.anim.fade_out)
                }
                expandableView.startAnimation(animation)
                animation.duration = 600
                animation.setAnimationListener(ExpandAnimationListener(planViewHolder, 0))
            }

        } else {
            // Unselected branch mirrors the selected one with a white background and
            // primary-coloured text.
            rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            badgeIcon.setImageResource(R.drawable.plan_normal)
            descriptionAdapter.selected = false
            descriptionAdapter.notifyDataSetChanged()
            titleView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            descriptionView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            arrowIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
            durationView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))

            if (!AppUtils.isTablet(context)) {
                arrowIcon.visibility = View.VISIBLE
                animation = if (planList.isExpanded) {
                    AnimationUtils.loadAnimation(context, R.anim.fade_in)
                } else {
                    AnimationUtils.loadAnimation(context, R.anim.fade_out)
                }
                expandableView.startAnimation(animation)
                animation.duration = 600
                animation.setAnimationListener(ExpandAnimationListener(planViewHolder, 1))
            }
        }


        // Tags the card's view with its plan under the R.string.code key.
        planViewHolder.itemView.setTag(R.string.code, planList)
        titleView.text = planList.description

        // The US locale fixes the decimal separator to a dot, with at most two fraction digits,
        // e.g. 9.98.
        val numberFormat = NumberFormat.getInstance(Locale.US)
        numberFormat.maximumFractionDigits = 2

        try {
            val amount = planList.amount
            // Currency is what remains after stripping digits, dots, commas and spaces, e.g.
            // "12.99 USD" gives "USD".
            val currency = amount.replace(Regex("[0-9., ]"), "")
            // The discount string must be a whole number such as "50"; "12.5" throws
            // NumberFormatException and goes to the catch.
            val discountPercentage = planList.discount_percentage.toInt().toDouble()
            // Micros to units: 4990000 becomes 4.99.
            val price = planList.price_amount_micros.toDouble()/1000000

            descriptionView.text = "${numberFormat.format(price)} $currency"
            DebugLog.logDebug()

            // Undoes the discount: with price 4.99 and discount 50, 4.99 / 0.5 gives 9.98, which
            // is shown struck through in durationView.
            val fullPrice = numberFormat.format(price / ((100 - discountPercentage) / 100))
            DebugLog.logDebug()
            DebugLog.logDebug()

            durationView.text = "${fullPrice} $currency"
            planViewHolder.subtitleView.text = "${planList.discount_percentage}%"
            durationView.paintFlags =
                durationView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        } catch (e: RuntimeException) {
            // Only number-parsing and null failures are handled here; any other RuntimeException
            // is rethrown.
            if (e !is NumberFormatException && e !is NullPointerException) throw e

            val instance = FirebaseCrashlytics.getInstance()
            val planListAmount = planList.amount
            // Records the raw amount in Crashlytics and shows it unformatted as the price.
            instance.setCustomKey("original price", planListAmount)
            DebugLog.logDebug()
            DebugLog.logError()

            descriptionView.text = planList.amount

        }


        // A 25dp top margin and a 5dp side margin, converted to pixels.
        val pixelMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0f, context.resources.displayMetrics)
        val sideMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, context.resources.displayMetrics)
        // Hidden views keep their space on tablets (INVISIBLE) but collapse on phones (GONE).
        val hideAsTablet =
            if (AppUtils.isTablet(context)) View.INVISIBLE else View.GONE
        var isArabic: Boolean
        planViewHolder.priceView.text = title

        val priceUnit = subtitle
        planViewHolder.priceUnitView.text = priceUnit

        val planDiscount = planList.discount_percentage

        // Discounted plans show the features and the old price and hide the caption. Undiscounted
        // popular plans (is_popular "1") show only the caption, and other plans hide all three.
        if (planDiscount != "0") {
            planViewHolder.featuresLayout.visibility = View.VISIBLE
            planViewHolder.durationView.visibility = View.VISIBLE
            planViewHolder.priceView.visibility = hideAsTablet
        } else {
            val isPopular = planList.is_popular
            if (isPopular == "1") {
                planViewHolder.priceView.visibility = View.VISIBLE
                planViewHolder.featuresLayout.visibility = hideAsTablet
                planViewHolder.durationView.visibility = View.GONE

            } else {
                planViewHolder.priceView.visibility = hideAsTablet
                planViewHolder.featuresLayout.visibility = hideAsTablet
                planViewHolder.durationView.visibility = View.GONE
            }
        }


        // Phones only: a 25dp top margin, with the 5dp side margin on the left for Arabic and on
        // the right otherwise, e.g. left 0 and right 5dp in English.
        if (!AppUtils.isTablet(context)) {

            val language = AppUtils.getLanguage(context)
            isArabic = language == "ar"

            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(
                if (isArabic) sideMargin.toInt() else 0,
                pixelMargin.toInt(),
                if (isArabic) 0 else sideMargin.toInt(), 0
            )
            rootLayout.layoutParams = layoutParams
        }

        // Clicks land on the divider view and carry this row's position and plan to
        // DispatchClickListener.
        val clickListener = DispatchClickListener(this, position, planList)
        planViewHolder.divider.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates plan_item without attaching it and leaves RecyclerView to add it.
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflate = inflater.inflate(R.layout.plan_item, parent, false)
        return PlanViewHolder(inflate)
    }


}
