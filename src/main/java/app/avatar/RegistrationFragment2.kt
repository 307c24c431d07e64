/*
 * Runs a registration screen. On creation it asks the presenter for avatars, and the avatar reply
 * starts the grade and country requests, which fill a three-column grid and two spinners. All
 * server replies come back through onResponse, which branches on the reply type. The register
 * click writes the chosen grade and country ids into the params map taken from the arguments,
 * signs it and hands it to the presenter. A SUCCESS event on the EventBus clears the stored
 * pending values and logs in again with the same login name and password.
 */
package app.avatar

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.avatar.AvatarResp
import air.ltm.Ireadarabic.entities.models.avatar.Avatars
import air.ltm.Ireadarabic.entities.models.avatar.UpdateAvatarResp
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.entities.models.userinfo.CountryRegList
import air.ltm.Ireadarabic.entities.models.userinfo.Grade
import air.ltm.Ireadarabic.entities.models.userinfo.Grades
import air.ltm.Ireadarabic.entities.models.userinfo.RegistrationResponse
import air.ltm.Ireadarabic.utilities.AppUtils
import app.task.SpinnerAdapter
import app.profile.CountryArrayAdapter
import app.layout.SpinnerListBinding
import messages.MessageStyle
import messages.MessageType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.clicklisteners.AppUtils as SignatureUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Also acts as the response target, since the presenter passes this fragment as both callback
 * arguments of every ApiRequest.
 */
