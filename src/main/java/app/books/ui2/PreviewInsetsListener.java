/*
 * Serves the book preview activity in two roles. As the result callback of a record-audio
 * permission request, it starts recording when the permission is granted, and otherwise shows
 * either the activity's confirm dialog or a rationale dialog with a settings button. As a
 * window-insets listener, it moves the header clear of a left or right display cutout in
 * landscape: for Arabic it pads the title, and for other languages it shifts the back button's
 * start margin. In other cases it resets the start paddings to the values saved on the activity.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PreviewInsetsListener
        implements ActivityResultCallback<Object>, OnApplyWindowInsetsListener {
    public final BooksWebPrevActivity activity;
    /**
     * Holds the last offset added to the back button's start margin, so the next pass removes it
     * before adding the new one. For example, a base margin of 16 and a shift of 40 gives 56, and
     * a second pass gives 56 - 40 + 40 = 56 rather than 96. Only the non-Arabic cutout branch
     * changes this field or the margin.
     */
    private int appliedMarginShift;

    public PreviewInsetsListener(BooksWebPrevActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // obj is the Boolean permission result; a null counts as not granted, because
        // Boolean.TRUE.equals(null) is false.
        Boolean bool = (Boolean) obj;
        BooksWebPrevActivity activity = this.activity;
        if (Boolean.TRUE.equals(bool)) {
            activity.startRecording();
            return;
        }
        // When Android reports that no rationale should be shown, the analytics helper's confirm
        // dialog is used instead of the rationale AlertDialog below.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.RECORD_AUDIO")) {
            activity.analyticsHelper.showConfirmDialog();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.record_permission_title));
        builder.setMessage(activity.getString(R.string.record_permission_message));
        builder.setPositiveButton(activity.getString(R.string.open_settings), new ActionClickListener(1, activity));
        builder.setNegativeButton(activity.getString(R.string.dialog_cancel), new DialogButtonListener(1));
        builder.show();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        BooksWebPrevActivity activity = this.activity;
        // Only landscape insets can shift the header.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Insets cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
            // Only a cutout on the left or right edge counts; a top or bottom cutout falls through
            // to the title-only reset below.
            if (cutoutInsets.left != 0 || cutoutInsets.right != 0) {
                int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.preview_inset);
                if ("ar".equalsIgnoreCase(activity.getCurrentLanguage())) {
                    // For Arabic the inset is added to the saved title start padding, for example
                    // 24 + 32 = 56, while the back button's padding goes back to its saved start.
                    int titleStart = activity.titlePaddingStart + dimensionPixelSize;
                    View titleView = activity.titleTextView;
                    int paddingTop = titleView.getPaddingTop();
                    int paddingEnd = activity.titleTextView.getPaddingEnd();
                    int paddingBottom = activity.titleTextView.getPaddingBottom();
                    titleView.setPaddingRelative(titleStart, paddingTop, paddingEnd, paddingBottom);
                    View backView = activity.backButton;
                    backView.setPaddingRelative(activity.backPaddingStart, backView.getPaddingTop(), activity.backButton.getPaddingEnd(), activity.backButton.getPaddingBottom());
                } else {
                    // For other languages the start margin shift is backPaddingStart plus the
                    // inset, applied only when the button has margin layout params, and the title
                    // padding goes back to its saved start.
                    int marginShift = activity.backPaddingStart + dimensionPixelSize;
                    ViewGroup.LayoutParams layoutParams = activity.backButton.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
                        margin.setMarginStart(margin.getMarginStart() - appliedMarginShift + marginShift);
                        appliedMarginShift = marginShift;
                        activity.backButton.setLayoutParams(margin);
                    }
                    View titleView = activity.titleTextView;
                    int titleStart = activity.titlePaddingStart;
                    int paddingTop = titleView.getPaddingTop();
                    int paddingEnd = activity.titleTextView.getPaddingEnd();
                    int paddingBottom = activity.titleTextView.getPaddingBottom();
                    titleView.setPaddingRelative(titleStart, paddingTop, paddingEnd, paddingBottom);
                }
                return insets;
            }
            // Landscape without a side cutout resets only the title padding; the back button's
            // padding and margin keep whatever an earlier pass set.
            View titleView = activity.titleTextView;
            int titleStart = activity.titlePaddingStart;
            int paddingTop = titleView.getPaddingTop();
            int paddingEnd = activity.titleTextView.getPaddingEnd();
            int paddingBottom = activity.titleTextView.getPaddingBottom();
            titleView.setPaddingRelative(titleStart, paddingTop, paddingEnd, paddingBottom);
            return insets;
        }
        // Outside landscape both start paddings are reset to their saved values, and the margin
        // shift from an earlier landscape pass stays in place.
        View titleView = activity.titleTextView;
        int titleStart = activity.titlePaddingStart;
        int paddingTop = titleView.getPaddingTop();
        int paddingEnd = activity.titleTextView.getPaddingEnd();
        int paddingBottom = activity.titleTextView.getPaddingBottom();
        titleView.setPaddingRelative(titleStart, paddingTop, paddingEnd, paddingBottom);
        View backView = activity.backButton;
        backView.setPaddingRelative(activity.backPaddingStart, backView.getPaddingTop(), activity.backButton.getPaddingEnd(), activity.backButton.getPaddingBottom());
        return insets;
    }
}
