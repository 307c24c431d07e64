/*
 * Collects the views of one outcome row in the reading-challenge report. inflate turns the layout
 * into a view and passes it to bind. bind looks up five text labels and three sliders by id, in a
 * fixed order, and only then builds the binding. The first lookup that fails stops bind with an
 * exception, so a half-filled binding is never returned.
 */
package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/**
 * One learning outcome of the reading-challenge report: its text and three read-only sliders
 * (not passed, passed, in progress) with their percentages.
 */
public final class ListItemPirlsBooksReportLocBinding implements ViewBinding {
    public final View root;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final Slider firstSlider;
    public final Slider secondSlider;
    public final Slider thirdSlider;

    public ListItemPirlsBooksReportLocBinding(View root, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, Slider firstSlider, Slider secondSlider, Slider thirdSlider) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.firstSlider = firstSlider;
        this.secondSlider = secondSlider;
        this.thirdSlider = thirdSlider;
    }

    /**
     * Inflates without attaching and then adds the view itself when attachToParent is true, so
     * bind works on the item root and not on the parent; a null parent with attachToParent true
     * would fail at addView.
     */
    public static ListItemPirlsBooksReportLocBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_pirls_books_report_loc, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Finds each view by its id; a missing one fails here, naming the id. */
    public static ListItemPirlsBooksReportLocBinding bind(View view) {
        // Labels are looked up before sliders. If both first_label and first_slider are absent,
        // the exception names first_label, so the message reports only the earliest missing view
        // in this order.
        TextView firstLabel = view.findViewById(R.id.first_label);
        if (firstLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.first_label));
        }
        TextView secondLabel = view.findViewById(R.id.second_label);
        if (secondLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.second_label));
        }
        TextView thirdLabel = view.findViewById(R.id.third_label);
        if (thirdLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_label));
        }
        TextView fourthLabel = view.findViewById(R.id.fourth_label);
        if (fourthLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.fourth_label));
        }
        TextView fifthLabel = view.findViewById(R.id.fifth_label);
        if (fifthLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.fifth_label));
        }
        // findViewById infers its type from the assignment, so a view with this id that is not a
        // Material Slider throws ClassCastException here instead of reaching the null check.
        Slider firstSlider = view.findViewById(R.id.first_slider);
        if (firstSlider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.first_slider));
        }
        Slider secondSlider = view.findViewById(R.id.second_slider);
        if (secondSlider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.second_slider));
        }
        Slider thirdSlider = view.findViewById(R.id.third_slider);
        if (thirdSlider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_slider));
        }
        // Arguments follow the constructor's parameters one for one: five labels, then three
        // sliders. Swapping two views of the same type would still compile but would put text or
        // values in the wrong view.
        return new ListItemPirlsBooksReportLocBinding(view, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, firstSlider, secondSlider, thirdSlider);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
