/*
 * Shows an onboarding pager whose pages and labels come from a remote config JSON string.
 * onCreateView binds the layout, asks RemoteConfigLoader to fetch the key
 * "onboarding_object_android" and shows the loading layout. onViewCreated locks the orientation,
 * reads the stored language and wires the click handlers. When the fetch completes, Gson parses
 * the JSON into onBoardingDataTheme1, which sets the adapter's page count and feeds the
 * page-change callback that relabels the button and texts for each page. onDestroyView unregisters
 * that callback and clears the binding, so a late fetch result is ignored.
 */
package air.ltm.Ireadarabic.onboarding.themes.theme1

import listeners.RemoteConfigListener

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.onboarding.OnBoardingAdapter

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import app.layout.PagerIndicatorBinding

import com.android.volley.VolleyError
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import remoteconfig.RemoteConfigLoader

class Theme1Fragment : BaseFragment(), RemoteConfigListener, View.OnClickListener {

    // On Boarding Objects
    private var _binding: PagerIndicatorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after _binding is cleared
     * throws.
     */
    private val binding get() = _binding!!

    override fun initView(view: View?) {
    }

    /**
     * Stays null until a successful fetch is parsed, and that is the only path that registers the
     * page callback, so the !! reads below rely on that order.
     */
    private var onBoardingDataTheme1: OnBoardingConfigTheme1? = null

