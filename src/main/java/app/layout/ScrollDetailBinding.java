package app.layout;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a NestedScrollView. Six android LinearLayout rows and six CustomTextView fields are
 * told apart only by argument position.
 */
public final class ScrollDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final LinearLayout headerRow;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final CustomTextView footerText;

    @NonNull
    public final CustomTextView labelText;

    @NonNull
    public final CustomTextView nameText;

    @NonNull
    public final CustomTextView noteText;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView valueText;

    /**
     * The order is header row, logo, first to fourth rows, then six texts from title to footer.
     * footerRow comes last, apart from the other rows. Swaps among same types compile.
     */
    public ScrollDetailBinding(@NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull CustomTextView customTextView, @NonNull CustomTextView customTextView2, @NonNull CustomTextView customTextView3, @NonNull CustomTextView customTextView4, @NonNull CustomTextView customTextView5, @NonNull CustomTextView customTextView6, @NonNull LinearLayout linearLayout6) {
        this.rootView = nestedScrollView;
        this.headerRow = linearLayout;
        // logoImage is the only ImageView, placed between the header row and the first row.
        this.logoImage = imageView;
        this.firstRow = linearLayout2;
        this.secondRow = linearLayout3;
        this.thirdRow = linearLayout4;
        this.fourthRow = linearLayout5;
        this.titleText = customTextView;
        this.nameText = customTextView2;
        this.valueText = customTextView3;
        this.labelText = customTextView4;
        this.noteText = customTextView5;
        this.footerText = customTextView6;
        this.footerRow = linearLayout6;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
