/*
 * AppResponse whose JSON "data" object is parsed into a SearchFilterResult and exposed through its
 * getter.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class SearchFilterResultResponse extends AppResponse {

    @SerializedName("data")
    private SearchFilterResult searchFilterResult;


    /**
     * Only AppResponse's fields are restored from the Parcel; searchFilterResult stays null.
     */
    public SearchFilterResultResponse(Parcel in) {
        super(in);
    }

    public final SearchFilterResult getSearchFilterResult() {
        return searchFilterResult;
    }
}
