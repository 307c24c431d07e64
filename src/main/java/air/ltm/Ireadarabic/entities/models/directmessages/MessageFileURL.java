/*
 * Extends AppResponse with a nested Data object, read by Gson from "data", whose single field
 * holds the string under "download_link".
 */
package air.ltm.Ireadarabic.entities.models.directmessages;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class MessageFileURL extends AppResponse {

    @SerializedName("data")
    private Data data;

    public MessageFileURL(Parcel in) {
        super(in);
    }

    public final Data getData() {
        return data;
    }

    /**
     * Has no constructor or setter, so its field is filled only by Gson and is null when
     * "download_link" is absent.
     */
    public static final class Data {
        @SerializedName("download_link")
        private String download_link;

        public final String getDownload_link() {
            return download_link;
        }
    }

}
