/*
 * Shows and edits a student's profile, including the avatar. The fragment asks StudentPresenter
 * for the profile. When a StudentProfileInfo reply arrives, it stores the student, fills the form
 * and requests the country list; the CountryRegList reply then fills both spinners and selects the
 * student's countries. Replies to every request queued with this fragment as listener arrive in
 * onResponse, which branches on the reply type. All those branches share the loadingShown flag,
 * which keeps at most one loading dialog up. Save and avatar upload build signed parameter maps
 * and queue requests tagged with the class name, and the destroy callbacks cancel requests by that
 * tag. EventBus events refresh the avatar, reload after a connectivity problem or close the screen
 * after a success message.
 */
package app.profile

import androidx.core.content.ContextCompat
import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.avatar.AvatarWebViewActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomEditView
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.avatar.ShareAvatarStoryResp
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.GeneralResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.entities.models.userinfo.CountryRegList
import air.ltm.Ireadarabic.entities.models.userinfo.SendVerificationLinkResponse
import air.ltm.Ireadarabic.entities.models.userinfo.StudentProfileInfo
import air.ltm.Ireadarabic.entities.models.userinfo.VerifiedEmail
import air.ltm.Ireadarabic.utilities.AppUtils
import analytics.AnalyticsEvents
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.widget.NestedScrollView
import api.ApiUtils
import carbon.widget.ImageView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.dispatch2.ResultContract
import app.image.ImageRequestBuilder
import model.ImageRequest
import android.content.DialogInterface
import com.cocosw.bottomsheet.BottomSheet
import com.rey.material.widget.Spinner
import events.NoInternetEvent
import com.rey.material.app.DialogFragment
import messages.MessageStyle
import messages.MessageType
import app.avatar2.AvatarUpdatedEvent
import io.realm.Realm
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import listeners.ActionListener
import logging.DebugLog
import app.network.ApiRequest
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.clicklisteners.AppUtils as SignatureUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Handles clicks for every form and avatar control as View.OnClickListener and re-checks the save
 * button as TextWatcher; mContext and the response callbacks it overrides come from BaseFragment.
 */
class StudentProfileFragment : BaseFragment(), View.OnClickListener, TextWatcher {

    lateinit var scrollView: NestedScrollView
    lateinit var loginNameView: CustomEditView
    lateinit var firstNameView: CustomEditView
    lateinit var lastNameView: CustomEditView
    lateinit var emailView: CustomEditView
    lateinit var residenceSpinner: Spinner
    lateinit var nationalitySpinner: Spinner
    lateinit var maleRadio: RadioButton
    lateinit var femaleRadio: RadioButton
    lateinit var preferredEnglishRadio: RadioButton
    lateinit var preferredArabicRadio: RadioButton
    lateinit var mobileView: CustomEditView
    lateinit var addressView: CustomEditView
    lateinit var dobText: CustomTextView
    lateinit var motherLangArabicRadio: RadioButton
    lateinit var motherLangEnglishRadio: RadioButton
    lateinit var saveButton: CustomButton
    lateinit var verifyEmailButton: CustomTextView
    /**
     * Created in onCreateView with its view set to this fragment, so presenter.view's class name
     * equals the tag used when queueing requests here; the destroy callbacks cancel by that name.
     */
    lateinit var presenter: StudentPresenter
    lateinit var avatarImage: ImageView

    /**
     * First student record of the latest StudentProfileInfo reply. populateForm, the gender radios
     * and the country selection read it with !!, so they must run only after it is set.
     */
    @JvmField var student: StudentProfileInfo.Student? = null
    /**
     * Both spinner adapters are built from this same list, so a spinner's selected position
     * indexes straight into it when the profile is saved.
     */
    var countries: ArrayList<CountryRegList.Country>? = null
    /**
     * Maps country_id to its position in countries; for ids a, b, c in that order it holds a→0,
     * b→1, c→2. createCountryAdapter replaces the map each time it runs.
     */
    var countryIndexMap: HashMap<String, Int>? = null
    /**
     * Image chosen for the avatar; createImageFile sets it to a file URI, and uploadAvatar takes a
     * different reading path depending on its scheme.
     */
    @JvmField var photoUri: Uri? = null
    /**
     * Sent in avatar_extension with a dot in front, so "jpg" is sent as ".jpg".
     */
    @JvmField var imageExtension: String? = null
    /**
     * Copied from the activity in onCreateView; fetchProfile, the verify-email sheet and the
     * profile refetch after a save all use it with !!.
     */
    var studentToken: String? = null
    @JvmField var currentLanguage = ""
    /**
     * Set true when uploadAvatar starts and cleared when createImageFile makes a new capture file.
     */
    @JvmField var pendingPhoto = false
    /**
     * Set from the VerifiedEmail reply; while false, tapping the verify button opens the
     * verification sheet.
     */
    var emailVerified = false
    /**
     * Kept so the sheet can be dismissed when the SendVerificationLinkResponse arrives.
     */
    var verifyEmailSheet: VerifyEmailDialog? = null
    /**
     * Prevents stacking loading dialogs: it is set just before one is shown, and reset by
     * onResponse, onErrorResponse and onPause.
     */
    var loadingShown = false
    /**
     * Birth date in dd-MM-yyyy form for the save request, written only by formatDate; the screen
     * shows the dd/MM/yyyy form.
     */
    var dateOfBirth: String? = null

