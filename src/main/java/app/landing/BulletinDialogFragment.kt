/*
 * Shows one bulletin in a dialog. The caller passes a parcelable BulletinsListItem under the
 * "bulletinsItem" argument. onViewCreated fills the title, the description and up to three custom
 * content entries into the FourTextBinding views, and hides the text views it does not use.
 * onStart sizes the window to fill the screen; on devices AppUtils does not report as tablets, it
 * also paints the window black and hides the system bars. Tapping image_view, pressing back or
 * touching outside dismisses it.
 */
package app.landing

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.entities.models.general.BulletinsListItem
import air.ltm.Ireadarabic.utilities.AppUtils
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.fragment.app.DialogFragment
import app.layout.FourTextBinding

class BulletinDialogFragment : DialogFragment(),
  View.OnClickListener {

  private var binding: FourTextBinding? = null
  /**
   * Replaced in onViewCreated, and becomes null when the argument is missing or of another type;
   * the text fields then show the literal "null", since a null inside a string template prints
   * that way.
   */
  private var bulletinsItem: BulletinsListItem? = BulletinsListItem()

  override fun onCancel(dialog: DialogInterface) {}
  /**
   * Makes back presses and touches outside the dialog close it.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)
    return dialog
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    val binding = FourTextBinding.inflate(inflater, container, false).also { this.binding = it }
    if (dialog?.window != null) {
      // A transparent window background leaves only the inflated layout visible.
      dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Throws IllegalStateException when the fragment was created without arguments.
    val args = requireArguments()
    // From API 34 the typed lookup is used; older versions fall back to the untyped call, and the
    // safe cast turns a wrong type into null rather than an exception.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      bulletinsItem = args.getParcelable("bulletinsItem", BulletinsListItem::class.java)
    } else {
      @Suppress("DEPRECATION")
      bulletinsItem = args.getParcelable<Parcelable>("bulletinsItem") as? BulletinsListItem
    }

    val insideBinding = binding !!
    insideBinding.textE.text = "${bulletinsItem?.title}"
    insideBinding.textA.text = "${bulletinsItem?.description}"
    val textList: List<String>? = bulletinsItem?.custom_content_list
    // A null list counts as 0 entries.
    val textListSize = textList?.size ?: 0

    // Example: a list of 2 entries fills B and C and hides D, and 1 entry fills B and hides C and
    // D. With 0 entries no visibility changes, so the views keep whatever the layout defines.
    when {
      textListSize > 1 -> {
        insideBinding.textB.text = textList?.get(0).toString()
        insideBinding.textC.text = textList?.get(1).toString()
        if (textListSize > 2) {
          insideBinding.textD.text = textList?.get(2).toString()
        } else {
          insideBinding.textD.visibility = View.GONE
        }
      }
      textListSize == 1 -> {
        insideBinding.textB.text = textList?.get(0).toString()
        insideBinding.textC.visibility = View.GONE
        insideBinding.textD.visibility = View.GONE
      }
      else -> {
      }
    }

    insideBinding.imageView.setOnClickListener(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    binding = null
  }

  /**
   * Dropping the binding here keeps the fragment from holding a destroyed view hierarchy.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onStart() {
    super.onStart()

    if (AppUtils.isTablet(requireContext())) {
      val displayMetrics = resources.displayMetrics
      val widthDp = displayMetrics.widthPixels
      dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    } else {
            dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
      dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
      // API 30 and later hide the bars through the insets controller, and a swipe shows them only
      // briefly. Older versions get the same effect from the deprecated immersive-sticky flags.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        dialog?.window?.insetsController?.apply {
          hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
          systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
      } else {
        @Suppress("DEPRECATION")
        dialog?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            )
      }
    }
  }

  //======================================================================
  // Click Events
  //======================================================================

  override fun onClick(view: View?) {
    // Only image_view clicks are handled; any other id is ignored.
    when (view?.id) {
      R.id.image_view -> {
        dismiss()
      }
    }
  }
}
