/*
 * Lets a student pick reminder days and one hour, loads any saved reminder from the server and
 * saves the choice back. ReminderFragment builds the day and hour options, then sends requests
 * through its ReminderPresenter. Both the load and the save reply arrive in onResponse, which
 * tells them apart by response type. Hours are shown and picked in local time, but they travel to
 * and from the server as UTC hours through toUtcHour and toLocalHour. Requests are tagged with the
 * class name, and onDestroyView cancels them by that tag.
 */
package app.filter

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.StudentReminder.StudentReminderResponse
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.utilities.AppUtils
import analytics.AnalyticsEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import api.ApiUtils
import carbon.widget.CheckBox
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.rey.material.widget.Spinner
import app.landing.StudentInfoTransaction
import logging.DebugLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.NoInternetEvent
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import messages.MessageStyle
import messages.MessageType
import app.network.ApiRequest
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.clicklisteners.AppUtils.Companion.computeSignature

class ReminderFragment : BaseFragment(), View.OnClickListener {

    /**
     * Built with a string template, so a missing argument becomes the text "null" instead of null.
     */
    private var moduleName: String = ""

    /**
     * These views resolve on each use, and the view must exist then or requireView throws.
     */
    private val daysRecycler: RecyclerView get() = requireView().findViewById(R.id.daysRecycler)
    private val saveButton: CustomButton get() = requireView().findViewById(R.id.buttonShare)
    private val allDaysCheckBox: CheckBox get() = requireView().findViewById(R.id.check_all)
    private val timeTextView: CustomTextView get() = requireView().findViewById(R.id.timeTextView)
    val hourSpinner: Spinner get() = requireView().findViewById(R.id.hourSpinner)
    private val progressLayout: ConstraintLayout get() = requireView().findViewById(R.id.progressLayout)

    /**
     * Only the save button is handled. It expects an hour to be chosen, because both !! uses throw
     * when selectedHour is null.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.buttonShare->{
                val jsonArray = JSONArray()
                for(index in selectedDays.indices){
                    val jsonObject = JSONObject()
                    try {
                        // Each day gets the same UTC hour. In a UTC+3 zone, days
                        // ["sunday","monday"] with hour "07" give
                        // [{"day":"sunday","hour":"04"},{"day":"monday","hour":"04"}].
                        jsonObject.put("day",selectedDays[index])
                        jsonObject.put("hour", toUtcHour(selectedHour!!))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    jsonArray.put(jsonObject)
                }
                AnalyticsEvents.trackEventWithProperties(
                    AnalyticsEvents.eventPrefix + "Reminder_added", JSONObject().apply {
                        // Seven days are reported as "all days"; any other count is sent as its
                        // number, such as "3".
                        put("Days", if (selectedDays.size == 7) "all days" else selectedDays.size.toString())
                        put("Time selected", selectedHour!!)
                        put("Module", moduleName)
                    }
                )
                val jsonReminders = jsonArray.toString()
                // Clearing this flag lets onResponse show the success message for the save reply.
                isSaving = false
                // The local status is set to "on" before the server call, and its asynchronous
                // transaction is not waited for.
                setReminderStatus("on")
                presenter.saveReminders(mContext.studentToken,"on",jsonReminders)
            }
        }
    }

    /**
     * While true, onResponse does not show the success message for a save reply; only onClick sets
     * it here, to false.
     */
    var isSaving : Boolean = false

    /**
     * Local 24-hour key from hourOptions, such as "13"; null until an hour is picked.
     */
    var selectedHour: String? = null

    /**
     * Chooses the tablet layout, whether saved reminders load on start, whether the first button
     * update is skipped, and whether a message leads back to main.
     */
    private var fromHomeScreen = false
    var dayAdapter: MultiCheckAdapter? = null
    lateinit var presenter: ReminderPresenter
    var dayOptions : ArrayList<CheckItem> = ArrayList()


    /**
     * Key/label pairs in display order, 07 through 23 and then 00 through 06, so spinner positions
     * index into this list.
     */
    private val hourOptions = ArrayList<TextKey>()

