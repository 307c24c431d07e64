/*
 * Extends AppResponse with one DirectMessages object read by Gson from the JSON "data" key; the
 * parcel constructor leaves it unset.
 */
package air.ltm.Ireadarabic.entities.models.directmessages;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class DirectMessagesResp extends AppResponse {


    @SerializedName("data")
    private DirectMessages directMessages;


    public DirectMessagesResp(Parcel in) {
        super(in);
    }

    public final DirectMessages getDirectMessages() {
        return directMessages;
    }

}