    private val onBoardingPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            handlingOnBoardingButton(position)
            // Any language not starting with "ar" gets the English login labels.
            if (!appLang.startsWith("ar")) {
                binding.indicatorSection.firstText.text = onBoardingDataTheme1!!.get(position).loginLabelObject.loginLabelEn
                binding.indicatorSection.thirdText.text = onBoardingDataTheme1!!.get(position).loginLabelObject.loginLinkEn
            } else {
                binding.indicatorSection.firstText.text = onBoardingDataTheme1!!.get(position).loginLabelObject.loginLabelAr
                binding.indicatorSection.thirdText.text = onBoardingDataTheme1!!.get(position).loginLabelObject.loginLinkAr
            }
        }
    }
    /**
     * Set from the "language" preference in onViewCreated and tested only by its "ar" prefix.
     */
    private var appLang = ""
    /**
     * Passed unchanged to OnBoardingAdapter.
     */
    private var theme = "theme1"

    // On Boarding Functions
    private fun listener(tag: Int): View.OnClickListener {
        // The listener captures the page position. With 3 pages, a tap on page 0 scrolls smoothly
        // to page 1, while a tap on page 2 (size - 1) opens PurchaseActivity and finishes the host
        // activity.
        return View.OnClickListener { v ->
            if (tag == onBoardingDataTheme1!!.size - 1) {
                startActivity(
                    Intent(
                        mContext,
                        PurchaseActivity::class.java
                    )
                )
                mContext.finish()
            } else {
                binding.onBoardingViewPager.setCurrentItem(tag + 1, true)
            }
        }
    }

    private fun stopLoading() {
        binding.toolbarSection.contentLayout.visibility = View.GONE
    }

    /**
     * The button text comes from the current page in the chosen language. Reaching the last page
     * stores is_on_boarding_viewed = true and shows the login label and link texts. Any other page
     * hides them. The flag is written when the last page is selected, not when the button is
     * tapped.
     */
    fun handlingOnBoardingButton(position: Int) {
        if (appLang.startsWith("ar")) {
            if (position == onBoardingDataTheme1!!.size - 1) {
                binding.indicatorSection.secondText.text = onBoardingDataTheme1!!.get(position).buttonTextAr
                mContext.appPreferences.putBoolean("is_on_boarding_viewed", true)
                binding.indicatorSection.firstText.visibility = View.VISIBLE
                binding.indicatorSection.thirdText.visibility = View.VISIBLE
            } else {
                binding.indicatorSection.secondText.text = onBoardingDataTheme1!!.get(position).buttonTextAr
                binding.indicatorSection.firstText.visibility = View.GONE
                binding.indicatorSection.thirdText.visibility = View.GONE
            }
        } else {
            if (position == onBoardingDataTheme1!!.size - 1) {
                binding.indicatorSection.secondText.text = onBoardingDataTheme1!!.get(position).buttonTextEn
                binding.indicatorSection.firstText.visibility = View.VISIBLE
                binding.indicatorSection.thirdText.visibility = View.VISIBLE
                mContext.appPreferences.putBoolean("is_on_boarding_viewed", true)
            } else {
                binding.indicatorSection.secondText.text = onBoardingDataTheme1!!.get(position).buttonTextEn
                binding.indicatorSection.firstText.visibility = View.GONE
                binding.indicatorSection.thirdText.visibility = View.GONE
            }
        }
        // This is re-run on each page change, so the button's listener always carries the current
        // position.
        binding.indicatorSection.secondText.setOnClickListener(listener(position))
    }

    override fun onResponse(response: AppResponse?) {}

    override fun onCompleteRemoteConfigListener(task: Task<Boolean>, result: String?) {
        // The fetch can finish after the view is destroyed; without this return, binding would
        // throw.
        if (_binding == null) return
        // The loading layout is hidden whether or not the fetch succeeded. On failure the pager
        // gets no adapter.
        stopLoading()
        if (task.isSuccessful) {
            val json = result

            val gson = Gson()
            onBoardingDataTheme1 = gson.fromJson(json, OnBoardingConfigTheme1::class.java)
            // The number of pages equals the number of entries in the parsed config.
            val adapter =
                OnBoardingAdapter(requireActivity(), onBoardingDataTheme1!!.size, theme)
            binding.onBoardingViewPager.setAdapter(adapter)
            binding.indicatorSection.indicator.setViewPager2(binding.onBoardingViewPager)
            binding.onBoardingViewPager.setRotationY(0f)
            // This is the only place the callback is registered, which keeps onBoardingDataTheme1
            // non-null inside it.
            binding.onBoardingViewPager.registerOnPageChangeCallback(onBoardingPageChangeCallback)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_on_boarding, container, false)
        _binding=PagerIndicatorBinding.bind(view)
        val context = requireActivity()
        val loader = RemoteConfigLoader().apply {
            this.context = context
            this.listener = this@Theme1Fragment
            remoteConfig = FirebaseRemoteConfig.getInstance()
        }
        val builder = FirebaseRemoteConfigSettings.Builder()
        // With a 3600-second minimum interval, Firebase serves cached values for fetches made
        // within an hour of the last one.
        builder.setMinimumFetchIntervalInSeconds(3600L)
        val settings = builder.build()
        loader.remoteConfig?.setConfigSettingsAsync(settings)
        loader.fetchRemoteConfig("onboarding_object_android")
        // The loading layout stays visible until onCompleteRemoteConfigListener calls stopLoading.
        startLoading()
        return _binding!!.root

    }

override fun onDestroyView() {
    // The callback is unregistered while binding is still set, because binding throws once
    // _binding is null.
    binding.onBoardingViewPager.unregisterOnPageChangeCallback(onBoardingPageChangeCallback)
    _binding = null
    super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)

        // A true R.bool.portrait_only selects landscape; otherwise the orientation is portrait.
        var portrait = true
        if (resources.getBoolean(R.bool.portrait_only)) {
            portrait = false
        }

        requireActivity().setRequestedOrientation(if (portrait)
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        appLang = mContext.appPreferences.getString("language")

        binding.indicatorSection.thirdText.setOnClickListener(this)
        binding.imageView.setOnClickListener(this)


    }

    override fun onErrorResponse(error: VolleyError?) {
        super.onErrorResponse(error)
    }

    /**
     * The login link text and the image both lead to the same auth navigation.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            binding.indicatorSection.thirdText.id -> {
                mContext.goToAuthAfterBoarding()
            }
            binding.imageView.id -> {
                mContext.goToAuthAfterBoarding()
            }
        }

    }

    fun startLoading() {

        // This is called from onCreateView right after the binding is created.
        binding.toolbarSection.contentLayout.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun newInstance(): Theme1Fragment = Theme1Fragment()
    }
}
