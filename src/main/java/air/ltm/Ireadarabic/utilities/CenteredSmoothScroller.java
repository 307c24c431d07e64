package air.ltm.Ireadarabic.utilities;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenteredSmoothScroller extends LinearSmoothScroller {

    public CenteredSmoothScroller(Context context) {
        super(context);
    }

    // Averages the start- and end-aligned offsets so the target view ends up centred.
    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        // snapPreference is ignored. For example, start offset 100 and end offset -40 give (100 +
        // -40) / 2 = 30. Odd sums truncate toward zero.
        return (super.calculateDxToMakeVisible(view, SNAP_TO_START) + super.calculateDxToMakeVisible(view, SNAP_TO_END)) / 2;
    }
}
