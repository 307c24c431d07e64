/*
 * Binds a list of learning-outcome rows to cards that show the outcome text and, once a status is
 * present, a performance label, three read-only sliders and count labels. Taps reach selectItem
 * through LocItemClickListener, and selectItem calls loadLocDetails. That method flips the row's
 * expanded flag and, for a collapsed row with no status, queues a request whose params come from
 * the fragment's filters. The fragment's selectedPosition and pendingStatusUpdate are written just
 * before that request. The adapter's own selectedPosition moves only for rows whose status is
 * already present.
 */
package app.report

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.assignment.LoadMoreAdapter
import app.assignment.BindingViewHolder
import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.databinding.ListItemReportLocBinding
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentLocItem
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentLocResp
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import api.ApiUtils
import app.adapters.MultiCallback
import com.google.android.material.slider.Slider
import logging.DebugLog
import app.formatting.NumberFormatter
import app.filter.level.ExpandToggleListener
import app.network.ApiRequest
import java.util.ArrayList
import app.layout.RootOnlyBinding
import android.view.LayoutInflater
import air.ltm.Ireadarabic.R

/**
 * Takes an untyped list and casts it unchecked to ArrayList<Any?>? for LoadMoreAdapter; a null
 * token is passed on as an empty string. Rows are later cast to StudentLocItem? when bound.
 */
