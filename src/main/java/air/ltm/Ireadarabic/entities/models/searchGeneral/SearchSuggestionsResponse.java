/*
 * AppResponse whose JSON "data" is an array of arrays: for [[a, b], [c]] Gson builds an outer list
 * of size 2 holding inner SuggestionsTag lists of sizes 2 and 1.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class SearchSuggestionsResponse extends AppResponse {

    @SerializedName("data")
    private ArrayList<ArrayList<SuggestionsTag>> suggestionsTagArrayList;


    /**
     * The nested list is not read from the Parcel and stays null here.
     */
    public SearchSuggestionsResponse(Parcel in) {
        super(in);
    }

    public final ArrayList<ArrayList<SuggestionsTag>> getSuggestionsTagArrayList() {
        return suggestionsTagArrayList;
    }
}
