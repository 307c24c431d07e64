/*
 * Shows a level-completion bottom sheet whose message puts the "levelName" argument in parentheses
 * between two string resources, and handles taps on its button and image. The view binding lives
 * from onCreateView to onDestroyView, and onViewCreated fills the text and registers this fragment
 * as the click listener for both views. Either tap dismisses this sheet and also the sheet found
 * under the tag "enrichmentCompletedBottomSheetFragment". Only the button also swaps in
 * EnrichmentFragment2 through the host BaseActivity.
 */
package app.enrichment

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.layout.ButtonTextBinding
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment

// Bottom sheet shown when a level is completed
@SuppressLint("ValidFragment")
class EnrichmentSheetFragment : SuperBottomSheetFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads below hold only while the
     * view exists.
     */
    var binding: ButtonTextBinding? = null
    private var levelName = ""

    override fun getCornerRadius(): Float {
        return requireContext().resources.getDimension(R.dimen.carbon_12)
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val inflated = ButtonTextBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the argument is absent, toString() on null gives the text "null", which then shows
        // inside the parentheses.
        levelName = arguments?.getString("levelName").toString()
        val finalMesg =
            requireContext().getString(R.string.lesson_completion_statement_1) +
                " (" +
                levelName +
                ") " +
                requireContext().getString(R.string.lesson_completion_statement_2)

        binding!!.textView.text = finalMesg

        binding!!.button.setOnClickListener(this)
        binding!!.imageView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button -> {
                dismiss()
                // Open the enrichment history and close the completion sheet
                (requireContext() as BaseActivity).also {
                    it.replaceFragment(
                        EnrichmentFragment2(),
                        "EnrichmentHistoryFragment",
                        false
                    )
                }

                ((requireContext() as BaseActivity).supportFragmentManager.findFragmentByTag(
                    "enrichmentCompletedBottomSheetFragment"
                ) as SuperBottomSheetFragment).dismiss()
            }

            R.id.imageView -> {
                // The tag lookup is cast without a null check, so both branches require the host's
                // fragment manager to still hold a sheet under that tag.
                dismiss()
                ((requireContext() as BaseActivity).supportFragmentManager.findFragmentByTag(
                    "enrichmentCompletedBottomSheetFragment"
                ) as SuperBottomSheetFragment).dismiss()
            }
        }
    }
}
