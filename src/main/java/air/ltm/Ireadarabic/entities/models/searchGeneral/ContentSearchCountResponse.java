/*
 * AppResponse whose JSON "data" object is parsed by Gson into a ContentSearchCount.
 */
package air.ltm.Ireadarabic.entities.models.searchGeneral;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class ContentSearchCountResponse extends AppResponse {

    @SerializedName("data")
    private ContentSearchCount contentSearchCount;


    /**
     * Nothing but AppResponse's part is read from the Parcel; contentSearchCount stays null when
     * built this way.
     */
    public ContentSearchCountResponse(Parcel in) {
        super(in);
    }

    public final ContentSearchCount getContentSearchCount() {
        return contentSearchCount;
    }
}