    // New avatar views
    lateinit var avatarMenuButton: android.widget.ImageView
    lateinit var avatarEditButton: android.widget.ImageView
    lateinit var shareStoryButton: android.widget.ImageView

    /**
     * Both empty callbacks satisfy TextWatcher; the save-button check runs only in onTextChanged.
     */
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * ThreadMode.MAIN delivers the event on the main thread whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarUpdated(event: AvatarUpdatedEvent) {
        // Let the activity refresh the avatar it shows
        mContext.updateAvatarUrl()
    }

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is started; results go to ProfileImageHandler with this
     * fragment.
     */
    val pickImageLauncher = registerForActivityResult(ResultContract(1), ProfileImageHandler(this, 0))

    override fun onClick(view: View) {
        // Each branch matches an id wired in onViewCreated; ids with no branch, such as the avatar
        // image, fall into the empty else.
        when (view.id) {
            // Each radio of a pair unchecks its partner on click, keeping the pair exclusive; the
            // same pattern repeats for mother language and preferred language.
            R.id.ib_father_male -> {
                femaleRadio.isChecked = false
            }

            R.id.ib_father_female -> {
                maleRadio.isChecked = false
            }

            R.id.ll_dob, R.id.ll_dob_image -> {
                // Changes the process-wide default locale to English before the picker is built,
                // so later default-locale formatting anywhere in the app is affected as well.
                Locale.setDefault(Locale("en"))
                val barBuilder = BirthDatePickerBuilder(this)
                barBuilder.title(mContext.resources.getString(R.string.date_of_birth))
                barBuilder.positiveAction(mContext.resources.getString(R.string.select))
                val dateNow = Calendar.getInstance()
                val dayOfMonth = dateNow[Calendar.DAY_OF_MONTH]
                val month = dateNow[Calendar.MONTH]
                val year = dateNow[Calendar.YEAR]
                // The selectable range runs from the first day of January 1970 up to today.
                val minDay = 1
                val minMonth = 0
                val minYear = 1970
                val maxDay = dayOfMonth
                // Calendar.MONTH is zero-based, like the picker's months, so in March this is 2
                // and minMonth 0 is January.
                val maxMonth = month
                val maxYear = year
                barBuilder.dateRange(minDay, minMonth, minYear, maxDay, maxMonth, maxYear)
                // BirthDatePickerBuilder holds this fragment; the dialog is shown on the parent
                // fragment manager without a tag.
                val dialog = DialogFragment.newInstance(barBuilder)
                dialog.show(parentFragmentManager, null)
            }

            R.id.rb_arabic_mother_language -> {
                motherLangEnglishRadio.isChecked = false
            }

            R.id.rb_engish_mother_language -> {
                motherLangArabicRadio.isChecked = false
            }

            R.id.b_save -> {
                // Skipped when detached, since every step below reads the activity and the views.
                if (isAdded) {
                    if (!loadingShown) {
                        loadingShown = true
                        mContext.showLoadingDialog()
                    }
                    val param = HashMap<String, String?>().apply {
                        put("first_name", firstNameView.text.toString().trim())
                        put("last_name", lastNameView.text.toString().trim())
                        put("mobile", mobileView.text.toString().trim())
                        put("gender", if (maleRadio.isChecked) "male" else "female")
                        put("email", io.sentry.config.ValueEncoder.encode(emailView.text.toString().trim()))

                        // Country keys are sent only after the country list has arrived; saving
                        // earlier sends the request without them.
                        if (countries != null && nationalitySpinner != null && residenceSpinner != null) {
                            // The spinner position indexes countries directly; this works because
                            // both adapters were built from that list.
                            put("country_of_residence", countries!![residenceSpinner.selectedItemPosition].country_id)
                            put("nationality", countries!![nationalitySpinner.selectedItemPosition].country_id)
                        }

                        put("address", addressView.text.toString().trim())
                        // Null until formatDate has run for a loaded profile.
                        put("date_of_birth", dateOfBirth)
                        put("is_arabic_mother_lang", if (motherLangArabicRadio.isChecked) "1" else "0")
                        put("preferred_lang", if (preferredArabicRadio.isChecked) "ar" else "en")
                        put("lang", mContext.appPreferences.getString("language"))
                        put("os", "android")
                        put("version", AppUtils.getSdkVersion())
                        put("device_id", AppUtils.getOrCreateRegUuid(mContext))
                        // Computed inside apply, so the signature covers every key put above it
                        // but not itself.
                        put("signature", SignatureUtils.computeSignature(this as Map<String, String>))
                    }
                    // The same map is given to the URL builder and to ApiRequest as the POST
                    // parameters.
                    val url = ApiUtils.buildUrl("Student", "updateStudentProfile", param,
                        ApiUtils.getBaseUrl(mContext))
                    val request = ApiRequest(Request.Method.POST, url, GeneralResponse::class.java,
                            param, ApiUtils.getAuthHeader(mContext), this, this)
                    request.applyRetryPolicy()
                    // Tagged with the class name so the destroy callbacks can cancel it.
                    MyApplication.getInstance().addToRequestQueue(request, this.javaClass.simpleName)
                }
            }

            R.id.b_verify_email -> {
                // Once the address is verified, taps only leave the green verified button in
                // place.
                if (!emailVerified) {
                    // The sheet gets the email currently typed, not the saved one, together with
                    // the presenter it uses to ask for the link.
                    val sheet = VerifyEmailDialog(
                        mContext, emailView.text.toString(), mContext.iraStudentInfoDB.student_id,
                        presenter, studentToken!!
                    )
                    verifyEmailSheet = sheet
                    sheet.show(mContext.supportFragmentManager.beginTransaction(), "verifyEmailBottomSheetFragment")
                    AnalyticsEvents.trackEventWithProperties( AnalyticsEvents.eventPrefix + "Profile_Verify_Email", JSONObject())
                }
            }

            // Clicking rb_english_pref unchecks preferredEnglishRadio, and clicking rb_arabic_pref
            // unchecks preferredArabicRadio.
            R.id.rb_english_pref -> {
                preferredEnglishRadio.isChecked = false
            }
            R.id.rb_arabic_pref -> {
                preferredArabicRadio.isChecked = false
            }

            R.id.ib_avatar_menu -> {
                // Bottom sheet with the avatar actions menu
                val context = mContext
                // The sheet is titled from R.string.edit_your_avatar_in_avatar and lists
                // R.menu.menu_avatar_context; item taps go to an ActionListener built with this
                // fragment.
                val bottomSheet = BottomSheet.Builder(context)
                    .title(mContext.resources.getString(R.string.edit_your_avatar_in_avatar))
                    .sheet(R.menu.menu_avatar_context)
                    .listener(ActionListener(3, this) as DialogInterface.OnClickListener)
                bottomSheet.show()
            }

            // Opens the avatar editor; onResume reloads the profile when the fragment comes back.
            R.id.ib_edit_avatar -> {
                AnalyticsEvents.trackEditAvatarProfile()
                val context = requireContext()
                startActivity(Intent(context, AvatarWebViewActivity::class.java))
            }

            R.id.ib_share_story -> {
                // Unlike the save and upload maps, these parameters carry no signature; the
                // ShareAvatarStoryResp reply is handled in onResponse.
                val params = HashMap<String, String>().apply {
                    put("avatar_type", "full_body")
                    put("update_avatar", "0")
                }
                val url = ApiUtils.buildUrl("Avatar", "addStoryAvatar", params,
                    ApiUtils.getBaseUrl(mContext))
                val request = ApiRequest(Request.Method.POST, url, ShareAvatarStoryResp::class.java,
                        params, ApiUtils.getAuthHeader(mContext), this, this)
                request.applyRetryPolicy()
                // Tag with the fragment class name so it can be cancelled by tag
                MyApplication.getInstance().addToRequestQueue(request, this.javaClass.simpleName)
            }

            R.id.b_retry -> {
                // Reopen Realm if needed before reloading the profile
                if (mContext.realm.isClosed) {
                    mContext.initRealM()
                }
                fetchProfile()
            }

            else -> {}
        }
    }

