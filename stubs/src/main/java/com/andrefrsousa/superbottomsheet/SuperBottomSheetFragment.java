// Stand-in for com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment (SuperBottomSheet, not
// served): a material BottomSheetDialogFragment whose subclasses set the background dim, the top
// corner radius, the height of the expanded sheet, whether it always opens expanded and whether a
// touch outside cancels it.
package com.andrefrsousa.superbottomsheet;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public abstract class SuperBottomSheetFragment extends BottomSheetDialogFragment {

    /** How much the window behind the sheet is dimmed, 0 to 1. */
    public float getDim() {
        return 0.5f;
    }

    /** Radius of the sheet's top corners, in pixels. */
    public float getCornerRadius() {
        return 0f;
    }

    /** Height of the sheet when expanded: a size in pixels, MATCH_PARENT or WRAP_CONTENT. */
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** Whether the sheet opens expanded and skips the collapsed state. */
    public boolean isSheetAlwaysExpanded() {
        return false;
    }

    /** Whether a touch outside the sheet cancels it (when the sheet is cancelable at all). */
    public boolean isSheetCancelableOnTouchOutside() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCancelable() && isSheetCancelableOnTouchOutside());
            Window window = dialog.getWindow();
            if (window != null) window.setDimAmount(getDim());
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        View content = getView();
        if (!(dialog instanceof BottomSheetDialog) || content == null || !(content.getParent() instanceof View)) return;
        // The sheet is the dialog's frame that holds this fragment's view.
        View sheet = (View) content.getParent();
        MaterialShapeDrawable background = new MaterialShapeDrawable(ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(getCornerRadius()).setTopRightCornerSize(getCornerRadius()).build());
        background.setFillColor(ColorStateList.valueOf(0xFFFFFFFF));
        sheet.setBackground(background);
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        params.height = getExpandedHeight();
        sheet.setLayoutParams(params);
        BottomSheetBehavior<?> behavior = ((BottomSheetDialog) dialog).getBehavior();
        if (isSheetAlwaysExpanded()) {
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
