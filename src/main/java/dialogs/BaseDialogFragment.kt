package dialogs

import android.view.View
import android.view.ViewGroup
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Base of the app's popup sheets. A subclass sizes and shapes its sheet by overriding these
 * members: the width (dialogWidth or getPreferredWidth: pixels, or MATCH_PARENT / WRAP_CONTENT),
 * the height (getPreferredHeight / layoutHeight, MATCH_PARENT when isFullScreen), an upper bound
 * for the height (getMaxHeight / dialogHeight, none when not above 0), the margins around it,
 * whether the window behind is dimmed, whether an outside touch cancels it and whether it can be
 * swiped away.
 */
abstract class BaseDialogFragment : SuperBottomSheetFragment() {

    open val isFullScreen: Boolean
        get() = false

    open val isFullWidth: Boolean
        get() = true

    open val layoutHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    open val dialogWidth: Float
        get() = if (isFullWidth) ViewGroup.LayoutParams.MATCH_PARENT.toFloat() else ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()

    open val dialogHeight: Float
        get() = 0f

    open val horizontalMargin: Float
        get() = 0f

    open val verticalMargin: Float
        get() = 0f

    open val isCancelableOnOutsideTouch: Boolean
        get() = true

    open fun getPreferredHeight(): Int = layoutHeight

    open fun getPreferredWidth(): Float = dialogWidth

    open fun getMaxHeight(): Float = dialogHeight

    open fun isDismissibleOnSwipe(): Boolean = true

    /** Whether the sheet is meant to show a drag handle; the sheets draw none themselves. */
    open fun shouldShowHandle(): Boolean = false

    open fun hasBackdrop(): Boolean = true

    /** The sheet's elevation in pixels; not above 0 keeps the sheet's own. */
    open fun getElevation(): Float = 0f

    override fun getDim(): Float = if (hasBackdrop()) super.getDim() else 0f

    override fun isSheetCancelableOnTouchOutside(): Boolean = isCancelableOnOutsideTouch

    override fun getExpandedHeight(): Int =
        if (isFullScreen) ViewGroup.LayoutParams.MATCH_PARENT else getPreferredHeight()

    override fun isSheetAlwaysExpanded(): Boolean = true

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog ?: return
        val sheet = view?.parent as? View ?: return
        val behavior = dialog.behavior
        behavior.isDraggable = isDismissibleOnSwipe()
        val maxHeight = getMaxHeight()
        if (maxHeight > 0f) behavior.maxHeight = maxHeight.toInt()
        val params = sheet.layoutParams
        val width = getPreferredWidth()
        params.width = if (width > 0f) width.toInt() else width.toInt().coerceIn(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (params is ViewGroup.MarginLayoutParams) {
            val h = horizontalMargin.toInt()
            val v = verticalMargin.toInt()
            params.setMargins(h, v, h, v)
        }
        sheet.layoutParams = params
        if (getElevation() > 0f) sheet.elevation = getElevation()
    }

    fun dismissBottomSheet() = dismiss()

    fun dismissDialog() = dismiss()
}
