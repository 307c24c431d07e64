/*
 * Shows a bottom sheet telling the user that enrichment content is available, and lets them either
 * close it or go straight to the enrichment screen. The sheet is always expanded, sized to its
 * content and given rounded corners. Both choices run dismissSheet. It clears the stored
 * enrichment flag and also closes the sheet tagged hasEnrichmentBottomSheetFragment. The button
 * then swaps the host activity's content for an EnrichmentFragment.
 */
package app.enrichment

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.utilities.AppPreferences
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.layout.ButtonImageBinding
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import androidx.core.os.bundleOf

@SuppressLint("ValidFragment")
class EnrichmentPromptFragment() : SuperBottomSheetFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and read in onViewCreated, so it is already filled when the click
     * listeners are wired.
     */
    private var binding: ButtonImageBinding? = null

    override fun getCornerRadius() = requireContext().resources.getDimension(R.dimen.margin_16)

    override fun isSheetAlwaysExpanded() = true

    override fun getExpandedHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        super.onCreateView(inflater, container, savedInstanceState)

        val bindingViewHolder = ButtonImageBinding.inflate(inflater, container, false)
        binding = bindingViewHolder
        return bindingViewHolder.root
    }

    /**
     * The host context must be a BaseActivity, and a fragment tagged
     * hasEnrichmentBottomSheetFragment must be found, because the lookup result is cast without a
     * null check.
     */
    fun dismissSheet() {
        this.dismiss()
        AppPreferences.getInstance(context).putBoolean("STATUS_HAS_ENRICHMENT", false)
        val activity = requireContext() as BaseActivity
        val frag = activity.supportFragmentManager.findFragmentByTag("hasEnrichmentBottomSheetFragment")
        (frag as SuperBottomSheetFragment).dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val msg = requireContext().getString(R.string.message_has_enrichment)
        binding!!.textView.text = msg

        binding!!.button.setOnClickListener(this)
        binding!!.imageView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A click on the image only closes the sheets, while the button also navigates; clicks
        // from any other view are ignored.
        when (v?.id) {
            R.id.imageView -> dismissSheet()
            R.id.button -> {
                dismissSheet()


                val activity = requireContext() as BaseActivity
                val enrichmentLibraryFragment =
                    EnrichmentFragment()
                val arg = bundleOf(
                    "title" to "title"
                )

                enrichmentLibraryFragment.arguments = arg

                activity.replaceFragment(
                    enrichmentLibraryFragment,
                    "EnrichmentFragment",
                    false
                )

            }
        }
    }
}