class RegistrationFragment2 : BaseFragment(), View.OnClickListener {
    lateinit var presenter: RegistrationPresenter
    var gradeList: ArrayList<Grade>? = null
    var binding: SpinnerListBinding? = null
    val token = ""
    /**
     * Position in gradeList of the chosen grade. -1 means none is chosen, and the register branch
     * of onClick indexes gradeList with it.
     */
    var selectedGradeSpinnerIndex = -1
    /**
     * Position in countries of the chosen country, with the same -1 meaning.
     */
    var selectedCountrySpinnerIndex = -1
    var avatarList = arrayListOf<Avatars.Avatar>()
    var countries = arrayListOf<CountryRegList.Country>()
    /**
     * Registration fields taken from the "params" argument. onClick adds grade,
     * country_of_residence and signature to this same map, and the success subscriber reads
     * login_name and password back from it.
     */
    var params: HashMap<String, String>? = null
    /**
     * Maps each country_id to its adapter position and is rebuilt by createCountryAdapter.
     */
    var countryPositionMap = hashMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            params = arguments.get("params") as HashMap<String, String>?
        }
        mContext.mCurrentFragment = this
        presenter = RegistrationPresenter()
        presenter.fragment = this
        // This dialog is hidden in onResponse, either by the avatar branch or by the error branch.
        mContext.showLoadingDialog()
        // Starts the request chain. Only the avatar reply triggers the grade and country requests.
        presenter.requestAvatarList(token)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_registration2, container, false)
        // onDestroyView sets binding to null, so every later binding!! assumes the view still
        // exists.
        binding = SpinnerListBinding.bind(rootView)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onViewCreated. Unregistering only here keeps the subscriber
        // registered across view recreation for the fragment's whole life.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)


        // Tablet layouts hide the toolbar and use the layout's back image. Phones show the toolbar
        // with its back button.
        if (AppUtils.isTablet(mContext)) {
            binding!!.backImage?.let { bv -> bv.setOnClickListener(SelectAvatarClickListener(this, 0)) }
            mContext.setToolbarVisibility(false)
            mContext.setToolbarTitle("")
            mContext.setHasOptionsMenu(false)
            mContext.setToolbarBackBtnFragment(false)
            mContext.removeAppBarCorner()
            mContext.setToolbarColor(R.color.registration_toolbar)
        } else {
            mContext.setToolbarVisibility(true)
            mContext.setToolbarTitle("")
            mContext.setHasOptionsMenu(true)
            mContext.setToolbarBackBtnFragment(true)
            mContext.removeAppBarCorner()
            mContext.setToolbarColor(R.color.text_dark)
        }
        // The isRegistered check avoids a second register call when the view is recreated, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)


        binding!!.itemList.layoutManager = GridLayoutManager(mContext, 3)

        binding!!.submitButton.setOnClickListener(this)

        binding!!.emptyText.setOnClickListener(this)
        binding!!.headerText.setOnClickListener(this)
        // Sets the button colour from the current indices, which are still -1 on a first visit.
        updateRegisterButton()
        binding!!.emptyText.setOnClickListener(SelectAvatarClickListener(this, 2))
        binding!!.headerText.setOnClickListener(SelectAvatarClickListener(this, 1))
        // The second spinner holds grades and the first holds countries, as the Grades and
        // CountryRegList branches of onResponse show.
        binding!!.secondSpinner.setOnItemClickListener(SelectAvatarSpinnerListener(this, 0))
        binding!!.firstSpinner.setOnItemClickListener(SelectAvatarSpinnerListener(this, 1))
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.register_button -> {
                mContext.showLoadingDialog()
                // Stores the pending email, login name and grade so that populateGrades can
                // preselect the grade. The success subscriber clears these values.
                mContext.appPreferences.setString("new_email", params!!["email"])
                mContext.appPreferences.setString("new_login_name", params!!["login_name"])
                mContext.appPreferences.setString("new_grade", gradeList!![selectedGradeSpinnerIndex].grade_id)
                // The ids are read from the lists at the chosen positions, so both indices must be
                // 0 or more at this point.
                params!!["grade"] = gradeList!![selectedGradeSpinnerIndex].grade_id
                params!!["country_of_residence"] =
                    countries[selectedCountrySpinnerIndex].country_id
                // The signature is computed after grade and country are added, so it covers them.
                // Any key added after this line would not be covered.
                params!!["signature"] = SignatureUtils.computeSignature(params!!)

                presenter.requestRegisterUser(params!!)
            }
            // Forwards a tap on the arrow to the spinner itself.
            R.id.second_spinner_arrow -> binding!!.secondSpinner.callOnClick()

        }
    }

    /**
     * Passes true only when both a grade and a country are chosen. For example, indices 2 and 0
     * give true, while 2 and -1 give false.
     */
    fun updateRegisterButton() {
        mContext.changeButtonColor(
            binding!!.submitButton,
            (selectedGradeSpinnerIndex > -1
                    && selectedCountrySpinnerIndex > -1)
        )
    }


    @Subscribe
    fun subscribeSuccessEventBus(successEvent: SuccessEventBus?) {

        // Acts only on SUCCESS. A null event or any other type is ignored.
        if (successEvent?.messageTypeEnum == MessageType.SUCCESS) {
            mContext.appPreferences.putBoolean("PURCHASE_LOG_IS_TAKEN", false)
            // Clears the values stored at register time, so a later visit does not preselect the
            // old grade.
            mContext.appPreferences.setString("new_email", null)
            mContext.appPreferences.setString("new_login_name", null)
            mContext.appPreferences.setString("new_grade", null)
            val loginName = params?.get("login_name")
            val password = params?.get("password")
            // Uses the plain credentials from params, not the encoded copies the presenter sends.
            mContext.reLoginAfterRegisterationn(loginName, password)
        }
    }


    fun createCountryAdapter(list: ArrayList<CountryRegList.Country>): CountryArrayAdapter {
        val adapter = CountryArrayAdapter(mContext, R.layout.country_spinner_item, list)
        // The map is replaced, not merged. With ids A, B and C it becomes A→0, B→1, C→2, and a
        // repeated id keeps its last position.
        countryPositionMap = hashMapOf()
        var position = 0
        for (country in list) {
            countryPositionMap.put(country.country_id, position)
            position++
        }
        adapter.setDropDownViewResource(R.layout.country_spinner_dropdown_item)
        return adapter
    }

    fun requestCountryList(){

        // os, SDK version and device id are signed together, and the signature is added last so it
        // is not part of its own input.
        val paramsMap = hashMapOf("os" to "android")
        paramsMap["version"] = AppUtils.getSdkVersion()
        paramsMap["device_id"] = AppUtils.getOrCreateRegUuid(mContext)

        paramsMap["signature"] = SignatureUtils.computeSignature(paramsMap)

        presenter.requestCountryList(paramsMap, token)
    }

    /**
     * Rebuilds gradeList from the reply and, if a grade was stored at register time, sets its
     * position as the selection.
     */
    fun populateGrades(response: Grades) {
        gradeList = ArrayList()
        gradeList!!.addAll(response.grades)
        val oldGradeId = mContext.appPreferences.getString("new_grade")
        if (oldGradeId != null) {
            var positionTmp = -1
            // Scans the whole list, so if an id appears twice the last match wins. An id that is
            // not in the list leaves the index unchanged.
            for (i in 0 until gradeList!!.size) {
                if (gradeList!![i].grade_id == oldGradeId) {
                    positionTmp = i
                }
            }
            if (positionTmp > -1) selectedGradeSpinnerIndex = positionTmp
        }
    }


    override fun onResponse(response: AppResponse?) {
        super.onResponse(response)
        // Replies that arrive after the fragment is detached are dropped.
        if (!isAdded || mContext == null) return
        if (response!!.isSuccess) {
            try {
                when (response) {
                    is AvatarResp -> {
                        // The grade and country requests below are both queued from here, so their
                        // replies can arrive in either order.
                        avatarList = response.resp!!.avatarList
                        val adapter = AvatarListAdapter(mContext, avatarList, "", Avatars.Avatar::class.java)
                        // Starts with no avatar highlighted.
                        adapter.selectedPosition = -1
                        adapter.listener = this
                        binding!!.itemList.adapter = adapter

                        presenter.requestGradeList(token)
                        requestCountryList()
                        mContext.hideLoadingDialog()
                    }
                    is Grades -> {
                        populateGrades(response)
                        val spinner = binding!!.secondSpinner
                        val adapter = SpinnerAdapter(
                            mContext,
                            R.layout.country_spinner_item,
                            gradeList!!,
                            3
                        )
                        adapter.setDropDownViewResource(R.layout.country_spinner_dropdown_item)
                        spinner.setAdapter(adapter)
                        // Applies a preselection found by populateGrades.
                        if (selectedGradeSpinnerIndex > -1) spinner.setSelection(selectedGradeSpinnerIndex)
                        updateRegisterButton()
                        mContext.hideLoadingDialog()
                    }
                    is RegistrationResponse -> {
                        mContext.appPreferences.setString("userName",
                            params?.get("login_name")
                        )
                        mContext.appPreferences.setString("password",
                            params?.get("password")
                        )
                        response.registration.student_id

                        mContext.hideLoadingDialog()

                        // The message carries a SuccessEventBus of type SUCCESS, which is the type
                        // the subscriber acts on.
                        mContext.showGeneralMessage(
                            SuccessEventBus(MessageType.SUCCESS),
                            getString(R.string.avatar_saved), MessageType.SUCCESS, getString(R.string.button_ok), MessageStyle.DEFAULT,
                            true, getString(R.string.avatar_saved_action), 0)
                    }
                    is UpdateAvatarResp -> {
                        mContext.hideLoadingDialog()

                        mContext.showGeneralMessage(
                            SuccessEventBus(MessageType.SUCCESS),
                            getString(R.string.avatar_saved),
                            MessageType.SUCCESS, getString(R.string.button_ok), MessageStyle.DEFAULT,
                            true, getString(R.string.avatar_saved_action), 0)
                    }

                    is CountryRegList -> {
                        mContext.hideLoadingDialog()
                        // Replaced, so that selectedCountrySpinnerIndex indexes this latest list.
                        this.countries = ArrayList()
                        this.countries.addAll(response.countries)
                        binding!!.firstSpinner.adapter = createCountryAdapter(countries)
                    }
                }

            } catch (ex: NullPointerException) {
                // A NullPointerException in any branch, such as a null resp, is printed and not
                // rethrown.
                ex.printStackTrace()
            }
        } else {
            mContext.hideLoadingDialog()
            var message = ""
            // add each error on its own line
            if (response.additionalErrors != null && response.additionalErrors.size > 0) {
                for (msg in response.additionalErrors) {
                    // trimIndent reduces each piece to the error text plus a newline, so errors e1
                    // and e2 give "e1\ne2\n".
                    message += "\n                $msg\n                \n                ".trimIndent()
                }
            } else {
                // With no additional errors, the reply's own message is shown.
                message = response.message
            }

            mContext.showMessageDialog(message)
        }
    }
}
