/*
 * ArrayAdapter on the story-type spinner layout that turns each item into a display String chosen
 * by the model class given at construction. For ByLevel it builds the challenge_level text, a
 * space and the level name. For Criteria it gives the English name, or the Arabic one when the
 * hosting BaseActivity is right-to-left; any other class gives an empty string.
 */
package air.ltm.Ireadarabic.utilities;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.entities.models.parent_corner.Criteria;
import air.ltm.Ireadarabic.entities.models.searchModels.ByLevel;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import logging.DebugLog;

public final class ModelSpinnerAdapter<T> extends ArrayAdapter {

    public final Class modelType;

    public ModelSpinnerAdapter(Class<T> cls, Context context, List<T> list) {
        super(context, R.layout.spinner_stroy_type_item, list);
        this.modelType = cls;
    }

    @Override
    public final Object getItem(int position) {
        String label = "";
        // An empty adapter returns null before any item is read; a null item gives the empty
        // label.
        if (getCount() == 0) {
            return null;
        }
        Class cls = this.modelType;
        cls.toString();
        DebugLog.log();
        if (super.getItem(position) == null) {
            return label;
        }
        if (cls.getSimpleName().equals("ByLevel")) {
            label = getContext().getString(R.string.challenge_level) + " " + ((ByLevel) super.getItem(position)).getLevel_name();
        } else if (cls.getSimpleName().equals("Criteria")) {
            label = ((Criteria) super.getItem(position)).getName_en();
            // getContext must be a BaseActivity here, or the cast throws ClassCastException.
            if (((BaseActivity) getContext()).isRtl()) {
                label = ((Criteria) super.getItem(position)).getName_ar();
            }
        }
        return label;
    }
}
