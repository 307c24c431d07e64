/*
 * AppResponse wrapping the PurchaseInfo found under the JSON key "data".
 */
package air.ltm.Ireadarabic.entities.models.purchase;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class CheckPurchaseResp extends AppResponse {

    @SerializedName("data")
    private  PurchaseInfo data;


    /**
     * Reads only AppResponse's part of the Parcel; the private data field cannot be set by super,
     * so it stays null here.
     */
    public CheckPurchaseResp(Parcel in) {
        super(in);
    }

    public final PurchaseInfo getData() {
        return data;
    }
}
