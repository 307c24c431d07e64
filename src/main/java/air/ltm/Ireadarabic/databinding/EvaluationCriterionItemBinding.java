package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import carbon.widget.ConstraintLayout;

/**
 * One criterion row of an AI evaluation: the spacer text (hidden on some tablet rows), the score,
 * the comment and the label that opens the details.
 */
public final class EvaluationCriterionItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CustomTextView spacer;
    public final CustomTextView valueText;
    public final CustomTextView detailText;
    public final View labelText;

    public EvaluationCriterionItemBinding(ConstraintLayout root, CustomTextView spacer, CustomTextView valueText,
                                          CustomTextView detailText, View labelText) {
        this.root = root;
        this.spacer = spacer;
        this.valueText = valueText;
        this.detailText = detailText;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