    private var hourLabels: ArrayList<String> = arrayListOf()
    /**
     * Day keys such as "sunday"; a successful load replaces the whole list.
     */
    var selectedDays : ArrayList<String> = arrayListOf()
    private var firstUpdate : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            moduleName = "${it.getString(ARG_PARAM1)}"
            val param2 = it.getString(ARG_PARAM2)
        }
        fromHomeScreen = moduleName == ReminderFragment2::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The tablet layout is used only when the screen is opened from the home screen.
        return if(fromHomeScreen && AppUtils.isTablet(mContext)){
            inflater.inflate(R.layout.fragment_reminder_tab_set, container, false)
        }else{
            inflater.inflate(R.layout.fragment_reminder, container, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (MyApplication.getInstance())
            .cancelPendingRequests(presenter.fragment.javaClass.simpleName)
        // Pairs with the registration in onViewCreated, tying event delivery to the view's
        // lifetime.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(noInternetEvent : NoInternetEvent?){
        if(!isAdded || mContext==null) return
        loadReminders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        // A new presenter is made for each view and is pointed at this fragment before any request
        // uses presenter.fragment.
        presenter = ReminderPresenter().apply { fragment = this@ReminderFragment }
        // EventBus throws when an object that is already registered registers again, so the check
        // guards a repeated onViewCreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Keys are what is sent to the server; the labels are only for display.
        dayOptions = ArrayList()
        dayOptions.add(CheckItem("sunday",getString(R.string.sunday)))
        dayOptions.add(CheckItem("monday",getString(R.string.monday)))
        dayOptions.add(CheckItem("tuesday",getString(R.string.tuesday)))
        dayOptions.add(CheckItem("wednesday",getString(R.string.wednesday)))
        dayOptions.add(CheckItem("thursday",getString(R.string.thursday)))
        dayOptions.add(CheckItem("friday",getString(R.string.friday)))
        dayOptions.add(CheckItem("saturday",getString(R.string.saturday)))

        dayAdapter = MultiCheckAdapter(mContext, dayOptions, this)
        // Marks any days already chosen; on the first creation the list is empty.
        dayAdapter?.updateCheckedItems(selectedDays)
        daysRecycler.layoutManager = FlexboxLayoutManager(context)
            .apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        daysRecycler.adapter = dayAdapter

        hourOptions.clear()
        hourOptions.add(TextKey("07","07:00 " + getString(R.string.am)))
        hourOptions.add(TextKey("08","08:00 " + getString(R.string.am)))
        hourOptions.add(TextKey("09","09:00 " + getString(R.string.am)))
        hourOptions.add(TextKey("10","10:00 " + getString(R.string.am)))
        hourOptions.add(TextKey("11","11:00 " + getString(R.string.am)))
        hourOptions.add(TextKey("12","12:00 " + getString(R.string.pm)))
        hourOptions.add(TextKey("13","01:00 " + getString(R.string.pm)))
        hourOptions.add(TextKey("14","02:00 " + getString(R.string.pm)))
        hourOptions.add(TextKey("15","03:00 " + getString(R.string.pm)))
        hourOptions.add(TextKey("16","04:00 " + getString(R.string.pm)))
        hourOptions.add(TextKey("17","05:00 " + getString(R.string.pm)))
        hourOptions.add(TextKey("18","06:00 " + getString(R.string.pm)))
        hourOptions.add(TextKey("19","07:00 " + getString(R.string.pm)))
        hourOptions.add(TextKey("20","08:00 " + getString(R.string.pm)))
        hourOptions.add(TextKey("21","09:00 " + getString(R.string.pm)))
        hourOptions.add(TextKey("22","10:00 " + getString(R.string.pm)))
        hourOptions.add(TextKey("23","11:00 " + getString(R.string.pm)))
        // Midnight follows 23, so the spinner lists the morning hours after the evening ones.
        hourOptions.add(TextKey("00","12:00 " + getString(R.string.am)))
        hourOptions.add(TextKey("01","01:00 " + getString(R.string.am)))
        hourOptions.add(TextKey("02","02:00 " + getString(R.string.am)))
        hourOptions.add(TextKey("03","03:00 " + getString(R.string.am)))
        hourOptions.add(TextKey("04","04:00 " + getString(R.string.am)))
        hourOptions.add(TextKey("05","05:00 " + getString(R.string.am)))
        hourOptions.add(TextKey("06","06:00 " + getString(R.string.am)))
        // Labels are kept in the same order as hourOptions, so a spinner position and an
        // hourOptions index match.
        hourLabels = ArrayList(hourOptions.map {
            it.text
        })
        val adapter: ArrayAdapter<String> = ArrayAdapter(mContext, R.layout.app_spinner, hourLabels)
        adapter.setDropDownViewResource(R.layout.app_spinner_item_reminder)
        // Limit the dropdown height through the spinner's internal popup window
        try {
            // Reads a private field of the spinner by reflection to set its popup's height; if the
            // field is missing or not a ListPopupWindow, the catches leave the default height.
            val popup = Spinner::class.java.getDeclaredField("E")
            popup.isAccessible = true
            val window = popup[hourSpinner] as ListPopupWindow
            window.height = 200
        } catch (e: NoClassDefFoundError) {
            // silently fail...
        } catch (e: ClassCastException) {
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }

        hourSpinner.adapter = adapter
        // Tapping the time text opens the hour spinner.
        timeTextView.setOnClickListener {
            hourSpinner.performClick()
        }
        hourSpinner.setOnItemClickListener(ReminderSelectionListener(this))
        allDaysCheckBox.setOnCheckedChangeListener(ReminderSelectionListener(this))
        saveButton.setOnClickListener(this)
        // Saved reminders load only on the home screen with a token; otherwise the local status is
        // set to "off".
        if (mContext.studentToken.isNotEmpty() && fromHomeScreen) {
            loadReminders()
        } else {
            setReminderStatus("off")
        }
    }

    /**
     * Colours the save button by whether at least one day and an hour are chosen.
     */
    fun updateSaveButton(){
        // The first update on the home screen leaves the button as it is
        if(firstUpdate && fromHomeScreen){
            // The flag is cleared without recolouring, so every later call recolours the button.
            firstUpdate = false
            return
        }
        mContext.changeButtonColor(saveButton, (selectedDays.isNotEmpty() && !selectedHour.isNullOrEmpty()))
    }

    fun loadReminders(){
        // The content stays invisible until a successful reply makes it visible again.
        progressLayout.visibility = View.INVISIBLE
        val queryParam = HashMap<String, String>().apply {
            // The signature is computed over the map while it is still empty, before this entry is
            // added.
            put("signature", computeSignature(this))
        }
        // The reply is parsed as StudentReminderResponse and delivered to this fragment as both
        // the success and the error listener.
        val studentReminderRequest = ApiRequest(
            ApiUtils.buildUrl("StudentReminder", "studentReminder", queryParam, ApiUtils.getBaseUrl(presenter.fragment.mContext)),
            StudentReminderResponse::class.java,
            queryParam,
            ApiUtils.getFallbackUrl(presenter.fragment.mContext),
            presenter.fragment,
            presenter.fragment
        )
        studentReminderRequest.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(studentReminderRequest, presenter.fragment.javaClass.simpleName)
    }

    /**
     * pos indexes hourOptions and must be 0..23; selectedHour is set before updateSaveButton reads
     * it.
     */
    fun selectHour(pos : Int) {
        selectedHour = hourOptions[pos].key
        updateSaveButton()
        timeTextView.text = hourOptions[pos].text
        timeTextView.setStroke(ContextCompat.getColor(mContext, R.color.colorBackgroundBottomItem))
    }

    fun setReminderStatus(status : String){
        // Runs asynchronously, so callers go on before the stored status changes.
        mContext.realm.executeTransactionAsync(StudentInfoTransaction(status, 1))
    }

    /**
     * Without a thread mode, this runs on the posting thread.
     */
    @Subscribe
    fun subscribeMessage(successEventBus: SuccessEventBus) {
        // Only off the home screen does a message from the linearHa view lead back to main.
        if(!fromHomeScreen && successEventBus.viewId == R.id.linearHa){
            mContext.goToMain()
        }
    }

    override fun onResponse(baseResponse : AppResponse?) {
        super.onResponse(baseResponse)
        if(!isAdded || mContext==null) return
        try {
            // A failed reply returns at once and leaves the content invisible.
            if(!baseResponse!!.isSuccess) return
            progressLayout.visibility = View.VISIBLE
            // Any reply other than the reminder list is taken to be the save reply.
            if(baseResponse !is StudentReminderResponse){
                if(!isSaving){
                    val messageType= MessageType.SUCCESS
                    mContext.showGeneralMessage(SuccessEventBus(messageType),getString(R.string.save_message),messageType,getString(R.string.thank_message_header),MessageStyle.DEFAULT)
                }
                return
            }
            val studentReminderList = baseResponse.studentReminderList
            if(studentReminderList!=null && studentReminderList.isNotEmpty()){
                // mapNotNull drops entries with no day. The adapter is given the new list, because
                // this replaces the reference it held.
                selectedDays = ArrayList<String>(studentReminderList.mapNotNull { it.day })
                dayAdapter?.updateCheckedItems(selectedDays)
                // The all-days box is checked only when all seven days came back.
                allDaysCheckBox.setChecked(selectedDays.size == dayOptions.size)
                // Only the first entry's hour is used, matching onClick, which saves one hour for
                // every day.
                val utcHour = studentReminderList[0].hour
                // Pads the UTC hour to two digits, so "4" becomes "04"; a non-numeric hour throws
                // NumberFormatException, which the catch does not handle.
                val localHour = String.format(Locale.ENGLISH,"%02d",utcHour!!.toInt())
                DebugLog.log()
                // Looks up the local key with a label-less TextKey. In a UTC+3 zone, "04" turns
                // into "07" and finds index 0.
                val nearestHour = TextKey(toLocalHour(localHour),"")
                if(hourOptions.contains(nearestHour)){
                    val index = hourOptions.indexOf(nearestHour)
                    if(index>-1) {
                        // setSelection moves the spinner, and selectHour updates selectedHour, the
                        // label and the button.
                        hourSpinner.setSelection(index)
                        selectHour(index)
                    }
                }
            }
        }catch (ex:NullPointerException){
            ex.printStackTrace()
        }
    }

    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"

        /** The reminder screen for [param1], the module it is opened from. */
        @JvmStatic
        fun newInstance(param1: String?, param2: String?) = ReminderFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }
        }
        /**
         * Puts the local hour on today's date in the default zone and formats it in UTC, so
         * today's offset, daylight saving included, is applied. In a UTC-5 zone, "22" gives "03".
         * Minutes keep the current time, so with a half-hour offset the result depends on the
         * current minute.
         */
        fun toUtcHour(datesToConvert: String) : String{
            val pattern = "HH"
            val loc = Locale.ENGLISH
            val sdf = SimpleDateFormat(pattern,loc)
            sdf.timeZone = TimeZone.getDefault()
            val cal = Calendar.getInstance()
            cal[Calendar.HOUR_OF_DAY] = datesToConvert.toInt()
            val sdfUTC = SimpleDateFormat(pattern, loc)
            sdfUTC.timeZone = TimeZone.getTimeZone("UTC")
            var value = ""
            try {
                value = sdfUTC.format(cal.time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            DebugLog.log()
            return value
        }
        /**
         * Does the reverse of toUtcHour: it sets the hour on today's date in UTC and formats it in
         * the default zone, so in a UTC+3 zone "04" gives "07".
         */
        fun toLocalHour(hour : String): String {
            val cal = Calendar.getInstance()
            cal.timeZone = TimeZone.getTimeZone("UTC")
            cal.set(Calendar.HOUR_OF_DAY,hour.toInt())
            val pattern = "HH"
            val loc = Locale.ENGLISH
            var value : String
            val sdf = SimpleDateFormat(pattern,loc)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val sdfLocal = SimpleDateFormat(pattern,loc)
            sdfLocal.timeZone = TimeZone.getDefault()
            try {
                value = sdfLocal.format(cal.time)
            } catch (e: ParseException) {
                value = hour
                e.printStackTrace()
            }
            DebugLog.log()
            return value
        }
    }
}
