/*
 * Shows a two-option language picker with a confirm button and keeps the current choice in
 * `language`. onCreateView binds the layout by hand and throws if a required view is missing.
 * onViewCreated highlights the stored language and attaches a LanguageClickListener to each
 * control; those listeners restyle the options through `binding` and update `language` until the
 * confirm button commits it. Because onDestroyView clears `binding`, both the styling here and the
 * listeners depend on the view still existing.
 */
package app.settings

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.utilities.AppUtils
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.android.volley.VolleyError
import app.layout.TitleButtonBinding

class ChangeLanguageFragment : BaseFragment() {

    var language: String = ""
    var binding: TitleButtonBinding? = null
    var arrowDrawable: Drawable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.title_button, container, false)

        // Holds the id currently being looked up, so that a failure message names the first
        // missing view.
        var viewId: Int = R.id.title_text
        val titleText = ViewBindings.findChildViewById<View>(rootView, R.id.title_text) as CustomTextView?
        if (titleText != null) {
            viewId = R.id.subtitle_text
            val subtitleText = ViewBindings.findChildViewById<View>(rootView, R.id.subtitle_text) as CustomTextView?
            if (subtitleText != null) {
                val guideline = ViewBindings.findChildViewById<View>(rootView, R.id.guideline_start) as Guideline?
                val secondGuideline = ViewBindings.findChildViewById<View>(rootView, R.id.guideline_end) as Guideline?
                viewId = R.id.action_button
                val actionButton = ViewBindings.findChildViewById<View>(rootView, R.id.action_button) as CustomButton?
                if (actionButton != null) {
                    // The binding is built only after the title, subtitle and action views have
                    // all been found; otherwise control falls through to the exception below.
                    binding = TitleButtonBinding(rootView, titleText, subtitleText, actionButton)
                    return rootView
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the subtitle is missing,
        // viewId is still R.id.subtitle_text and the message names that resource.
        val resourceName = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is gone; listeners and styling code all read
        // them through binding!!.
        binding = null
    }

    override fun onErrorResponse(error: VolleyError) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadLoadingGifIfNeeded(view)
        mContext.setHasOptionsMenu(false)
        mContext.setToolbarBackBtnFragment(true)

        // A null stored language becomes an empty string, which matches neither branch below. In
        // that case no option is highlighted and `language` stays empty until one is tapped.
        language = AppUtils.getLanguage(requireActivity()) ?: ""

        // Must be loaded before styleLanguageButton runs, because that method attaches this
        // drawable to the chosen option.
        arrowDrawable = ContextCompat.getDrawable(mContext, R.drawable.arrow_new)

        // titleText is the Arabic option and subtitleText the English one, matching the option
        // codes passed to the listeners below.
        if (language == "ar") {
            styleLanguageButton(binding!!.titleText)

            val colorInt = ContextCompat.getColor(requireContext(), R.color.white_0)
            binding!!.titleText.setTextColor(colorInt)

            // Only the selected option carries the arrow; the other option's compound drawables
            // are cleared.
            binding!!.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
            binding!!.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        } else if (language == "en") {
            styleLanguageButton(binding!!.subtitleText)

            val colorInt = ContextCompat.getColor(requireContext(), R.color.white_0)
            binding!!.subtitleText.setTextColor(colorInt)

            binding!!.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            binding!!.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
        }

        // The same listener class serves all three controls, and each instance is told which
        // control it belongs to through its option code.
        binding!!.titleText.setOnClickListener(LanguageClickListener(this, LanguageClickListener.ARABIC))
        binding!!.subtitleText.setOnClickListener(LanguageClickListener(this, LanguageClickListener.ENGLISH))
        binding!!.actionButton.setOnClickListener(LanguageClickListener(this, LanguageClickListener.NEXT))
    }

    /**
     * Marks a TextView as the selected language: sky_blue3 background tint, white_0 text and the
     * arrow at the end edge. This assumes arrowDrawable has already been loaded.
     */
    fun styleLanguageButton(textView: TextView) {
        val colorStateList = ContextCompat.getColorStateList(mContext, R.color.sky_blue3)
        textView.backgroundTintList = colorStateList
        val colorInt = ContextCompat.getColor(requireContext(), R.color.white_0)
        textView.setTextColor(colorInt)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
    }
}
