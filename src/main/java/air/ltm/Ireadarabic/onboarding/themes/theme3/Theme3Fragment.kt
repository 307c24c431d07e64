/*
 * Shows a paged onboarding screen whose pages come from a Firebase Remote Config JSON value and
 * are drawn in Arabic or English. onCreateView builds the view binding by hand, shows a loading
 * overlay and starts the config fetch. onCompleteRemoteConfigListener parses the JSON into
 * onBoardingData, draws page 0, then attaches the pager adapter and a page-change listener. After
 * that, each page selection redraws the texts and the round or wide next button. The next button
 * moves forward one page, or on the last page opens PurchaseActivity. onBoardingData stays null
 * until a successful fetch, and every drawing method reads it by position.
 */
package air.ltm.Ireadarabic.onboarding.themes.theme3

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.customViews.VerticalViewPager
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.utilities.AppUtils
import air.ltm.Ireadarabic.utilities.BorderTransformation
import app.layout.ComplexPagerBinding
import app.layout.HeaderRowBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import remoteconfig.RemoteConfigLoader
import remote.OnImagesReadyListener
import listeners.RemoteConfigListener
import com.bumptech.glide.request.RequestOptions
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.rey.material.widget.FrameLayout
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class Theme3Fragment : BaseFragment(), RemoteConfigListener, View.OnClickListener, OnImagesReadyListener {

    private lateinit var binding: ComplexPagerBinding
    lateinit var onBoardingAdapter: ViewPagerAdapter
    /**
     * Null until a successful fetch; after that it is indexed by page position and its size
     * decides which page counts as the last.
     */
    private var onBoardingData: OnBoardingConfigTheme3? = null
    /**
     * Set in onViewCreated from the isTablet boolean resource; it picks the orientation lock.
     */
    var tabletSize = false
    /**
     * Read once in initView from the stored preference; every language branch below compares it
     * with exactly "ar".
     */
    private var appLang: String = ""
    var sCorner = 25
    /**
     * sMargin and sBorder are passed, unchanged, as the second and fourth arguments of every
     * BorderTransformation applied to the button background.
     */
    var sMargin = 200
    var sBorder = 5

    companion object {
        @JvmStatic
        fun newInstance(): Theme3Fragment {
            return Theme3Fragment()
        }

        /** Takes every touch on the pager, so the pages move only through the buttons. */
        @JvmStatic
        fun consumeTouch(view: View?, event: android.view.MotionEvent?): Boolean = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tablets are locked to landscape and phones to portrait before any view setup runs.
        loadLoadingGifIfNeeded(view)
        tabletSize = resources.getBoolean(R.bool.isTablet)
        requireActivity().requestedOrientation =
            if (tabletSize) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        initView()
    }

    override fun initView(view: View) {}

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        // appLang must be set here before the config callback runs, because that callback and the
        // page listener branch on it.
        appLang = mContext.appPreferences.getString("language")

        // footerLabel and footerText both go to onClick, which opens authentication for either
        // one.
        binding.footerLabel.setOnClickListener(this)
        // Placeholder bound to page 0. handlingOnBoardingView rebinds it on every page change, and
        // onNextButtonClick does nothing until onBoardingData is set.
        binding.frameLayout.setOnClickListener(listener(0))
        setLanguageIcon()
        // bodyText acts as the language toggle; its label is set by setLanguageIcon just above.
        binding.bodyText.setOnClickListener { changeLanguage() }
        binding.footerText.setOnClickListener(this)
        // Swiping is disabled; pages change only through the next button
        binding.pager.setOnTouchListener { _, _ -> true }
    }

    fun changeLanguage() {
        // Only a stored "ar" switches to English; any other value, including an empty one,
        // switches to Arabic.
        if (mContext.appPreferences.getString("language") == "ar") {
            mContext.appPreferences.putString("language", "en")
            AppUtils.setLocale(mContext, "en")
        } else {
            mContext.appPreferences.putString("language", "ar")
            AppUtils.setLocale(mContext, "ar")
        }
        // The toggle label is refreshed after the preference changes, so it always names the
        // language not currently in use.
        setLanguageIcon()
        goToOnBoarding()
    }

    /**
     * Only an exact "ar" selects Arabic labels here, matching handlingOnBoardingView, so any
     * other value shows English throughout.
     */
    private val onBoardingPageChangeCallback: ViewPager.SimpleOnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            // handlingOnBoardingView runs first and sets which views are visible; the login texts
            // below are then filled in on every page, though only the last page shows them.
            override fun onPageSelected(position: Int) {
                handlingOnBoardingView(position)
                if (!appLang.equals("ar", ignoreCase = false)) {
                    binding.subtitleText.text = onBoardingData!![position].loginLabelObject.loginLabelEn
                    binding.footerLabel.text = onBoardingData!![position].loginLabelObject.loginLinkEn
                    // OR-ing the underline flag is idempotent, so setting it again on each page
                    // change does not stack.
                    binding.footerLabel.paintFlags = binding.footerLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                } else {
                    binding.subtitleText.text = onBoardingData!![position].loginLabelObject.loginLabelAr
                    binding.footerLabel.text = onBoardingData!![position].loginLabelObject.loginLinkAr
                    binding.footerLabel.paintFlags = binding.footerLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                }
            }
        }
    /**
     * Sizes in dp. The last page gets a 205 x 65 dp button and every other page a 65 x 65 dp one,
     * and the same pair sizes both the frame and its background bitmap so they match.
     */
    private val bigDimension = 205f
    private val smallDimension = 65f

    /**
     * Requires onBoardingData to be set and position to be a valid index. It rewrites the title
     * and description, resizes the button frame and redraws its background. It also switches
     * between the icon layout used on ordinary pages and the text-label layout used on the last
     * page.
     */
    fun handlingOnBoardingView(position: Int) {
        if (appLang.equals("ar", ignoreCase = false)) {
            binding.actionText.text = onBoardingData!![position].titleAr
            binding.labelText.text = onBoardingData!![position].descriptionAr
            // With four pages, only position 3 takes this branch.
            if (position == onBoardingData!!.size - 1) {

                binding.frameLayout.layoutParams.width = requireContext().dpValue(bigDimension)
                binding.frameLayout.layoutParams.height = requireContext().dpValue(smallDimension)

                // The background is a solid bitmap from bitmapColor, given a border by
                // BorderTransformation and faded in over the previous image.
                Glide.with(requireContext())
                    .load(bitmapColor(onBoardingData!![position].buttonColor, bigDimension, smallDimension))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(
                        RequestOptions.bitmapTransform(
                            BorderTransformation(
                                context,
                                sMargin,
                                onBoardingData!![position].buttonBorderColor,
                                sBorder
                            )
                        )
                    )
                    .into(binding.iconA)
                // On the last page the icon is hidden and the button shows text instead.
                binding.iconB.visibility = View.GONE
                binding.titleView.visibility = View.VISIBLE
                binding.titleView.text = onBoardingData!![position].buttonTextAr
                // Color.parseColor throws IllegalArgumentException for a string it cannot read;
                // "#FF8800" or "#80FF8800" are accepted forms.
                binding.titleView.setTextColor(Color.parseColor(onBoardingData!![position].buttonTextColor))
                // The viewed flag is written on every page drawn, so it is already true once the
                // first page is shown.
                mContext.appPreferences.putBoolean("is_on_boarding_viewed", true)
                binding.subtitleText.visibility = View.VISIBLE
                // On the last page the login label replaces footerText. On other pages it is the
                // reverse, so after any page change exactly one of the two is visible.
                binding.footerLabel.visibility = View.VISIBLE
                binding.footerText.visibility = View.GONE

            } else {

                // Ordinary pages get a square 65 x 65 dp button.
                binding.frameLayout.layoutParams.height = requireContext().dpValue(smallDimension)
                binding.frameLayout.layoutParams.width = requireContext().dpValue(smallDimension)

                Glide.with(requireContext())
                    .load(bitmapColor(onBoardingData!![position].buttonColor, smallDimension, smallDimension))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(
                        RequestOptions.bitmapTransform(
                            BorderTransformation(
                                context,
                                sMargin,
                                onBoardingData!![position].buttonBorderColor,
                                sBorder
                            )
                        )
                    )
                    .into(binding.iconA)
                // The language-specific icon goes into iconB, which sits over the coloured
                // background drawn into iconA.
                Glide.with(requireContext())
                    .load(onBoardingData!![position].buttonIconAr)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.iconB)
                binding.iconB.visibility = View.VISIBLE
                binding.titleView.visibility = View.GONE
                mContext.appPreferences.putBoolean("is_on_boarding_viewed", true)
                binding.subtitleText.visibility = View.GONE
                binding.footerText.visibility = View.VISIBLE
                binding.footerLabel.visibility = View.GONE

            }
        } else {
            // The English branch mirrors the Arabic one field for field, using the En values.
            binding.actionText.text = onBoardingData!![position].titleEn
            binding.labelText.text = onBoardingData!![position].descriptionEn
            if (position == onBoardingData!!.size - 1) {

                binding.frameLayout.layoutParams.width = requireContext().dpValue(bigDimension)
                binding.frameLayout.layoutParams.height = requireContext().dpValue(smallDimension)

                Glide.with(requireContext())
                    .load(
                        bitmapColor(
                            onBoardingData!![position].buttonColor,
                            bigDimension,
                            smallDimension
                        )
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(
                        RequestOptions.bitmapTransform(
                            BorderTransformation(
                                context,
                                sMargin,
                                onBoardingData!![position].buttonBorderColor,
                                sBorder
                            )
                        )
                    )
                    .into(binding.iconA)
                binding.iconB.visibility = View.GONE
                binding.titleView.visibility = View.VISIBLE
                binding.titleView.text = onBoardingData!![position].buttonTextEn
                binding.titleView.setTextColor(Color.parseColor(onBoardingData!![position].buttonTextColor))
                mContext.appPreferences.putBoolean("is_on_boarding_viewed", true)
                binding.subtitleText.visibility = View.VISIBLE
                binding.footerLabel.visibility = View.VISIBLE
                binding.footerText.visibility = View.GONE


            } else {

                binding.frameLayout.layoutParams.height = requireContext().dpValue(smallDimension)
                binding.frameLayout.layoutParams.width = requireContext().dpValue(smallDimension)

                Glide.with(requireContext())
                    .load(
                        bitmapColor(
                            onBoardingData!![position].buttonColor,
                            smallDimension,
                            smallDimension
                        )
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(
                        RequestOptions.bitmapTransform(
                            BorderTransformation(
                                context,
                                sMargin,
                                onBoardingData!![position].buttonBorderColor,
                                sBorder
                            )
                        )
                    )
                    .into(binding.iconA)
                Glide.with(requireContext())
                    .load(onBoardingData!![position].buttonIconEn)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.iconB)
                binding.iconB.visibility = View.VISIBLE
                binding.titleView.visibility = View.GONE
                mContext.appPreferences.putBoolean("is_on_boarding_viewed", true)
                binding.subtitleText.visibility = View.GONE
                binding.footerLabel.visibility = View.GONE
                binding.footerText.visibility = View.VISIBLE

            }
        }
        // The click listener is rebound with the current position so the next button always acts
        // on the page now shown.
        binding.frameLayout.setOnClickListener(listener(position))
    }

    /**
     * Captures index by value. A listener built for page 2 keeps acting on page 2 until it is
     * replaced.
     */
    private fun listener(index: Int): View.OnClickListener {
        return View.OnClickListener { v -> onNextButtonClick(index, v) }
    }

    private fun onNextButtonClick(index: Int, v: View) {
        // Clicks that arrive before the config has loaded are ignored.
        if (onBoardingData == null) return
        if (index == onBoardingData!!.size - 1) {
            // With three pages, index 2 opens PurchaseActivity and finishes the host activity,
            // while index 0 scrolls to page 1.
            startActivity(Intent(mContext, PurchaseActivity::class.java))
            mContext.finish()
        } else {
            // The true argument animates the scroll to the next page.
            binding.pager.setCurrentItem(index + 1, true)
        }
    }

    /**
     * Returns a bitmap of one flat colour sized in pixels. For 65 dp at density 3.0 that is 195 x
     * 195 ARGB_8888 pixels filled with the parsed colour.
     */
    private fun bitmapColor(color: String, width: Float, height: Float): Bitmap {
        val config = Bitmap.Config.ARGB_8888
        val bitmap = Bitmap.createBitmap(
            requireContext().dpValue(width),
            requireContext().dpValue(height),
            config
        )
        Canvas(bitmap).drawColor(Color.parseColor(color))
        return bitmap
    }

    /**
     * applyDimension multiplies dp by the screen density and toInt truncates, so 205 dp at density
     * 1.5 gives 307.5 and then 307 px.
     */
    private fun Context.dpValue(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }


    /**
     * Only the two footer views are handled; clicks from any other view fall through and do
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            binding.footerText.id, binding.footerLabel.id -> mContext.goToAuthAfterBoarding()
        }
    }


    /**
     * On failure nothing is drawn and the loading view is hidden. On success the string must parse
     * to at least one page, because index 0 is read directly.
     */
    override fun onCompleteRemoteConfigListener(task: Task<Boolean>, remoteConfigString: String?) {
        // Gson returns null for a null string, so a null remoteConfigString makes the first
        // onBoardingData!! below throw.
        if (task.isSuccessful) {
            onBoardingData = Gson().fromJson(remoteConfigString, OnBoardingConfigTheme3::class.java)

            if (appLang.equals("ar", ignoreCase = false)) {

                // Page 0 is drawn here with the ordinary-page layout, because the page listener is
                // not yet attached and receives no callback for the first page.
                binding.actionText.text = onBoardingData!![0].titleAr
                binding.labelText.text = onBoardingData!![0].descriptionAr

                binding.frameLayout.layoutParams.height = requireContext().dpValue(smallDimension)
                binding.frameLayout.layoutParams.width = requireContext().dpValue(smallDimension)

                Glide.with(requireContext())
                    .load(
                        bitmapColor(onBoardingData!![0].buttonColor, smallDimension, smallDimension))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(
                        RequestOptions.bitmapTransform(
                            BorderTransformation(
                                context,
                                sMargin,
                                onBoardingData!![0].buttonBorderColor,
                                sBorder
                            )
                        )
                    )
                    .into(binding.iconA)
                Glide.with(requireContext())
                    .load(onBoardingData!![0].buttonIconAr)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.iconB)
                binding.iconB.visibility = View.VISIBLE
                binding.titleView.visibility = View.GONE
                // The viewed flag is set as soon as the first page is drawn.
                mContext.appPreferences.putBoolean("is_on_boarding_viewed", true)
                binding.subtitleText.visibility = View.GONE
                binding.footerLabel.visibility = View.GONE


            } else {

                binding.actionText.text = onBoardingData!![0].titleEn
                binding.labelText.text = onBoardingData!![0].descriptionEn

                binding.frameLayout.layoutParams.height =requireContext().dpValue(smallDimension)
                binding.frameLayout.layoutParams.width = requireContext().dpValue(smallDimension)

                Glide.with(requireContext())
                    .load(
                        bitmapColor(
                            onBoardingData!![0].buttonColor,
                            smallDimension,
                            smallDimension
                        )
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(
                        RequestOptions.bitmapTransform(
                            BorderTransformation(
                                context,
                                sMargin,
                                onBoardingData!![0].buttonBorderColor,
                                sBorder
                            )
                        )
                    )
                    .into(binding.iconA)
                Glide.with(requireContext())
                    .load(onBoardingData!![0].buttonIconEn)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.iconB)
                binding.iconB.visibility = View.VISIBLE
                binding.titleView.visibility = View.GONE
                mContext.appPreferences.putBoolean("is_on_boarding_viewed", true)
                binding.subtitleText.visibility = View.GONE
                binding.footerLabel.visibility = View.GONE

            }

            // The fragment is passed as the image listener; its onImagesReady is where the
            // loading view is hidden after a successful fetch.
            onBoardingAdapter = ViewPagerAdapter(requireActivity(), onBoardingData!!, this)
            binding.pager.adapter = onBoardingAdapter
            // Linked after the adapter is set, so the dots can follow the pager's pages.
            binding.dotsIndicator.setViewPager(binding.pager)
            // Resets any Y rotation on the pager to none.
            binding.pager.rotationY = 0F
            // Added only after the adapter exists, so later selections call handlingOnBoardingView
            // with valid positions.
            binding.pager.addOnPageChangeListener(onBoardingPageChangeCallback)
        } else stopLoading()
    }

    /**
     * contentLayout of the toolbar section serves as the loading overlay. It is shown in
     * onCreateView and hidden through onImagesReady, or when the config fetch fails.
     */
    fun startLoading() {
        binding.toolbarSection.contentLayout.visibility = View.VISIBLE
    }

    private fun stopLoading() {
        binding.toolbarSection.contentLayout.visibility = View.GONE
    }

    override fun onImagesReady() {
        stopLoading()
    }

    override fun onResponse(response: AppResponse?) {}

    override fun onErrorResponse(error: VolleyError?) {
        super.onErrorResponse(error)
    }

    private fun setLanguageIcon() {
        // The label names the other language: Arabic in use shows the English toggle text, and
        // anything else shows the Arabic one.
        if (mContext.appPreferences.getString("language") == "ar") {
            val title: String =
                getString(R.string.languageToggleEn)
            binding.bodyText.text = title
        } else {
            val title: String =
                getString(R.string.languageToggleAr)
            binding.bodyText.text = title
        }
    }

    // Error raised when a view required by the layout is not found
    private fun missingView(view: View, id: Int): NullPointerException {
        // The message carries the full resource name of the id that was not found.
        return NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without attaching; the fragment manager adds the returned root.
        val view = inflater.inflate(R.layout.theme3_fragment, container, false)

        // Every lookup here must succeed, or inflation stops with the exception from missingView;
        // this includes views not passed on to the binding.
        val viewA = view.findViewById<AppCompatImageView>(R.id.iconA) ?: throw missingView(view, R.id.iconA)
        val viewB = view.findViewById<AppCompatImageView>(R.id.iconB) ?: throw missingView(view, R.id.iconB)

        val viewC = view.findViewById<FrameLayout>(R.id.frame_layout) ?: throw missingView(view, R.id.frame_layout)

        val viewD = view.findViewById<AppCompatTextView>(R.id.title_view) ?: throw missingView(view, R.id.title_view)
        val viewE = view.findViewById<CustomTextView>(R.id.bodyText) ?: throw missingView(view, R.id.bodyText)
        val viewF = view.findViewById<LinearLayout>(R.id.mainLayout) ?: throw missingView(view, R.id.mainLayout)
        val viewG = view.findViewById<TextView>(R.id.labelText) ?: throw missingView(view, R.id.labelText)
        val viewH = view.findViewById<DotsIndicator>(R.id.dots_indicator) ?: throw missingView(view, R.id.dots_indicator)
        val viewI = view.findViewById<View>(R.id.toolbarSection) ?: throw missingView(view, R.id.toolbarSection)
        // The header binding gives access to contentLayout, which startLoading and stopLoading use
        // as the loading overlay.
        val toolbarBinding = HeaderRowBinding.bind(viewI)

        val viewJ = view.findViewById<TextView>(R.id.subtitle_text) ?: throw missingView(view, R.id.subtitle_text)
        val viewK = view.findViewById<ImageView>(R.id.layout_collapse_arrow) ?: throw missingView(view, R.id.layout_collapse_arrow)
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val viewL = view as ConstraintLayout
        val viewM = view.findViewById<VerticalViewPager>(R.id.pager) ?: throw missingView(view, R.id.pager)
        val viewN = view.findViewById<TextView>(R.id.footer_label) ?: throw missingView(view, R.id.footer_label)
        val viewO = view.findViewById<CustomTextView>(R.id.footer_text) ?: throw missingView(view, R.id.footer_text)
        val viewP = view.findViewById<TextView>(R.id.action_text) ?: throw missingView(view, R.id.action_text)

        // The arguments are positional, so their order must match the ComplexPagerBinding
        // constructor exactly.
        binding = ComplexPagerBinding(
            viewL,
            viewA,
            viewB,
            viewC,
            viewD,
            viewE,
            viewG,
            viewH,
            toolbarBinding,
            viewJ,
            viewM,
            viewN,
            viewO,
            viewP
        )
        mContext.appPreferences = mContext.appPreferences

        // The binding is assigned above before the fetch begins, because the completion callback
        // on this fragment writes straight into it.
        with(RemoteConfigLoader(
            requireActivity(),
            this,
            FirebaseRemoteConfig.getInstance())) {

            // For 3600 seconds, which is one hour, Firebase Remote Config reuses values it already
            // holds instead of fetching them again.
            val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build()

            remoteConfig?.setConfigSettingsAsync(configSettings)
            // The JSON under this key must parse into OnBoardingConfigTheme3.
            fetch("onboarding_object_theme3_android")
        }
        // The overlay stays up until onImagesReady runs or the fetch fails.
        startLoading()

        return binding.root
    }


}
