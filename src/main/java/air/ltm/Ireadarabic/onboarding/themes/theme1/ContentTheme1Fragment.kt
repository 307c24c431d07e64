/*
 * Shows one onboarding page whose content comes from remote config rather than local resources. On
 * view creation a loading section is made visible and the "onboarding_object_android" key is
 * fetched. When the fetch succeeds, the JSON is parsed into the page list, the loading section is
 * hidden, and the item at this fragment's position fills the title, description and icon in the
 * current language. The position is passed through getInstance arguments and read in onCreate,
 * which runs before onCreateView binds the layout. A language button switches the stored language
 * and recreates the activity.
 */
package air.ltm.Ireadarabic.onboarding.themes.theme1

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.utilities.AppUtils
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import listeners.RemoteConfigListener
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import app.layout.TextIconBinding
import remoteconfig.RemoteConfigLoader
import text.StringUtils

/**
 * The fragment registers itself as the remote config listener, so page data arrives only through
 * onCompleteRemoteConfigListener.
 */
class ContentTheme1Fragment : BaseFragment(), RemoteConfigListener {
    /**
     * Index into the parsed page list; it stays 0 when no arguments were set.
     */
    private var position = 0
    private var onBoardingDataTheme1: OnBoardingConfigTheme1? = null

    private lateinit var binding: TextIconBinding

    var colors = arrayOf(
        Color.parseColor("#117ea6"),
        Color.parseColor("#ff6363"),
        Color.parseColor("#b9b5da")
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here, because onViewCreated calls startLoading and that
        // reads it straight away.
        val rootView = inflater.inflate(R.layout.text_icon, container, false)
        binding = TextIconBinding.bind(rootView)
        val remoteConfigLoader = RemoteConfigLoader()
        remoteConfigLoader.setUpRemoteConfig(requireActivity(), this)
        remoteConfigLoader.fetch("onboarding_object_android")


        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reading the position from arguments lets it survive fragment recreation, since the
            // system restores arguments.
            position = it.getInt(ARG_POSITION)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        startLoading()
    }

    override fun initView(view: View) {
    }

    /**
     * Requires parsed data and a position below the list size; with three pages, positions 0 to 2
     * are valid.
     */
    private fun fillViewData() {
        if (getCurrentLanguage() == "ar") {
            binding.valueText.text =
                onBoardingDataTheme1!![position].titleAr
            binding.labelText.text =
                onBoardingDataTheme1!![position].descriptionAr
        } else {

            binding.valueText.text =
                onBoardingDataTheme1!![position].titleEn
            binding.labelText.text =
                onBoardingDataTheme1!![position].descriptionEn
        }


        Glide.with(requireContext())
            .load(onBoardingDataTheme1!![position].icon)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.secondIcon)


        // Checks the trimmed text, so a description made only of spaces also hides the label; the
        // label then takes up no layout space.
        if (binding.labelText.text?.let { StringUtils.trim(it).length } == 0) {
            binding.labelText.visibility = View.GONE
        }
        // Resets any horizontal flip so the icon is drawn facing its normal direction.
        binding.secondIcon.rotationY = 0f

        setLanguageIcon()
        binding.iconImage.setOnClickListener { changeLanguage() }
    }

    fun startLoading() {
        binding.toolbarSection.contentLayout.visibility = View.VISIBLE
    }

    private fun stopLoading() {
        binding.toolbarSection.contentLayout.visibility = View.GONE
    }

    override fun onResponse(response: AppResponse) {
    }

    override fun onErrorResponse(error: VolleyError) {
    }


    companion object {
        private const val ARG_POSITION = "ARG_POSITION"
        /**
         * Factory that stores the position in an arguments Bundle, which is how onCreate later
         * receives it.
         */
        fun getInstance(position: Int): ContentTheme1Fragment {
            val contentFragment = ContentTheme1Fragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            contentFragment.arguments = args
            return contentFragment
        }
    }

    /**
     * Returns the three local drawables in a fixed order: castle, music, gift.
     */
    private fun getOnBoardAssetsLocation(): List<Int> {
        val assetsList: MutableList<Int> = ArrayList()
        assetsList.add(R.drawable.onboarding_castle)
        assetsList.add(R.drawable.onboarding_music)
        assetsList.add(R.drawable.onboarding_gift)
        return assetsList
    }

    /**
     * Pairs the first three titles with the subtitle at the same index; duplicate titles collapse
     * into one map entry, and both arrays need at least three items.
     */
    private fun getOnBoardTexts(): Map<String, String> {
        val onBoardTextsWithTitles: MutableMap<String, String> = mutableMapOf()
        val onBoardingTitles = resources.getStringArray(R.array.onboarding_titles)
        val onBoardingSubtitles: Array<String> =
            resources.getStringArray(R.array.onboarding_subtitles)
        onBoardTextsWithTitles[onBoardingTitles[0]] = onBoardingSubtitles[0]
        onBoardTextsWithTitles[onBoardingTitles[1]] = onBoardingSubtitles[1]
        onBoardTextsWithTitles[onBoardingTitles[2]] = onBoardingSubtitles[2]
        return onBoardTextsWithTitles
    }

    /**
     * Any stored value other than "ar", including none, switches to Arabic. Recreating the
     * activity rebuilds the screens so the new locale takes effect.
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

    private fun setLanguageIcon() {
        if (mContext.appPreferences.getString("language") == "ar") {
            binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_arabic_language
                )
            )
            binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_arabic_language
                )
            )
        } else {
            binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_english_language
                )
            )
            binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_english_language
                )
            )
        }
    }

    override fun onCompleteRemoteConfigListener(
        task: Task<Boolean>,
        remoteConfigContent: String?
    ) {
        // The callback can arrive after the fragment is detached or its view destroyed, so the
        // binding and context are used only when both are still present.
        if (task.isSuccessful && isAdded && view != null) {
            onBoardingDataTheme1 = Gson().fromJson(
                remoteConfigContent,
                OnBoardingConfigTheme1::class.java
            ) as OnBoardingConfigTheme1?
            stopLoading()
            fillViewData()
        }
    }
}
