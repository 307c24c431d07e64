/*
 * Shows a student's overall learning outcomes as a donut pie chart with three slices and three
 * text rows that act as its legend. onViewCreated loads the font and styles the chart. It then
 * sends a GET request tagged "StudentReportStatistics", which onDestroyView cancels before it
 * drops the binding. bindOverallData turns the passed, not-passed and not-done strings into slices
 * and fills the rows, and bindLegendItem formats each row and tints its circle icon. Both methods
 * use the binding, so they must run while the view exists.
 */
package app.reports

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.reports.OverAllData
import air.ltm.Ireadarabic.entities.models.reports.StudentLocResp
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.adapters.MultiCallback
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF
import app.layout.ChartBinding
import app.dispatch.CallbackDispatcher
import app.network.ApiRequest
import api.ApiUtils

class StudentReportStatisticsFragment : BaseFragment() {

    var binding: ChartBinding? = null
    /**
     * Set in onViewCreated and reused for the center text, the entry labels and the value labels;
     * until then it is null.
     */
    var typeface: Typeface? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChartBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {

        MyApplication.getInstance().cancelPendingRequests("StudentReportStatistics")
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        typeface = Typeface.createFromAsset(mContext.assets, "fonts/avenir_book.ttf")

        // Appends the level label in parentheses to the footer text from the layout, so "X"
        // becomes "X (label)".
        binding!!.footerText.text = binding!!.footerText.text.toString() + " (${mContext.userInfo.level.getLabel()})"

        // With percent values on, each slice is drawn as its share of the total, so the three
        // inputs need not sum to 100.
        binding!!.chart.setUsePercentValues(true)
        binding!!.chart.description.isEnabled = false
        binding!!.chart.setExtraOffsets(5F, 10F, 5F, 5F)

        binding!!.chart.dragDecelerationFrictionCoef = 0.95f

        binding!!.chart.setCenterTextTypeface(typeface)
        val centerText = SpannableString(resources.getString(R.string.Overall))
        // RelativeSizeSpan(2f) doubles the text size across the whole string; bindOverallData
        // later clears this text.
        centerText.setSpan(RelativeSizeSpan(2f), 0, centerText.length, 0)
        binding!!.chart.centerText = centerText

        binding!!.chart.isDrawHoleEnabled = true
        binding!!.chart.setHoleColor(Color.WHITE)

        binding!!.chart.setTransparentCircleColor(Color.WHITE)
        binding!!.chart.setTransparentCircleAlpha(110)

        // Both radii are percentages of the pie radius, which leaves a translucent ring from 58%
        // to 61% around the white hole.
        binding!!.chart.holeRadius = 58f
        binding!!.chart.transparentCircleRadius = 61f

        binding!!.chart.setRotationAngle(0f)
        binding!!.chart.isRotationEnabled = false
        binding!!.chart.isHighlightPerTapEnabled = false

        val legend = binding!!.chart.legend
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.xEntrySpace = 7f
        legend.yOffset = 0f
        // The chart's own legend stays hidden; the three text rows filled by bindLegendItem take
        // its place.
        legend.isEnabled = false

        binding!!.chart.setEntryLabelColor(Color.WHITE)
        binding!!.chart.setEntryLabelTypeface(typeface)
        binding!!.chart.setEntryLabelTextSize(12f)

        val params = HashMap<String, String>()
        val localeCode: String = getCurrentLanguage()
        val url = ApiUtils.buildApiUrl("Student", "getStudentlearningOutComes", params, localeCode)
        val resultType: Class<StudentLocResp> = StudentLocResp::class.java
        // method 0 = GET
        val request = ApiRequest(
            0, url, resultType,
            params, mContext.studentToken,
            CallbackDispatcher(10, this),
            MultiCallback(18)
        )
        // submitted under the tag that onDestroyView cancels
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, "StudentReportStatistics")

    }

    fun bindOverallData(data: OverAllData?) {
        val values = mContext.resources.getStringArray(R.array.overall_label)
        binding!!.chart.centerText = ""
        binding!!.chart.isDrawHoleEnabled = true
        binding!!.chart.setHoleColor(ContextCompat.getColor(mContext, R.color.white))


        // Null data or null fields default to 0, 0 and 100, which draws one full not-done slice. A
        // value that is not numeric makes toFloat throw NumberFormatException.
        val passed = data?.passed ?: "0"
        val not_passed = data?.not_passed ?: "0"
        val not_attempted = data?.not_done ?: "100"

        val passedValue = passed.toFloat()
        val notPassedValue = not_passed.toFloat()
        val notAttemptedValue = not_attempted.toFloat()

        // The order passed, not passed, not done must match the colour order green, orange, red
        // added below. For example "30", "20", "50" gives slices of 30%, 20% and 50%.
        val numbers = ArrayList<Float>()
        numbers.add(passedValue)
        numbers.add(notPassedValue)
        numbers.add(notAttemptedValue)
        val entries = java.util.ArrayList<PieEntry>()
        for (i in numbers.indices) {
            entries.add(PieEntry(numbers[i]))
        }


        val dataset = PieDataSet(entries)
        dataset.sliceSpace = 3f
        dataset.iconsOffset = MPPointF(0f, 40f)
        dataset.selectionShift = 5f

        val colors = java.util.ArrayList<Int>()


        binding!!.divider.visibility = View.VISIBLE
        binding!!.header.visibility = View.GONE


        colors.add(ContextCompat.getColor(mContext, R.color.badge_green_bg))
        colors.add(ContextCompat.getColor(mContext, R.color.badge_orange_bg))
        colors.add(ContextCompat.getColor(mContext, R.color.badge_red_bg))


        dataset.colors = colors
        val pieData = PieData(dataset)

        // Formats each value as a percentage with a % sign, using the chart's percent setting.
        val nf = PercentFormatter(binding!!.chart)

        for (set in pieData.dataSets) set.valueFormatter = nf
        pieData.setValueTextSize(11f)
        pieData.setValueTextColor(Color.WHITE)
        for (set in pieData.dataSets) set.valueTypeface = typeface

        binding!!.chart.apply {

            setData(pieData)

            // clear any highlighted slice
            highlightValues(null)

        }

        // Forces a redraw so the new data shows at once.
        binding!!.chart.invalidate()

        // The label array needs at least three entries. Index 0 pairs with passed (green), 1 with
        // not done (red) and 2 with not passed (orange), so each row's colour matches its slice. A
        // row shows the raw string and not the slice share, so "40", "40", "40" reads 40% on each
        // row while every slice draws 33.3%.
        val score = values[0]
        bindLegendItem(binding!!.valueText, binding!!.iconThree, score, R.color.badge_green_bg, passed)
        val attempted = values[1]
        bindLegendItem(binding!!.titleText, binding!!.iconTwo, attempted, R.color.badge_red_bg, not_attempted)
        val time_spent = values[2]
        bindLegendItem(binding!!.statusText, binding!!.icon, time_spent, R.color.badge_orange_bg, not_passed)

    }

    fun bindLegendItem(
        valueText: CustomTextView,
        icon: ImageView,
        score: String,
        colorResId: Int,
        value: String
    ) {
        // In RTL layouts the value goes on its own line under the label. context!! throws if the
        // fragment is detached.
        if (context!!.resources.getBoolean(R.bool.isRtl)) {
            valueText.text = "$score \n $value%"
        } else {
            valueText.text = "$score $value%"
        }
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.circle)!!
        // mutate gives this icon its own drawable state, so the tint does not carry over to other
        // places that load the shared circle drawable.
        val wrapped = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(mContext, colorResId))
        icon.setImageDrawable(wrapped)
    }

}
