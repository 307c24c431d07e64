/*
 * Shows a student's activity totals for a date range as a pie chart with five legend rows. The
 * range arrives as millisecond arguments, onCreateView collects the views into binding, and
 * onViewCreated styles the chart and starts loadStatistics, whose GET response is drawn by
 * showStatistics. binding is the shared state: it is cleared in onDestroyView, and the response
 * listener checks it, so a late reply is dropped instead of touching a dead view. updateDateRange
 * lets the owner reload the same chart for a new range.
 */
package app.reports

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.reports.ReportStatistics
import air.ltm.Ireadarabic.entities.models.reports.StudentReportStatiscticsResp
import app.network.ApiRequest
import app.clicklisteners.AppUtils
import api.ApiUtils
import app.layout.ReportStatisticsBinding
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.android.volley.Request
import com.android.volley.Response
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF
import androidx.core.content.ContextCompat
import java.util.ArrayList
import java.util.HashMap

class StudentStatisticsFragment : BaseFragment() {
    private var startDate:Long = 0
    private var endDate:Long = 0

    private var centerTypeface: Typeface? = null
    private var binding: ReportStatisticsBinding?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave both dates at 0, and getLong also returns 0 for an absent key.
        arguments?.let {
            startDate = it.getLong("startDate")
            endDate = it.getLong("endDate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.report_statistics,container,false)

        // every listed view must exist in the layout, otherwise inflation fails with the view's resource name
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val icText1:ImageView = requireChild(R.id.icon_1)
        val backcolor : LinearLayout = requireChild(R.id.backcolor)
        val main : LinearLayout = requireChild(R.id.main)
        val iconThree = requireChild<ImageView>(R.id.icon_three)
        val labelFive = requireChild<CustomTextView>(R.id.label_five)
        val labelSix = requireChild<CustomTextView>(R.id.label_six)
        val chart = requireChild<PieChart>(R.id.chart)
        val overlay = requireChild<CustomTextView>(R.id.overlay)
        val row = requireChild<RelativeLayout>(R.id.row)
        val iconOne = requireChild<ImageView>(R.id.icon_one)
        val labelOne = requireChild<CustomTextView>(R.id.label_one)
        val labelTwo = requireChild<CustomTextView>(R.id.label_two)
        val iconTwo = requireChild<ImageView>(R.id.icon_two)
        val labelThree = requireChild<CustomTextView>(R.id.label_three)
        val labelFour = requireChild<CustomTextView>(R.id.label_four)
        val iconFour = requireChild<ImageView>(R.id.icon_four)
        val labelSeven = requireChild<CustomTextView>(R.id.label_seven)
        val labelEight = requireChild<CustomTextView>(R.id.label_eight)
        val iconFive = requireChild<ImageView>(R.id.icon_five)
        val labelNine = requireChild<CustomTextView>(R.id.label_nine)
        val labelTen = requireChild<CustomTextView>(R.id.label_ten)
        // binding lives from here until onDestroyView; every later access uses binding!!, so that
        // code must run only inside that window.
        binding = ReportStatisticsBinding(
                view,
                backcolor,
                iconThree,
                labelFive,
                labelSix,
                chart,
                row,
                iconOne,
                labelOne,
                labelTwo,
                iconTwo,
                labelThree,
                labelFour,
                iconFour,
                labelSeven,
                labelEight,
                iconFive,
                labelNine,
                labelTen)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    /**
     * Left empty because this screen's reply is handled by the listener passed in loadStatistics,
     * not by the fragment's shared response callback.
     */
    override fun onResponse(response: AppResponse) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The typeface is loaded before the request starts because showStatistics reuses it for
        // the slice values.
        centerTypeface = Typeface.createFromAsset(mContext.assets,"fonts/avenir_book.ttf")
        binding!!.chart.setUsePercentValues(true)
        binding!!.chart.description.isEnabled = false
        binding!!.chart.setExtraOffsets(5f, 10f, 5f, 5f)
        binding!!.chart.dragDecelerationFrictionCoef = 0.95f
        binding!!.chart.setCenterTextTypeface(centerTypeface)
        binding!!.chart.centerText = buildCenterText("")



        binding!!.chart.isDrawHoleEnabled = true
        binding!!.chart.setHoleColor(Color.WHITE)
        binding!!.chart.setTransparentCircleColor(Color.WHITE)
        binding!!.chart.setTransparentCircleAlpha(110)
        // A 61 percent translucent ring around a 58 percent hole leaves a thin 3-point halo at the
        // hole's edge.
        binding!!.chart.holeRadius = 58f
        binding!!.chart.transparentCircleRadius = 61f
        binding!!.chart.rotationAngle = 0f


        // With rotation and tap highlighting off, the chart stays static.
        binding!!.chart.isRotationEnabled = false
        binding!!.chart.isHighlightPerTapEnabled = false


        val legend = binding!!.chart.legend
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.setDrawInside(false)
        legend.formSize = 7f
        legend.yOffset = 0f
        // The chart's own legend is disabled; the legend rows in the layout are filled by
        // bindLegendItem instead.
        legend.isEnabled = false


        binding!!.chart.setEntryLabelColor(Color.WHITE)
        binding!!.chart.setEntryLabelTypeface(centerTypeface)
        binding!!.chart.setEntryLabelTextSize(12f)

        // Integer division turns milliseconds into whole seconds before they are sent as strings,
        // e.g. 90500 becomes "90".
        loadStatistics((startDate/1000).toString(),(endDate/1000).toString())
    }

    /**
     * With an empty str the center shows only the favorite_books string; otherwise str sits on a
     * line above it, e.g. "5" then that string. The span doubles the size of the whole text.
     */
    private fun buildCenterText(str:String):SpannableString{
        var s = SpannableString(""+resources.getString(R.string.favorite_books))
        if(str.isNotEmpty()) {
            s = SpannableString(str + "\n" +resources.getString(R.string.favorite_books))
        }
        val span = RelativeSizeSpan(2f)
        s.setSpan(span, 0, s.length, 0)
        return s
    }

    /** Reloads the chart for another date range, given in epoch seconds. */
    fun updateDateRange(startDate: String, endDate: String) = loadStatistics(startDate, endDate)

    private fun loadStatistics(startDate:String,endDate:String){
        // The same map is given to buildApiUrl and to ApiRequest, so start_date and end_date go
        // with both the URL and the request.
        val params = HashMap<String,String>()
        params["start_date"] = startDate
        params["end_date"]= endDate
        val url = ApiUtils.buildApiUrl("Student","getStudentsWithStatistic",params,currentLanguage)
        val req = ApiRequest(
                Request.Method.GET,
                url,
                StudentReportStatiscticsResp::class.java,
                params,
                mContext.studentToken,
                Response.Listener<AppResponse> { response ->
                    if (binding != null && response is StudentReportStatiscticsResp) showStatistics(response.reportStatistics)
                },
                Response.ErrorListener { })
        req.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(req,"StudentReportStatistics")
    }

    private fun bindLegendItem(lblKey: CustomTextView,lblValue:CustomTextView,icon:ImageView,
                               labelKey:String,background:Int,labelValue:String) {
        // In right-to-left layouts key and value share lblKey on two lines and lblValue is left
        // unchanged; otherwise each label gets its own text.
        if(resources.getBoolean(R.bool.isRtl)) {
            lblKey.text = labelKey +" \n "+ labelValue
        }else{
            lblKey.text = labelKey.toString()
            lblValue.text = labelValue
        }

        val drawable = ContextCompat.getDrawable(mContext,R.drawable.tag_document_sm)!!
        val wrapped = AppUtils.wrapDrawable(drawable)
        // The tint takes a color resource id, the same one used for the matching pie slice.
        androidx.core.graphics.drawable.DrawableCompat.setTint(wrapped, ContextCompat.getColor(mContext, background))
        icon.setImageDrawable(drawable)

    }

    fun showStatistics(res : ReportStatistics?){
        // labels_values needs at least five entries, indexed 0 to 4 below in read, listen, quiz,
        // worksheet and recording order.
        val labelValues = mContext.resources.getStringArray(R.array.labels_values)
        binding!!.chart.setDescription(null)

        // Chart setup
        binding!!.chart.isDrawHoleEnabled = true
        binding!!.chart.setHoleColor(ContextCompat.getColor(mContext,R.color.gray));
        binding!!.chart.centerText = buildCenterText(res?.day_count.orEmpty())
        binding!!.chart.setCenterTextColor(ContextCompat.getColor(mContext,R.color.black))

        // Chart data
        val read = (res?.total_read_book?:"0")
        val listen = (res?.total_listen_book?:"0")
        val quiz = (res?.total_quizzes?:"0")
        val worksheets = (res?.total_worksheet?:"0")
        val recordings = (res?.total_recording?:"0")

        val sumVal = read.toInt()+listen.toInt()+quiz.toInt()+worksheets.toInt()+recordings.toInt()
        val values  = ArrayList<Float>()
        var count = 0

        // Example: read 3, listen 1 and the rest 0 give sumVal 4 and five entries, and with
        // percent values the slices show 75% and 25%. When every total is 0, a single placeholder
        // of 1 is drawn instead, since a pie of zeros has nothing to draw.
        if(sumVal!=0){
            values.add(read.toFloat())
            values.add(listen.toFloat())
            values.add(quiz.toFloat())
            values.add(worksheets.toFloat())
            values.add(recordings.toFloat())

            count = 5
        }else{
            values.add(1.toFloat())
        }

        val entries = ArrayList<PieEntry>()
        // Every value in values becomes an entry; when all totals are zero that is the single placeholder.
        for (i in 0 until values.size) {
            entries.add(PieEntry(values[i]))
        }

        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = 3f
        dataSet.iconsOffset = MPPointF(0f, 40f);
        dataSet.selectionShift = 5f;

        val colors = ArrayList<Int>()
        // count is 5 only when there are real totals. The colors are added in value order, so each
        // slice gets the color its legend row uses below, and the row view is shown while
        // backcolor is hidden.
        if(count>0){
            binding!!.row.visibility = View.VISIBLE
            binding!!.backcolor.visibility = View.GONE
            colors.add(ContextCompat.getColor(mContext,R.color.purple))
            colors.add(ContextCompat.getColor(mContext,R.color.green_clr))
            colors.add(ContextCompat.getColor(mContext,R.color.yellow_clr))
            colors.add(ContextCompat.getColor(mContext,R.color.mutedOrange))
            colors.add(ContextCompat.getColor(mContext,R.color.pink_clr))
        }
        else{
            binding!!.row.visibility = View.GONE
            binding!!.backcolor.visibility = View.VISIBLE
            // The single placeholder slice is gray, with backcolor shown and the legend row
            // hidden.
            colors.add(ContextCompat.getColor(mContext, R.color.light_gray))
        }
        dataSet.colors = colors

        val data = PieData(dataSet)
        // PercentFormatter built with the chart appends a percent sign to the values that
        // setUsePercentValues has converted.
        data.setValueFormatter(PercentFormatter(binding!!.chart))
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        data.setValueTypeface(centerTypeface)
        binding!!.chart.data = data
        // undo all highlights
        binding!!.chart.highlightValues(null)
        binding!!.chart.invalidate()
        // Each call pairs a key label, a value label and an icon with one total and its slice
        // color; the row shows the raw total, not the percentage.
        bindLegendItem(binding!!.labelFour,binding!!.labelThree,binding!!.iconTwo,labelValues[0],R.color.purple,read)
        bindLegendItem(binding!!.labelSix,binding!!.labelFive,binding!!.iconThree,labelValues[1],R.color.green_clr,listen)
        bindLegendItem(binding!!.labelTwo,binding!!.labelOne,binding!!.iconOne,labelValues[2],R.color.yellow_clr,quiz)
        bindLegendItem(binding!!.labelTen,binding!!.labelNine,binding!!.iconFive,labelValues[3],R.color.mutedOrange,worksheets)
        bindLegendItem(binding!!.labelEight,binding!!.labelSeven,binding!!.iconFour,labelValues[4],R.color.pink_clr,recordings)
    }
}