class LocReportAdapter(
    private val activity: BaseActivity,
    items: ArrayList<*>?,
    private val fragment: StudentLocFragment,
    token: String?,
) : LoadMoreAdapter(activity, items as ArrayList<Any?>?, token ?: "", StudentLocItem::class.java) {
    /**
     * Adapter position of the selected row, or -1 when no row is selected; selectItem compares it
     * with the tapped position to tell a new selection from a repeat tap.
     */
    var selectedPosition: Int = -1



    /**
     * Queues the status request only when all of these hold: the row is collapsed, it has no
     * status yet, the context holds a non-empty student token and the fragment has a student id.
     * Otherwise nothing is sent. The expanded flag is flipped in every case, so a collapsed row
     * with no status is marked expanded right after its request is queued.
     */
    fun loadLocDetails(position: Int, item: StudentLocItem) {
        // 1. التحقق من الشروط
        if (!item.isExpanded && item.student_learning_outcome_status == null) {
            val learningOutcomesId = item.learning_out_comes_id

            // التحقق من وجود التوكن
            if (fragment.mContext.studentToken != null && fragment.mContext.studentToken!!.isNotEmpty()) {
                // These are set on the fragment before the request is queued, so they describe
                // the row that is waiting for this response.
                fragment.selectedPosition = position
                fragment.pendingStatusUpdate = true

                val studentId = fragment.studentId
                if (studentId != null) {
                    val loader = fragment.presenter
                    // Start and end dates must already be set on the fragment before a row can be
                    // opened; a null here throws.
                    val startDate = fragment.startDate!!
                    val endDate = fragment.endDate!!
                    val levelId = fragment.levelFilter
                    val criteriaId = fragment.criteriaFilter
                    val limit = fragment.pageLimit

                    // إعداد الـ Params
                    val params = hashMapOf("limit" to limit, "student_id" to studentId)
                    params["start_date"] = startDate
                    params["end_date"] = endDate
                    params["limit"] = limit

                    // Filters are added only when present: a null or empty level id leaves
                    // level_id out of the request.
                    if (levelId != null && levelId.isNotEmpty()) {
                        params["level_id"] = levelId
                    }
                    // isNotEmpty runs before toInt, so an empty string never reaches the parse,
                    // but a non-numeric string still makes toInt throw NumberFormatException.
                    // Values of 0 or below are left out, so "0" sends no criteria filter, while
                    // "4" is sent as criteria_id "4".
                    if (criteriaId != null && criteriaId.isNotEmpty() && criteriaId.toInt() > 0) {
                        params["criteria_id"] = criteriaId
                    }
                    // Same rule for the outcome id: "0" leaves loc_id out, while "7" sends loc_id
                    // "7".
                    if (learningOutcomesId != null && learningOutcomesId.isNotEmpty() && learningOutcomesId.toInt() > 0) {
                        params["loc_id"] = learningOutcomesId
                    }

                    // الإرسال للسيرفر
                    val mContext = loader.activity.mContext
                    // The same params map goes both into buildUrl, together with the base URL for
                    // this context, and into ApiRequest.
                    val url = ApiUtils.buildUrl(
                        "Student",
                        "getStudentlearningOutComesByStudentAndLOC",
                        params,
                        ApiUtils.getBaseUrl(mContext)
                    )

                    val responseClass = StudentLocResp::class.java
                    val token = ApiUtils.getToken(loader.activity.mContext)
                    // The presenter's activity, typed as BaseFragment, fills both callback
                    // arguments of ApiRequest, and the response is parsed as StudentLocResp.
                    val callback: BaseFragment = loader.activity

                    // إنشاء الطلب
                    val request = ApiRequest(url, responseClass, params, token, callback, callback)
                    // The retry policy is applied before the request is queued; the queue tag is
                    // the simple class name of that fragment.
                    request.applyRetryPolicy()
                    MyApplication.getInstance()
                        .addToRequestQueue(request, loader.activity.javaClass.simpleName)
                }
            }
        }

        // 2. تبديل حالة التوسيع
        item.isExpanded = !item.isExpanded
    }

    // --- منطق التحديد (Selection Logic) ---
    fun selectItem(position: Int, item: StudentLocItem) {
        // Example with selectedPosition -1 and status already loaded: tapping row 2 flips its
        // expanded flag, sets selectedPosition to 2 and rebinds rows -1 and 2. Tapping row 2 again
        // flips the flag back, resets selectedPosition to -1 and rebinds row 2.
        if (this.selectedPosition != position) {
            // حالة: تم الضغط على عنصر جديد
            DebugLog.log()
            // Saved before loadLocDetails so that the old row can be rebound after the selection
            // moves.
            val previousPosition = this.selectedPosition
            loadLocDetails(position, item)

            // إذا كانت البيانات محملة مسبقاً، حدث الواجهة فوراً
            if (item.student_learning_outcome_status != null) {
                this.selectedPosition = position
                notifyItemChanged(previousPosition) // إلغاء تحديد القديم
                notifyItemChanged(position) // تنسيق الجديد
            }
        } else {
            // حالة: الضغط على نفس العنصر (فتح/إغلاق)
            loadLocDetails(position, item)
            // A repeat tap follows the same rule: without a status, the selection and the rows are
            // left as they are.
            if (item.student_learning_outcome_status != null) {
                this.selectedPosition = -1
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Returns 0 for a null or empty list; otherwise returns the full size, which includes the
     * trailing loading slot while loading is set.
     */
    override fun getItemCount(): Int {
        val items = items
        if (items != null && !items.isEmpty()) return items.size
        return 0
    }

    // النوع 0 هو عنصر التحميل في آخر القائمة
    override fun getItemViewType(position: Int): Int {
        // While loading, the last list slot is drawn as the loading row. With 10 entries, position
        // 9 gets type 0 and positions 0 to 8 get itemType.
        if (loading) {
            val items = items
            if (items != null && position == items.size - 1) return 0
        }
        return itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a BindingViewHolder for every view
        // type.
        val viewHolder = holder as BindingViewHolder
        // Stored on the holder so that LocItemClickListener reads the holder's current position
        // when the tap happens.
        viewHolder.position = position
        // Loading rows have no row binding to fill.
        if (getItemViewType(position) != 0) {
            val items = items
            if (items != null) {
                // Null entries are skipped, and the holder keeps whatever it showed before.
                val item = items[position] as StudentLocItem?
                if (item != null) {
                    // This cast relies on onCreateViewHolder building a ListItemReportLocBinding
                    // for every non-zero view type.
                    val binding = viewHolder.binding as ListItemReportLocBinding
                    val outcomeText = item.learning_out_comes_text.toString()
                    val labelOne = binding.labelOne
                    labelOne.text = outcomeText
                    // The views that depend on status are written only when a status is present;
                    // with a null status they are not touched here.
                    val status = item.student_learning_outcome_status
                    if (status != null) {
                        val locPerformance = item.student_learning_outcome_status?.loc_performance
                        val performanceLabel = binding.labelTwo
                        // A null or empty loc_performance hides the label. "done" and "normal"
                        // each pick their own text and color, and any other value, such as "late",
                        // keeps the needs-work text and color.
                        if (locPerformance == null || locPerformance.isEmpty()) {
                            performanceLabel.visibility = View.GONE
                        } else {
                            performanceLabel.visibility = View.VISIBLE
                            var performanceText = context.getString(R.string.loc_status_needs_work)
                            var performanceColor = ContextCompat.getColor(activity, R.color.loc_status_needs_work)
                            if (item.student_learning_outcome_status?.loc_performance == "done") {
                                performanceText = context.getString(R.string.loc_status_done)
                                performanceColor = ContextCompat.getColor(activity, R.color.loc_status_done)
                            }
                            if (item.student_learning_outcome_status?.loc_performance == "normal") {
                                performanceText = context.getString(R.string.loc_status_normal)
                                performanceColor = ContextCompat.getColor(activity, R.color.loc_status_normal)
                            }
                            performanceLabel.setTextColor(performanceColor)
                            performanceLabel.text = performanceText
                        }
                        var passedCount: Int
                        var totalCount: Int
                        var attemptedCount: Int
                        // When passed is present, attemptedCount = passed + not_passed and
                        // totalCount = attemptedCount + not_done. For example, passed 3, not_passed
                        // 2 and not_done 5 give 5 and 10, so the labels read "5/10", "3/5" and
                        // "3/10". If passed is null, all
                        // three counts are 0. If passed is present, not_passed and not_done must
                        // be non-null or this throws.
                        if (item.student_learning_outcome_status?.passed != null) {
                            passedCount = item.student_learning_outcome_status!!.passed!!
                            val passed = item.student_learning_outcome_status!!.passed
                            val attemptedOrNull: Int?
                            if (passed != null) {
                                attemptedOrNull = item.student_learning_outcome_status!!.not_passed!! + passed
                            } else {
                                attemptedOrNull = null
                            }
                            val attempted = attemptedOrNull!!
                            totalCount = item.student_learning_outcome_status!!.not_done!! + attempted
                            val passedAgain = item.student_learning_outcome_status!!.passed!!
                            attemptedCount = item.student_learning_outcome_status!!.not_passed!! + passedAgain
                        } else {
                            passedCount = 0
                            attemptedCount = 0
                            totalCount = 0
                        }
                        // achievements, collection and total_mark must be non-null whenever a
                        // status is present, or these !! throw. Each value must also lie within
                        // its slider's configured range, which Material Slider enforces.
                        val achievements = item.student_learning_outcome_status?.achievements!!
                        val firstSlider = binding.firstSlider
                        firstSlider.value = achievements
                        firstSlider.setLabelFormatter(MultiCallback(12))
                        // Labels four, five and seven show attempted/total, passed/attempted and
                        // passed/total, in that order.
                        binding.labelFour.text = "$attemptedCount/$totalCount"
                        val collection = item.student_learning_outcome_status!!.collection!!
                        val secondSlider = binding.secondSlider
                        secondSlider.value = collection
                        secondSlider.setLabelFormatter(MultiCallback(13))
                        binding.labelFive.text = "$passedCount/$attemptedCount"
                        val totalMark = item.student_learning_outcome_status!!.total_mark!!
                        val thirdSlider = binding.thirdSlider
                        thirdSlider.value = totalMark
                        thirdSlider.setLabelFormatter(MultiCallback(14))
                        binding.labelSeven.text = "$passedCount/$totalCount"
                        // The percent labels are read back from the sliders just set, so each
                        // shows its slider's value formatted by NumberFormatter with a "%" suffix.
                        binding.labelSix.text = NumberFormatter.format(firstSlider.value) + "%"
                        binding.labelThree.text = NumberFormatter.format(secondSlider.value) + "%"
                        binding.labelEight.text = NumberFormatter.format(thirdSlider.value) + "%"
                        // Disabled so that the sliders only display their values and cannot be
                        // dragged.
                        firstSlider.isEnabled = false
                        secondSlider.isEnabled = false
                        thirdSlider.isEnabled = false
                    }
                    val animation: Animation
                    // Expanded rows get the rotate-up animation and collapsed rows the
                    // rotate-bottom one; it is applied to innerLayout on every bind.
                    if (item.isExpanded) {
                        animation = AnimationUtils.loadAnimation(activity, R.anim.anim_rotate_up)
                    } else {
                        animation = AnimationUtils.loadAnimation(activity, R.anim.anim_rotate_bottom)
                    }
                    binding.innerLayout.startAnimation(animation)
                    // The duration and listener are set after startAnimation but in the same bind
                    // pass, before the animation's first frame runs, so they still take effect.
                    animation.duration = 500
                    animation.setAnimationListener(ExpandToggleListener(this, viewHolder, 1))
                    // Both the outcome text and the icon toggle the row through selectItem. Each
                    // listener holds the holder and the item instance, not a fixed position.
                    labelOne.setOnClickListener(LocItemClickListener(this, viewHolder, item, 0))
                    val iconClickListener = LocItemClickListener(this, viewHolder, item, 1)
                    binding.icon.setOnClickListener(iconClickListener)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 gets the loading layout wrapped in RootOnlyBinding; every other type gets a
        // report card.
        if (viewType == 0) {
            val loadingBinding = RootOnlyBinding(LayoutInflater.from(parent.context).inflate(R.layout.view_loading, parent, false) as ConstraintLayout)
            return BindingViewHolder(loadingBinding)
        }
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.loc_report_item, parent, false)
        // Each required child is looked up by ID, and a missing one throws NullPointerException
        // naming the resource, so the layout must keep all of these IDs.
        val group = ViewBindings.findChildViewById(view, R.id.loc_group) as Group?
        if (group == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.loc_group)
        ))

        val labelOne = ViewBindings.findChildViewById(view, R.id.loc_label_one) as CustomTextView?
        if (labelOne == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.loc_label_one)
        ))

        val labelTwo = ViewBindings.findChildViewById(view, R.id.loc_label_two) as CustomTextView?
        if (labelTwo == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.loc_label_two)
        ))

        val icon = ViewBindings.findChildViewById(view, R.id.loc_icon) as ImageView?
        if (icon == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.loc_icon)
        ))

        val innerLayout = ViewBindings.findChildViewById(view, R.id.loc_inner_layout) as ConstraintLayout?
        if (innerLayout == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.loc_inner_layout)
        ))

        val secondSliderConstraintLayout =
            ViewBindings.findChildViewById(view, R.id.second_slider_layout) as ConstraintLayout?
        val secondSliderTitle = ViewBindings.findChildViewById(view, R.id.second_slider_title) as CustomTextView?
        if (secondSliderTitle == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.second_slider_title)
        ))

        val secondSlider = ViewBindings.findChildViewById(view, R.id.second_slider) as Slider?
        if (secondSlider == null) throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(R.id.second_slider)
            ))

        val labelThree = ViewBindings.findChildViewById(view, R.id.loc_label_three) as CustomTextView?
        if (labelThree == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.loc_label_three)
        ))

        val labelFive = ViewBindings.findChildViewById(view, R.id.loc_label_five) as CustomTextView?
        if (labelFive == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.loc_label_five)
        ))

        val firstSliderConstraintLayout =
            ViewBindings.findChildViewById(view, R.id.first_slider_layout) as ConstraintLayout?
        val firstSliderTitle = ViewBindings.findChildViewById(view, R.id.first_slider_title) as CustomTextView?
        if (firstSliderTitle == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.first_slider_title)
        ))

        val firstSlider = ViewBindings.findChildViewById(view, R.id.first_slider) as Slider?
        if (firstSlider == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.first_slider)
        ))

        val labelSix = ViewBindings.findChildViewById(view, R.id.loc_label_six) as CustomTextView?
        if (labelSix == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.loc_label_six)
        ))

        val labelFour = ViewBindings.findChildViewById(view, R.id.loc_label_four) as CustomTextView?
        if (labelFour == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.loc_label_four)
        ))

        val thirdSliderConstraintLayout =
            ViewBindings.findChildViewById(view, R.id.third_slider_layout) as ConstraintLayout?
        val thirdSliderTitle = ViewBindings.findChildViewById(view, R.id.third_slider_title) as CustomTextView?
        if (thirdSliderTitle == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.third_slider_title)
        ))

        val thirdSlider = ViewBindings.findChildViewById(view, R.id.third_slider) as Slider?
        if (thirdSlider == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.third_slider)
        ))

        val labelSeven = ViewBindings.findChildViewById(view, R.id.loc_label_seven) as CustomTextView?
        if (labelSeven == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.loc_label_seven)
        ))

        val labelEight = ViewBindings.findChildViewById(view, R.id.loc_label_eight) as CustomTextView?
        if (labelEight == null) throw NullPointerException("Missing required view with ID: ".plus(
            view.getResources().getResourceName(R.id.loc_label_eight)
        ))

        // The layout's root must be a carbon.widget.ConstraintLayout, or this cast throws
        // ClassCastException.
        val rootLoc = view as carbon.widget.ConstraintLayout

        // Arguments are positional, so their order must match the binding's constructor. Each
        // slider is followed by the labels onBindViewHolder pairs with it: second with three and
        // five, first with six and four, third with seven and eight. Swapping two labels would put
        // counts or percents under the wrong slider.
        val binding = ListItemReportLocBinding(
            rootLoc, labelOne, labelTwo,
            icon, innerLayout, secondSlider, labelThree, labelFive,
            firstSlider, labelSix, labelFour, thirdSlider, labelSeven, labelEight
        )
        return BindingViewHolder(binding)
    }
}
