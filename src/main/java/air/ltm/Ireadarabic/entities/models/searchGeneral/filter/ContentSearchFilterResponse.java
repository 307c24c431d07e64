/*
 * AppResponse whose JSON "data" object is parsed into a ContentSearchFilter, kept in the
 * contentSearchFilter field.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral.filter;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class ContentSearchFilterResponse extends AppResponse {

    @SerializedName("data")
    private ContentSearchFilter contentSearchFilter;

    /**
     * Reads only AppResponse's part of the Parcel; contentSearchFilter stays null on this path.
     */
    public ContentSearchFilterResponse(Parcel in) {
        super(in);
    }

    public final ContentSearchFilter getContentSearchFilter() {
        return contentSearchFilter;
    }
}
