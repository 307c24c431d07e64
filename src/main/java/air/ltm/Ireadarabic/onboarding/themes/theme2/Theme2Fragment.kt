/*
 * Runs the second onboarding theme. It inflates the pager layout, wires its views into hand-built
 * bindings, and asks RemoteConfigLoader for the "onboarding_object_theme2_android" JSON while the
 * toolbar section's content layout is shown. When that fetch succeeds, the parsed page list sizes
 * the pager adapter and dots indicator and drives a page-change callback. On each page selection
 * the callback colours and fills the title, description and login texts in Arabic or English, and
 * rebinds the button that advances pages or, on the last page, opens PurchaseActivity. The login
 * link and the image both lead to auth.
 */
package air.ltm.Ireadarabic.onboarding.themes.theme2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.onboarding.OnBoardingAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.android.volley.VolleyError
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import app.layout.DotsTextBinding
import app.layout.HeaderRowBinding
import app.layout.PagerToolbarBinding
import listeners.RemoteConfigListener
import remoteconfig.RemoteConfigLoader

class Theme2Fragment : BaseFragment(), RemoteConfigListener, View.OnClickListener {

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String): Theme2Fragment {
            return Theme2Fragment()
        }
    }

    private lateinit var binding: PagerToolbarBinding
    /**
     * Stays null until a remote config fetch succeeds. The adapter and page callback are attached
     * only after it is set, which is what every !! below relies on.
     */
    private var onBoardingDataTheme2: OnBoardingConfigTheme2? = null
    /**
     * Empty until onViewCreated reads the "language" preference; while empty, every language check
     * falls through to the English fields.
     */
    private var appLang: String = ""

    private var theme: String = "theme2"
    /**
     * onCreateView calls this right after requesting the fetch, and onCompleteRemoteConfigListener
     * hides the layout again through stopLoading.
     */
    fun startLoading() {
        binding.toolbarSection.contentLayout.visibility = View.VISIBLE
    }

    private fun stopLoading() {
        binding.toolbarSection.contentLayout.visibility = View.GONE
    }

    override fun initView(view: View?) {}

    private val onBoardingPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            handlingOnBoardingButton(position)
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse,
            // so each page's colorTitle and colorDescription must be valid colour strings.
            binding.dotsText.textFour.setTextColor(Color.parseColor(onBoardingDataTheme2!![position].colorTitle))
            binding.dotsText.labelText.setTextColor(Color.parseColor(onBoardingDataTheme2!![position].colorDescription))
            // Only an exact, case-sensitive "ar" gets Arabic text, as the button below does.
            // Every other value, including an empty appLang, gets the English fields.
            if (!appLang.equals("ar", ignoreCase = false)) {
                // setup view
                binding.dotsText.textFour.text = onBoardingDataTheme2!![position].titleEn
                binding.dotsText.labelText.text = onBoardingDataTheme2!![position].descriptionEn
                binding.dotsText.textOne.text = onBoardingDataTheme2!![position].loginLabelObject.loginLabelEn
                binding.dotsText.textThree.text = onBoardingDataTheme2!![position].loginLabelObject.loginLinkEn
            } else {
                // setup view
                binding.dotsText.textFour.text = onBoardingDataTheme2!![position].titleAr
                binding.dotsText.labelText.text = onBoardingDataTheme2!![position].descriptionAr
                binding.dotsText.textOne.text =
                    onBoardingDataTheme2!![position].loginLabelObject.loginLabelAr
                binding.dotsText.textThree.text =
                    onBoardingDataTheme2!![position].loginLabelObject.loginLinkAr

            }

        }


    }

    // updates the next button text and its click listener for the selected page
    fun handlingOnBoardingButton(
        position: Int,
    ) {
        // Both branches show the login texts on every page; they differ only in which button text
        // they use.
        if (appLang.equals("ar", ignoreCase = false)) {
            // last image side
            if (position == onBoardingDataTheme2!!.size - 1) {
                binding.dotsText.textTwo.text = onBoardingDataTheme2!![position].buttonTextAr
                // The viewed flag is stored when the last page is selected, not when its button is
                // tapped, and it is written again each time that page is selected.
                mContext.appPreferences.putBoolean("is_on_boarding_viewed", true)
                // show login link
                binding.dotsText.textOne.visibility = View.VISIBLE
                binding.dotsText.textThree.visibility = View.VISIBLE

            } else {
                // media side image
                binding.dotsText.textTwo.text = onBoardingDataTheme2!![position].buttonTextAr
                // show login link
                binding.dotsText.textOne.visibility = View.VISIBLE
                binding.dotsText.textThree.visibility = View.VISIBLE

            }
        } else {
            // last image side
            if (position == onBoardingDataTheme2!!.size - 1) {
                binding.dotsText.textTwo.text = onBoardingDataTheme2!![position].buttonTextEn
                // show login link
                binding.dotsText.textOne.visibility = View.VISIBLE
                binding.dotsText.textThree.visibility = View.VISIBLE
                mContext.appPreferences.putBoolean("is_on_boarding_viewed", true)
            } else {
                // media side image
                binding.dotsText.textTwo.text = onBoardingDataTheme2!![position].buttonTextEn
                // show login link
                binding.dotsText.textOne.visibility = View.VISIBLE
                binding.dotsText.textThree.visibility = View.VISIBLE
            }
        }
        // Each selection replaces the button's listener with one bound to the new position, so a
        // tap acts on the page most recently reported as selected.
        binding.dotsText.textTwo.setOnClickListener(listener(position))

    }

    // navigate to the next slide, or to the purchase screen from the last slide
    private fun listener(position: Int): View.OnClickListener {
        return View.OnClickListener {
            // Example: with three pages, a tap at position 2 opens PurchaseActivity and finishes
            // the host activity, while a tap at position 0 scrolls to page 1 with animation.
            if (position == onBoardingDataTheme2!!.size - 1) {
                startActivity(Intent(mContext, PurchaseActivity::class.java))
                mContext.finish()
            } else {
                binding.onBoardingViewPager.setCurrentItem(position + 1, true)

            }
        }

    }

    override fun onClick(view: View?) {
        // Only textThree and imageView register this fragment as their listener, in onViewCreated,
        // so both handled ids lead to the same auth navigation.
        if (view!!.id == binding.dotsText.textThree.id) {
            mContext.goToAuthAfterBoarding()
        } else if (view.id == binding.imageView.id) {
            mContext.goToAuthAfterBoarding()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        // The isTablet boolean resource locks tablets to landscape and all other devices to
        // portrait.
        requireActivity().requestedOrientation =
            if (resources.getBoolean(R.bool.isTablet)) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        appLang = mContext.appPreferences.getString("language")

        binding.dotsText.textThree.setOnClickListener(this)
        binding.imageView.setOnClickListener(this)

    }

    override fun onErrorResponse(error: VolleyError?) {
        super.onErrorResponse(error)
    }

    override fun onResponse(response: AppResponse?) {
    }

    /**
     * On failure only the content layout is hidden. No adapter or callback is attached, so the
     * pager stays empty.
     */
    override fun onCompleteRemoteConfigListener(task: Task<Boolean>, data: String?) {
        // stop loading
        stopLoading()
        if (task.isSuccessful) {
            // The parsed object is indexed by page position, and its size sets the adapter's page
            // count and the last-page index.
            onBoardingDataTheme2 = Gson().fromJson(data, OnBoardingConfigTheme2::class.java)
            // setup view pager adapter
            binding.onBoardingViewPager.adapter = OnBoardingAdapter(
                requireActivity(),
                onBoardingDataTheme2!!.size,
                theme
            )
            binding.dotsText.dotsIndicator.setViewPager2(binding.onBoardingViewPager)
            binding.onBoardingViewPager.setRotationY(0.0f)
            // The callback is registered only here, after the data is set, so onPageSelected never
            // reads a null list.
            binding.onBoardingViewPager.registerOnPageChangeCallback(onBoardingPageChangeCallback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_theme2, container, false)

        // Each lookup goes through requireView, so a layout missing any of these ids fails at once
        // with the resource name rather than later with a null view.
        val dotsTextRoot = view.requireView<ConstraintLayout>(R.id.dotsText)
        val labelText = dotsTextRoot.requireView<TextView>(R.id.label_text)
        val dotsIndicator = dotsTextRoot.requireView<WormDotsIndicator>(R.id.dotsIndicator)
        val textOne = dotsTextRoot.requireView<TextView>(R.id.text_one)
        val textTwo = dotsTextRoot.requireView<TextView>(R.id.text_two)
        // required by the layout but not kept in the binding
        dotsTextRoot.requireView<ConstraintLayout>(R.id.base_linear)
        val textThree = dotsTextRoot.requireView<TextView>(R.id.text_three)
        val textFour = dotsTextRoot.requireView<TextView>(R.id.text_four)
        val dotsText = DotsTextBinding(
            dotsTextRoot,
            labelText,
            dotsIndicator,
            textOne,
            textTwo,
            textThree,
            textFour
        )
        val toolbarSection = HeaderRowBinding.bind(view.requireView<View>(R.id.tool_bar_section))
        val imageView = view.requireView<ImageView>(R.id.image_view)
        val viewPager = view.requireView<ViewPager2>(R.id.viewPager)

        // The cast requires the layout's root view to be a ConstraintLayout; otherwise it throws
        // ClassCastException.
        binding = PagerToolbarBinding(
            view as ConstraintLayout,
            dotsText,
            toolbarSection,
            imageView,
            viewPager
        )
        //remote config
        RemoteConfigLoader().remoteConfig(requireActivity(), this).also { loader ->
            loader.fetchConfig("onboarding_object_theme2_android")
        }
        // This runs after the fetch is requested, and the result is delivered to this fragment
        // through onCompleteRemoteConfigListener.
        startLoading()
        return binding.root
    }

    // looks up a view the layout must contain, failing with its resource name when missing
    private fun <T : View> View.requireView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
