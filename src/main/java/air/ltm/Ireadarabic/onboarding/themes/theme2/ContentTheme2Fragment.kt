/*
 * Shows one onboarding page whose image comes from a JSON list fetched from Firebase Remote
 * Config. The page index comes from the fragment arguments in onCreate. onCreateView starts the
 * fetch, and onViewCreated shows the loading layout. When the fetch completes, the callback parses
 * the JSON, hides the loading layout and, on success, loads the icon for this page and wires the
 * language toggle. A language toggle saves the choice in preferences, sets the locale and
 * recreates the activity, which rebuilds this fragment from its arguments.
 */
package air.ltm.Ireadarabic.onboarding.themes.theme2

import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import listeners.RemoteConfigListener
import remoteconfig.RemoteConfigLoader
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.utilities.AppUtils
import app.layout.ImagePairBinding
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

class ContentTheme2Fragment : BaseFragment(), RemoteConfigListener {

    private lateinit var binding:ImagePairBinding

    var colors : Array<Int> = arrayOf(
        Color.parseColor("#117ea6"),
        Color.parseColor("#ff6363"),
        Color.parseColor("#b9b5da")
    )

    private var onBoardingData: OnBoardingConfigTheme2? = null

    /**
     * Stays 0 when the fragment was built without arguments, so it then shows the first item of
     * the fetched list.
     */
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(ARG_POSITION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = ImagePairBinding.inflate(inflater,container,false)

        // The loader gets the activity, this fragment as listener and the shared Remote Config
        // instance before fetch is called.
        val activity = requireActivity()
        val rcLoader = RemoteConfigLoader()
        rcLoader.activity = (activity)
        rcLoader.listener = (this)
        rcLoader.remoteConfig = (FirebaseRemoteConfig.getInstance())

        // A minimum interval of 3600 seconds means a fetch within an hour of the last one can
        // reuse cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()

        rcLoader.remoteConfig?.setConfigSettingsAsync(configSettings)


        // The parsed result arrives in onCompleteRemoteConfigListener, which passes the string
        // value it receives to Gson.
        rcLoader.fetch("onboarding_object_theme2_android")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The loading layout stays visible until the Remote Config callback calls stopLoading, on
        // success or failure.
        loadLoadingGifIfNeeded(view);
        startLoading();
    }


    override fun initView(view: View) {
    }

    private fun fillViewData() {
        binding.secondImage.let {
            // position must be an index within the parsed list; for example, position 1 loads the
            // icon of the second JSON item.
            Glide.with(requireContext()).load(onBoardingData!![position].icon)
                .apply(RequestOptions())
                .into(it)

            it.rotationY = 0f
        }
        setLanguageIcon()

        binding.imageView.setOnClickListener {
            changeLanguage()
        }

    }

    // Toggles the app language between Arabic and English and recreates the activity
    fun changeLanguage() {
        // Only a stored "ar" switches to English; any other stored value switches to Arabic.
        if(mContext.appPreferences.getString("language") == "ar") {
            mContext.appPreferences.putString("language", "en");
            AppUtils.setLocale(mContext, "en");
        }else{
            mContext.appPreferences.putString("language", "ar");
            AppUtils.setLocale(mContext, "ar");
        }

        // The icon is updated before recreate so it matches the newly saved language.
        setLanguageIcon()
        mContext.recreate()

    }
    private fun getOnBoardAssetsLocation(): List<Int> {
        val iconsList:MutableList<Int> = ArrayList<Int>()

        iconsList.add(R.drawable.onboarding_theme2_1);
        iconsList.add(R.drawable.onboarding_theme2_2);
        iconsList.add(R.drawable.onboarding_theme2_3);

        return iconsList;
    }

    private fun getOnBoardTexts(): Map<String,String> {
        val textsMap = mutableMapOf<String,String>()
        // Both string arrays must hold at least three entries; entry i of the keys is paired with
        // entry i of the values.
        val keysArray : Array<String> = resources.getStringArray(R.array.onboard_keys)
        val valuesArray : Array<String> = resources.getStringArray(R.array.onboard_values)

        textsMap[keysArray[0]] = valuesArray[0]
        textsMap[keysArray[1]] = valuesArray[1]
        textsMap[keysArray[2]] = valuesArray[2]

        return textsMap;

    }

    companion object {

        private val ARG_POSITION = "ARG_POSITION"

        /**
         * Keeping the position in the arguments Bundle lets it survive when the activity is
         * recreated after a language change.
         */
        fun getInstance(position: Int): ContentTheme2Fragment {
            val contentOnboarding2 = ContentTheme2Fragment()

            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            contentOnboarding2.setArguments(args)

            return contentOnboarding2
        }
    }

    private fun setLanguageIcon() {
        // The icon shows the language the tap will switch to, so Arabic shows the English icon.
        if(mContext.appPreferences.getString("language") == "ar") {
            binding.imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_change_language_en));
        }else{
            binding.imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_change_language_ar));
        }
    }

    private fun stopLoading() {
        // stopLoading and startLoading toggle the same layout between GONE and VISIBLE.
        binding.toolbarSection.contentLayout.visibility = View.GONE
    }

    fun startLoading() {
        binding.toolbarSection.contentLayout.visibility = View.VISIBLE
    }

    override fun onResponse(response: AppResponse?) {
    }

    override fun onErrorResponse(error: VolleyError?) {
        super.onErrorResponse(error)
    }

    override fun onCompleteRemoteConfigListener(
        task: Task<Boolean>,
        value: String?
    ) {
        // The view is filled only on this branch; a failed fetch only hides the loading layout.
        if (!isAdded || view == null) return
        if (task.isSuccessful) {
            // The JSON must be an array of objects, because the target type is a list of config
            // items.
            onBoardingData = Gson().fromJson(
                value, OnBoardingConfigTheme2::class.java
            )

            stopLoading();

            fillViewData()
        } else {
            stopLoading()
        }
    }
}
