package databinding;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Holds the screen that only hosts one fragment (layout activity_fragment_holder); the fragment
 * itself is put in by the activity.
 */
public final class ActivityFragmentHolderBinding {
    public final View root;

    private ActivityFragmentHolderBinding(View root) {
        this.root = root;
    }

    public static ActivityFragmentHolderBinding inflate(LayoutInflater inflater) {
        return new ActivityFragmentHolderBinding(inflater.inflate(R.layout.activity_fragment_holder, null, false));
    }

    public View getRoot() {
        return root;
    }
}
