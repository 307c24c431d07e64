/*
 * Adds the enrichment_levels_list array of LevelFilter entries to the domain, page and row fields
 * inherited from BaseContentData.
 */
package air.ltm.Ireadarabic.entities.models.filters;

import air.ltm.Ireadarabic.entities.filters.bookFilters.LevelFilter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class EnrichmentlevelsList extends BaseContentData {


    @SerializedName("enrichment_levels_list")
    private ArrayList<LevelFilter> list;

    public final ArrayList<LevelFilter> getList() {
        return list;
    }

}
