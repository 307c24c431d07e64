/*
 * Array adapter over a list of country objects. It returns each country's localized name from
 * getItem instead of the object itself, so every caller of getItem receives the name.
 */
package app.profile;

import air.ltm.Ireadarabic.entities.models.userinfo.CountryRegList;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

// Shows each country by its localized name.
public final class CountryArrayAdapter extends ArrayAdapter {
    @Override
    public final Object getItem(int pos) {
        // Every element in the list must be a CountryRegList.Country, or the cast throws. The name
        // is resolved against the adapter's context on each call.
        return ((CountryRegList.Country) super.getItem(pos)).getCountryName(this.getContext());
    }

    public CountryArrayAdapter(Context context, int resourceId, List objects) {
        super(context, resourceId, objects);
    }
}
