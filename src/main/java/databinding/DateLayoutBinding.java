/*
 * Keeps the views of the reports screen's date range picker together as fields, so callers can
 * reach them directly; the constructor only stores the six views it is given, and getRoot returns
 * the outer layout.
 */
package databinding;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Holds the date range picker of the reports screen: the start and end date fields and texts.
 */
public final class DateLayoutBinding {
    public final LinearLayout rootView;
    public final LinearLayout datePickerLayout;
    public final ImageView endDateField;
    public final CustomTextView endDateTV;
    public final ImageView startDateField;
    public final CustomTextView startDateTV;

    /**
     * The caller looks up every view itself and passes it in, because this constructor does no
     * lookup and does not check for null.
     */
    public DateLayoutBinding(LinearLayout rootView, LinearLayout datePickerLayout, ImageView endDateField,
            CustomTextView endDateTV, ImageView startDateField, CustomTextView startDateTV) {
        this.rootView = rootView;
        this.datePickerLayout = datePickerLayout;
        this.endDateField = endDateField;
        this.endDateTV = endDateTV;
        this.startDateField = startDateField;
        this.startDateTV = startDateTV;
    }

    /**
     * Returns rootView, not datePickerLayout.
     */
    public View getRoot() {
        return rootView;
    }
}
