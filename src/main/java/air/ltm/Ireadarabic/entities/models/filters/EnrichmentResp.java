/*
 * Response envelope whose data key Gson maps to an EnrichmentlevelsList. The Parcel constructor
 * restores only the AppResponse part, so data is null after unparcelling.
 */
package air.ltm.Ireadarabic.entities.models.filters;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class EnrichmentResp extends AppResponse implements Parcelable {

    @SerializedName("data")
    private EnrichmentlevelsList data;

    public final EnrichmentlevelsList getData() {
        return data;
    }



    public EnrichmentResp(Parcel in) {
        super(in);
    }
}
