/*
 * Response envelope that Gson fills with a domain string and, from the data key, a list of
 * DraletroList items. The Parcel constructor passes the parcel only to AppResponse, so domain and
 * list are null after unparcelling.
 */
package air.ltm.Ireadarabic.entities.models.filters;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DraletroResp extends AppResponse implements Parcelable {

    @SerializedName("domain")
    private String domain;

    @SerializedName("data")
    private ArrayList<DraletroList> list;

    public final String getDomain() {
        return domain;
    }

    public final ArrayList<DraletroList> getList() {
        return list;
    }


    public DraletroResp(Parcel in) {
        super(in);
    }
}
