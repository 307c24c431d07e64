/*
 * The response body whose "data" object Gson parses into a BooksFilterList, which getData returns.
 */
package air.ltm.Ireadarabic.entities.filters.bookFilters;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class BookFilterResp extends AppResponse implements Parcelable {

    @SerializedName("data")
    private BooksFilterList data;

    /**
     * Gson builds the instance through this constructor and then sets data by reflection.
     */
    protected BookFilterResp() {
        super(null);
    }

    public BooksFilterList getData() {
        return data;
    }
}
