/*
 * Response model whose "data" JSON member Gson binds to an InquirersMessages value. The Parcel
 * constructor restores only the AppResponse part, so inquirersList stays null in that case.
 */
package air.ltm.Ireadarabic.entities.models.help;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class SentInquirers extends AppResponse {

    @SerializedName("data")
    private InquirersMessages inquirersList;


    public SentInquirers(Parcel parcel) {
        super(parcel);
    }

    public InquirersMessages getInquirersList() {
        return inquirersList;
    }

}
