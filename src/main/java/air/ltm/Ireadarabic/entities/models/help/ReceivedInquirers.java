/*
 * Response model whose "data" JSON member Gson binds to an InquirersMessages value. An instance
 * built from a Parcel gets only what AppResponse reads, so inquirersList stays null.
 */
package air.ltm.Ireadarabic.entities.models.help;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class ReceivedInquirers extends AppResponse {

    @SerializedName("data")
    private InquirersMessages inquirersList;


    public ReceivedInquirers(Parcel parcel) {
        super(parcel);
    }


    public InquirersMessages getInquirersList() {
        return inquirersList;
    }

}