    /**
     * Runs before onViewCreated, so the token, presenter and language are ready before any view or
     * request code uses them.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        studentToken = mContext.studentToken
        val studentPresenter = StudentPresenter()
        studentPresenter.view = this
        presenter = studentPresenter

        // Store current language
        currentLanguage = getCurrentLanguage()

        return layoutInflater.inflate(R.layout.fragment_student_profile, viewGroup, false)
    }

    /**
     * Hides the dialog and unregisters from EventBus. It cancels requests only if onCreateView
     * ran, because presenter is lateinit and reading it uninitialised would throw.
     */
    override fun onDestroy() {
        mContext.hideLoadingDialog()
        EventBus.getDefault().unregister(this)
        if (::presenter.isInitialized) {
            MyApplication.getInstance().cancelPendingRequests(presenter.view.javaClass.simpleName)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cancels replies still in flight so none arrive after the views are gone.
        MyApplication.getInstance().cancelPendingRequests(presenter.view.javaClass.simpleName)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * A failed request releases the loading flag and dialog, so the next save or upload can show a
     * dialog again.
     */
    override fun onErrorResponse(volleyError: VolleyError) {
        super.onErrorResponse(volleyError)
        loadingShown = false
        mContext.hideLoadingDialog()
    }

    /**
     * Reloads the profile whenever a NoInternetEvent is posted while the fragment is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetEvent(event: NoInternetEvent) {
        if (isAdded && mContext != null) {
            fetchProfile()
        }
    }

    /**
     * Resetting the flag here means a dialog shown after resume is not blocked by one hidden on
     * pause.
     */
    override fun onPause() {
        loadingShown = false
        mContext.hideLoadingDialog()
        super.onPause()
    }

    /**
     * The profile is fetched on every resume, so returning from the avatar editor, the image
     * picker or another screen reloads the form.
     */
    override fun onResume() {
        super.onResume()
        fetchProfile()
    }

    override fun onStop() {
        mContext.hideLoadingDialog()
        super.onStop()
    }

    /**
     * Called for each of the five watched fields; address is watched too, but only first name,
     * last name, email and mobile decide the result. For example, all four filled with mobile then
     * cleared disables the button and shows the light colour.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val valid = firstNameView.text.isNotEmpty() && lastNameView.text.isNotEmpty() &&
                    !TextUtils.isEmpty(emailView.text) && mobileView.text.isNotEmpty()
        if (valid) {
            saveButton.isEnabled = true
            saveButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
        } else {
            saveButton.isEnabled = false
            saveButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryLight))
        }
    }

    /**
     * Wires every view, sets the avatar button layout for the enabled features and asks whether
     * the email is verified.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.mCurrentFragment = this
        mContext.setToolbarTitle(resources.getString(R.string.profile_info))
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(true)

        // EventBus throws if the same subscriber registers twice, so this check matters when the
        // view is created again.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        verifyEmailButton = view.findViewById(R.id.b_verify_email)
        verifyEmailButton.setOnClickListener(this)
        scrollView = view.findViewById(R.id.sv_profile)
        loginNameView = view.findViewById(R.id.ev_uname)
        firstNameView = view.findViewById(R.id.ev_first)
        lastNameView = view.findViewById(R.id.ev_last)
        emailView = view.findViewById(R.id.ev_email)
        residenceSpinner = view.findViewById(R.id.sp_residence)
        nationalitySpinner = view.findViewById(R.id.sp_nationality)
        maleRadio = view.findViewById(R.id.ib_father_male)
        maleRadio.setOnClickListener(this)
        femaleRadio = view.findViewById(R.id.ib_father_female)
        femaleRadio.setOnClickListener(this)
        preferredArabicRadio = view.findViewById(R.id.rb_english_pref)
        preferredArabicRadio.setOnClickListener(this)
        preferredEnglishRadio = view.findViewById(R.id.rb_arabic_pref)
        preferredEnglishRadio.setOnClickListener(this)
        mobileView = view.findViewById(R.id.ev_mobile)
        addressView = view.findViewById(R.id.ev_address)
        val dobBtn: LinearLayout = view.findViewById(R.id.ll_dob)
        dobBtn.setOnClickListener(this)
        dobText = view.findViewById(R.id.tv_dob)
        motherLangArabicRadio = view.findViewById(R.id.rb_arabic_mother_language)
        motherLangArabicRadio.setOnClickListener(this)
        motherLangEnglishRadio = view.findViewById(R.id.rb_engish_mother_language)
        motherLangEnglishRadio.setOnClickListener(this)
        saveButton = view.findViewById(R.id.b_save)
        saveButton.setOnClickListener(this)
        // Starts disabled. populateForm's setText calls fire onTextChanged, so a loaded profile
        // with the four required fields filled enables it.
        saveButton.isEnabled = false
        avatarImage = view.findViewById(R.id.iv_profile_image)
        avatarImage.setOnClickListener(this)

        avatarMenuButton = view.findViewById(R.id.ib_avatar_menu)
        avatarMenuButton.setOnClickListener(this)
        avatarEditButton = view.findViewById(R.id.ib_edit_avatar)
        avatarEditButton.setOnClickListener(this)
        shareStoryButton = view.findViewById(R.id.ib_share_story)
        shareStoryButton.setOnClickListener(this)
        view.findViewById<View>(R.id.ll_dob_image).setOnClickListener(this)

        firstNameView.addTextChangedListener(this)
        lastNameView.addTextChangedListener(this)
        emailView.addTextChangedListener(this)
        mobileView.addTextChangedListener(this)
        addressView.addTextChangedListener(this)

        // The story-share button shows only when the IS_STORIES_ENABLE preference is true and the
        // school is not an experiment school; otherwise the edit button gets an end margin of
        // R.dimen.dimen_15dp.
        if (mContext.appPreferences.getBoolean("IS_STORIES_ENABLE")
            && !mContext.isExperimentSchool) {
            shareStoryButton.visibility = View.VISIBLE
        } else {
            shareStoryButton.visibility = View.GONE
            val layoutParams = avatarEditButton.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginEnd = resources.getDimension(R.dimen.dimen_15dp).toInt()
            avatarEditButton.layoutParams = layoutParams
        }

        // Without the avatar feature only the avatar menu button is shown
        val isAvatarEnabled = mContext.isAvatarEnabled
        // Runs after the story check and overrides it: with avatars disabled, only the menu button
        // stays visible, whatever the story settings.
        if (!isAvatarEnabled) {
            avatarMenuButton.visibility = View.VISIBLE
            val layoutParams = avatarMenuButton.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginEnd = resources.getDimension(R.dimen.dimen_15dp).toInt()
            avatarMenuButton.layoutParams = layoutParams
            avatarEditButton.visibility = View.GONE
            shareStoryButton.visibility = View.GONE
        }

        // The verification state comes back as a VerifiedEmail reply, which recolours the verify
        // button.
        val param = HashMap<String, String>()
        val url = ApiUtils.buildUrl("Student", "studentEmailIsVerified", param,
            ApiUtils.getBaseUrl(mContext))
        val request = ApiRequest(url, VerifiedEmail::class.java, param,
                ApiUtils.getAuthHeader(mContext), this, this)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, this.javaClass.simpleName)
    }

    /**
     * Shows the loading dialog directly without setting loadingShown; onResponse hides it when the
     * profile reply arrives.
     */
    fun fetchProfile() {
        mContext.showLoadingDialog()
        val param = HashMap<String, String>()
        param["lang"] = mContext.appPreferences.getString("language")
        param["os"] = "android"
        param["version"] = AppUtils.getSdkVersion()
        param["device_id"] = AppUtils.getOrCreateRegUuid(mContext)
        // Signs the four keys above; the signature is added last so it is not part of its own
        // input.
        param["signature"] = SignatureUtils.computeSignature(param)
        presenter.fetchStudentInformation(studentToken!!, param)
    }

    /**
     * Builds one adapter over the list and rebuilds countryIndexMap from it; calling this twice on
     * the same list gives the same map.
     */
    fun createCountryAdapter(list: ArrayList<CountryRegList.Country>): CountryArrayAdapter {
        val adapter = CountryArrayAdapter(mContext, R.layout.dialog_multiple_choice_item, list)
        countryIndexMap = HashMap()
        var i = 0
        for (country in list) {
            countryIndexMap?.put(country.country_id, i)
            i++
        }
        adapter.setDropDownViewResource(R.layout.dialog_multiple_choice_dropdown_item)
        return adapter
    }

    /** Asks for the camera permission; the picture can be taken on the next tap once it is granted. */
    fun requestCameraPermission() {
        requestPermissions(arrayOf(android.Manifest.permission.CAMERA), 203)
    }

    /** Tells the user that the camera could not take the picture. */
    fun showCameraProblemDialog() {
        android.app.AlertDialog.Builder(mContext).setMessage(resources.getString(R.string.image_upload_failed))
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * Makes an empty .jpg file in the app's external pictures directory and points photoUri at it.
     */
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // createTempFile adds random characters between this prefix and the suffix, so two files
        // made in the same second still get different names.
        val imageFileName = "JPEG_${timeStamp}_"
        // This can be null when external storage is unavailable; createTempFile then uses the
        // system temporary directory.
        val storageDir: File? = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // The URI is built from the file, so it has the file scheme. pendingPhoto is cleared
            // until uploadAvatar sets it again.
            photoUri = Uri.fromFile(this)
            pendingPhoto = false
        }
    }

    /**
     * Signs os, version and device_id only. The CountryRegList reply selects the student's
     * countries, so this is called only after student is set.
     */
    fun fetchCountries() {
        val param = HashMap<String, String>().apply {
            put("os", "android")
            put("version", AppUtils.getSdkVersion())
            put("device_id", AppUtils.getOrCreateRegUuid(mContext))
            put("signature", SignatureUtils.computeSignature(this))
        }
        val url = ApiUtils.buildUrl("Common", "countryList", param,
            ApiUtils.getBaseUrl(mContext))
        val request = ApiRequest(Request.Method.GET, url, CountryRegList::class.java,
                param, ApiUtils.getAuthHeader(mContext), this, this)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, this.javaClass.simpleName)
    }

