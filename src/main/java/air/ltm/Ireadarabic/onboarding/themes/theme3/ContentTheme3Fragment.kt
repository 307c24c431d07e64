/*
 * Shows one onboarding page, picked by a position argument, using content loaded from remote
 * config under the key "onboarding_object_theme3_android". The order is fixed: onCreateView
 * inflates the binding and starts the remote config load, onViewCreated shows the loading layout,
 * and onCompleteRemoteConfigListener later hides it. On success, the callback parses the JSON into
 * an OnBoardingConfigTheme3 list and fills the title, description and image for this position in
 * the stored language. The language icon is wired either way. Tapping it swaps the stored language
 * between "ar" and "en" and recreates the activity so the new locale takes effect.
 */
package air.ltm.Ireadarabic.onboarding.themes.theme3

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import remoteconfig.RemoteConfigLoader

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.utilities.AppUtils

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.layout.LabelIconBinding

import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.gson.Gson

import androidx.core.content.ContextCompat

import listeners.RemoteConfigListener


class ContentTheme3Fragment : BaseFragment(),RemoteConfigListener {

    /**
     * Index into the remote config list; stays 0 when no arguments were supplied.
     */
    private var position: Int = 0
    private lateinit var binding: LabelIconBinding
    private var onBoardingData:OnBoardingConfigTheme3? = null
    var colors: Array<Int> = arrayOf(Color.parseColor("#117ea6"),Color.parseColor("#ff6363"),Color.parseColor("#b9b5da"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(ARG_POSITION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = LabelIconBinding.inflate(inflater,container,false)
        val res = requireActivity()
        // Starts the asynchronous load after binding is assigned, because the completion callback
        // writes into binding.
        RemoteConfigLoader(res,this).load("onboarding_object_theme3_android")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        // The loading layout stays visible until onCompleteRemoteConfigListener hides it, on
        // success or failure.
        startLoading()
    }

    fun startLoading() {
        binding.toolbarSection.contentLayout.visibility = View.VISIBLE
    }

    private fun stopLoading() {
        binding.toolbarSection.contentLayout.visibility = View.GONE
    }

    override fun initView(view: View?) {

    }


    override fun onResponse(response: AppResponse?) {

    }

    override fun onErrorResponse(error: VolleyError?) {
        super.onErrorResponse(error)

    }

    /**
     * Requires onBoardingData to be non-null, position to be below its size and subImagesArray to
     * be non-empty; otherwise the !! or the index throws. For example, position 2 needs at least
     * three items. A language of "ar" selects the Arabic fields, and any other value selects
     * English.
     */
    private fun fillViewData() {
        if (getCurrentLanguage()=="ar"){
            binding.valueText.text = onBoardingData!![position].titleAr
            binding.labelText.text = onBoardingData!![position].descriptionAr
        }else{
            binding.valueText.text = onBoardingData!![position].titleEn
            binding.labelText.text = onBoardingData!![position].descriptionEn
        }

        Glide.with(requireContext())
            .load(onBoardingData!![position].subImagesArray[0])
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.secondIcon)
        // A description of only spaces trims to empty, so the label is hidden; nothing here makes
        // it visible again.
        if(binding.labelText.text?.trim()?.isEmpty() == true){
            binding.labelText.visibility = View.GONE
        }
        binding.secondIcon.rotationY = 0f

        setLanguageIcon()
        binding.iconImage.setOnClickListener { changeLanguage() }
    }

    /**
     * Any stored value other than "ar", including none at all, switches to "ar". recreate()
     * rebuilds the activity so every screen picks up the locale just set.
     */
    fun changeLanguage() {
        if (mContext.appPreferences.getString("language") == "ar") {
            mContext.appPreferences.putString("language", "en")
            AppUtils.setLocale(mContext, "en")
        } else {
            mContext.appPreferences.putString("language", "ar")
            AppUtils.setLocale(mContext, "ar")
        }
        setLanguageIcon()
        mContext.recreate()
    }

    private fun getOnBoardAssetsLocation(): MutableList<Int> {
        val usersList = mutableListOf(
            R.drawable.ic_onboard_carousel_3_1,
            R.drawable.ic_onboard_carousel_3_2,
            R.drawable.ic_onboard_carousel_3_3
        )
        return usersList
    }

    /**
     * Maps each English entry to the Arabic entry at the same index, for indices 0 to 2. Both
     * arrays need at least three items, and equal English strings would collapse into one key.
     */
    private fun getOnBoardTexts(): MutableMap<String, String> {
        val usersMap = mutableMapOf<String, String>()

        val titlesAndDescriptionsEn = resources.getStringArray(R.array.onboard_title_descriptions_en)
        val titlesAndDescriptionsAr = resources.getStringArray(R.array.onboard_title_descriptions_ar)

            usersMap[titlesAndDescriptionsEn[0]] = titlesAndDescriptionsAr[0]
            usersMap[titlesAndDescriptionsEn[1]] = titlesAndDescriptionsAr[1]
            usersMap[titlesAndDescriptionsEn[2]] = titlesAndDescriptionsAr[2]

        return usersMap
    }

    /**
     * Shows usa_onb while the stored language is "ar" and egy_onb otherwise, so the icon is
     * refreshed after every language change.
     */
    private fun setLanguageIcon() {
        if (mContext.appPreferences.getString("language") == "ar"){
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.usa_onb))
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.usa_onb))
        }else{
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.egy_onb))
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.egy_onb))
        }
    }

    companion object {

        private const val ARG_POSITION = "ARG_POSITION"

        /**
         * The position goes into the arguments Bundle, which Android keeps across fragment
         * recreation; onCreate reads it back.
         */
        fun getInstance(position: Int): ContentTheme3Fragment {
            val fragment = ContentTheme3Fragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCompleteRemoteConfigListener(task: Task<Boolean>, json: String?) {
        // The callback can arrive after the fragment is detached or its view is destroyed, when
        // binding no longer matches a live view.
        if (!isAdded || view == null) return
        if (task.isSuccessful) {
            onBoardingData = Gson().fromJson(json, OnBoardingConfigTheme3::class.java)
            stopLoading()
            fillViewData()
        } else {
            // On failure, no texts are filled, but the language toggle still works.
            stopLoading()
            setLanguageIcon()
            binding.iconImage.setOnClickListener { changeLanguage() }
        }
    }
}