    /**
     * Both strings come from one instant in the device's time zone with English digits; a
     * timestamp of 0 formats as the epoch day in that zone.
     */
    fun formatDate(timeStamp: Long): String {
        val date = Date()
        date.time = timeStamp
        val locale = Locale.ENGLISH
        // Side effect: stores the hyphen form for the save request, so the birth date sent on save
        // always matches the one shown.
        dateOfBirth = SimpleDateFormat("dd-MM-yyyy", locale).format(date)
        return SimpleDateFormat("dd/MM/yyyy", locale).format(date)
    }

    /**
     * Requires student to be set. Null email, mobile and address show as empty fields.
     */
    fun populateForm() {
        loginNameView.setText(student!!.getStudent_login_name().trim())
        firstNameView.setText(student!!.getStudent_first_name().trim())
        lastNameView.setText(student!!.getStudent_last_name().trim())
        emailView.setText(if (student!!.getStudent_email() == null) "" else student!!.getStudent_email().trim())
        mobileView.setText(if (student!!.getStudent_mobile() == null) "" else student!!.getStudent_mobile().trim())
        addressView.setText(if (student!!.getStudent_address() == null) "" else student!!.getStudent_address().trim())
        // The server value is taken as seconds and multiplied by 1000 for Date; for example
        // "86400" becomes 86400000 ms. A value that isn't a whole number throws
        // NumberFormatException from toLong.
        val dob = if (student!!.getStudent_dob() == null) 0L else student!!.getStudent_dob().trim().toLong() * 1000L
        dobText.setText(formatDate(dob))
        // Any mother language other than "ar" selects English, and preferred language follows the
        // same rule below.
        if (student!!.getStudent_mother_lang().equals("ar")) {
            motherLangArabicRadio.setChecked(true)
            motherLangEnglishRadio.setChecked(false)
        } else {
            motherLangArabicRadio.setChecked(false)
            motherLangEnglishRadio.setChecked(true)
        }
        if (student!!.getStudent_preferred_lang().equals("ar")) {
            preferredArabicRadio.setChecked(true)
            preferredEnglishRadio.setChecked(false)
        } else {
            preferredArabicRadio.setChecked(false)
            preferredEnglishRadio.setChecked(true)
        }

        // student full body image url
        val imageUrl = student!!.getNew_avatar_full_body()
        student!!.getStudent_avatar()
        // The student token goes into the headers of the ImageRequest, and Glide is given that
        // object as its model instead of a bare URL.
        val headersBuilder = ImageRequestBuilder()
        headersBuilder.setToken(studentToken)
        val imageRequest = ImageRequest(imageUrl, headersBuilder.build())

        // With no full-body avatar URL, the image view keeps whatever it already shows.
        if (imageUrl != null) {
            // skipMemoryCache(true) stops Glide from reusing a decoded copy held in memory, and
            // DiskCacheStrategy.DATA stores only the fetched source data on disk.
            Glide.with(mContext).load(imageRequest)
                .thumbnail(1.0F).placeholder(R.drawable.ic_parent).diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(true).fitCenter()
                .into(avatarImage)
            avatarImage.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent))
        }
    }

    /**
     * Without a thread mode, EventBus calls this on the posting thread. Any SUCCESS message leaves
     * the screen, including the one shown after a profile save.
     */
    @Subscribe
    fun subscribeSuccessEventBus(eventBus: SuccessEventBus?) {
        // Pop fragment back from the stack
        if (eventBus != null && eventBus.messageTypeEnum.equals(MessageType.SUCCESS)) {
            mContext.onBackPressed()
        }
    }

    /**
     * Reads photoUri, rescales the image to 1500×1500 and encodes it as PNG in Base64. It posts
     * the result with an extension and a signature, and the GeneralResponse reply triggers a
     * profile reload.
     */
    fun uploadAvatar() {
        pendingPhoto = true
        if (!loadingShown) {
            loadingShown = true
            mContext.showLoadingDialog()
        }

        val param = HashMap<String, String?>()
        var base64Image = ""

        // File URIs, which createImageFile produces, are read from disk and rotated by their EXIF
        // orientation. Any other scheme, such as a content URI, is read through the content
        // resolver without rotation.
        if (photoUri!!.scheme == "file") {
            val path = photoUri!!.path
            val photoFile = File(path)

            if (photoFile.exists()) {
                // If opening fails, the stream is null and the loop below throws; the IOException
                // catch below does not handle that.
                val inputStream = try {
                    // Create a stream out of it
                    FileInputStream(photoFile)
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }

                try {
                    // get the image bytes
                    val byteArrayOutput = ByteArrayOutputStream()
                    // Copies the file 11 KB at a time; read returns -1 at end of file, which ends
                    // the loop.
                    val buffer = ByteArray(11 * 1024)
                    var len: Int
                    while (inputStream?.read(buffer).also { len = it!! } != -1) byteArrayOutput.write(
                        buffer,
                        0,
                        len
                    )

                    // Base64 encode the image's bytes
                    base64Image = Base64.encodeToString(byteArrayOutput.toByteArray(), Base64.DEFAULT)
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    inputStream?.close()
                }

            }
            // The Base64 text is decoded back to the raw file bytes so BitmapFactory can decode
            // them.
            val bytes: ByteArray = base64Image.toByteArray(charset = Charsets.ISO_8859_1)
            val byteString = Base64.decode(bytes, Base64.DEFAULT)
            val options = BitmapFactory.Options()

            // The scale ignores the aspect ratio: a 3000×2000 photo becomes 1500×1500, stretched
            // vertically, and filtering is off.
            var myBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(byteString, 0, byteString.size, options), 1500, 1500, false)

            // Rotate image if 'Orientation' EXIF data is present
            try {
                val exif = ExifInterface(photoFile.absolutePath)
                val orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                )
                var rotationAngle = 0f
                // Orientations other than these three, including normal and mirrored ones, leave
                // the angle at 0.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotationAngle = 90f
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotationAngle = 180f
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotationAngle = 270f
                }
                val matrix = Matrix()
                matrix.postRotate(rotationAngle)
                // Rotating by 90 or 270 degrees swaps width and height, but after the square scale
                // both stay 1500.
                myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.width, myBitmap.height, matrix, true)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val bytearrayoutputstream = ByteArrayOutputStream()
            // The output is always PNG, whatever the source format.
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream)
            val byteImage = bytearrayoutputstream.toByteArray()
            System.gc()
            base64Image = Base64.encodeToString(byteImage, Base64.DEFAULT)
        } else {
            var inputStream: java.io.InputStream? = null
            try {
                inputStream = mContext.contentResolver.openInputStream(photoUri!!)
                val byteArrayOutput = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var len: Int
                // Copies through a 1 KB buffer until read returns -1.
                while (inputStream!!.read(buffer).also { len = it } != -1) byteArrayOutput.write(
                    buffer,
                    0,
                    len
                )
                val imageBytes = byteArrayOutput.toByteArray()
                val scaledAvatar = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size), 1500, 1500, false
                )
                val stream = ByteArrayOutputStream()
                scaledAvatar.compress(Bitmap.CompressFormat.PNG, 100, stream)
                base64Image = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
            } catch (e: Exception) {
                e.printStackTrace()
                loadingShown = false
                mContext.hideLoadingDialog()
                mContext.showGeneralMessage(
                    SuccessEventBus(MessageType.ERROR),
                    e.localizedMessage ?: e.toString(),
                    MessageType.ERROR,
                    getString(R.string.ok),
                    MessageStyle.DEFAULT
                )
                return
            } finally {
                inputStream?.close()
            }
        }
        // This is an empty string when reading or decoding the file failed.
        param["avatar_file"] = base64Image
        // For example, imageExtension "png" is sent as ".png".
        param["avatar_extension"] = ".$imageExtension"
        // The signature is computed over a copy without avatar_file, so it covers avatar_extension
        // only, not the large image string.
        val sParam = HashMap<String, String?>(param)
        sParam.remove("avatar_file")
        param["signature"] = SignatureUtils.computeSignature(sParam as Map<String, String>)
        // The URL is built without parameters; they are sent in the request body
        val url = ApiUtils.buildUrl("Student", "uploadAvatarBase64", HashMap<String, String>(),
            ApiUtils.getBaseUrl(mContext))
        // The fields go in the POST parameters, not in the URL.
        val request = ApiRequest(Request.Method.POST, url, GeneralResponse::class.java,
                param, ApiUtils.getAuthHeader(mContext), this, this)
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, this.javaClass.simpleName)
    }

    /**
     * Single handler for every successful reply queued with this fragment as listener. It only
     * acts while attached, and it always releases the loading flag and reveals the scroll view
     * first.
     */
    override fun onResponse(appResponse: AppResponse) {
        super.onResponse(appResponse)

        val activity = activity
        if (isAdded && activity != null) {
            loadingShown = false
            mContext.hideLoadingDialog()
            scrollView.visibility = View.VISIBLE
            // A reply flagged unsuccessful shows its server message and skips the type branches.
            if (!appResponse.isSuccess) {
                mContext.showGeneralMessage(
                    SuccessEventBus(MessageType.ERROR),
                    appResponse.message,
                    MessageType.ERROR,
                    getString(R.string.ok),
                    MessageStyle.DEFAULT
                )
            } else {
                try {
                    when (appResponse) {
                        is StudentProfileInfo -> {
                            // Only the first student of the list is used.
                            student = appResponse.getStudent().get(0)
                            // The Realm instance from getDefaultInstance is closed by use once the
                            // transaction finishes.
                            Realm.getDefaultInstance().use { it.executeTransaction(ProfileImageHandler(this, 1)) }
                            // Requested after student is set, because the CountryRegList branch
                            // reads the student's country ids.
                            fetchCountries()
                            populateForm()

                            if (student!!.getStudent_gender().equals("male")) {
                                maleRadio.setChecked(true)
                                femaleRadio.setChecked(false)
                            } else {
                                maleRadio.setChecked(false)
                                femaleRadio.setChecked(true)
                            }
                        }
                        is CountryRegList -> {
                            mContext.hideLoadingDialog()
                            // Copied into a fresh list, so later replies replace it rather than
                            // add to it.
                            countries = ArrayList<CountryRegList.Country>().apply {
                                addAll(appResponse.countries)
                            }

                            residenceSpinner.adapter = createCountryAdapter(countries!!)
                            nationalitySpinner.adapter = createCountryAdapter(countries!!)
                            // The student's country id is looked up in countryIndexMap; an id
                            // missing from the list makes !! throw, which the catch below logs.
                            residenceSpinner.setSelection(countryIndexMap!![student!!.student_country_of_residence]!!)
                            nationalitySpinner.setSelection(countryIndexMap!![student!!.student_nationality]!!)
                        }
                        is VerifiedEmail -> {
                            // Only the exact value "verified" counts; anything else leaves the
                            // button in its unverified look.
                            emailVerified = appResponse.data.verified.equals("verified")
                            if (emailVerified) {
                                verifyEmailButton.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.green_drawable))
                                verifyEmailButton.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite))
                                verifyEmailButton.setText(R.string.verified)
                            }
                        }
                        is GeneralResponse -> {
                            // Reloads the profile after a save or avatar upload; this request
                            // carries an empty parameter map, unlike fetchProfile's signed one.
                            presenter.fetchStudentInformation(studentToken!!, HashMap())
                            AnalyticsEvents.trackEvent(AnalyticsEvents.eventPrefix + "Profile_Updated")
                            mContext.showGeneralMessage(
                                SuccessEventBus(MessageType.ERROR),
                                getString(R.string.profile_saved),
                                MessageType.SUCCESS,
                                getString(R.string.ok),
                                MessageStyle.DEFAULT
                            )
                        }
                        is SendVerificationLinkResponse -> {
                            // Popup showing verification link was sent
                            verifyEmailSheet?.dismiss()
                            // The success message confirms the link was sent; emailVerified stays
                            // as it was until the next VerifiedEmail reply.
                            mContext.showGeneralMessage(
                                SuccessEventBus(MessageType.ERROR),
                                getString(R.string.verification_link_sent),
                                MessageType.SUCCESS,
                                getString(R.string.ok),
                                MessageStyle.DEFAULT
                            )
                        }
                        is ShareAvatarStoryResp -> {
                            AnalyticsEvents.trackEvent(AnalyticsEvents.eventPrefix + "Share_Avatar_From_Profile")
                            mContext.showGeneralMessage(
                                SuccessEventBus(MessageType.ERROR),
                                getString(R.string.your_story_shared_with_your_cohort),
                                MessageType.SUCCESS,
                                getString(R.string.ok),
                                MessageStyle.DEFAULT
                            )
                        }
                        else -> {}
                    }
                } catch (npe: NullPointerException) {
                    // A NullPointerException from any branch, such as a missing student or country
                    // id, is only logged; the form is left as far as it got.
                    DebugLog.log()
                }
            }
        }
    }
}
