/*
 * Wraps a response whose "data" field Gson maps to a list of bulletin items, alongside the flag,
 * status, message and error fields from AppResponse.
 */
package air.ltm.Ireadarabic.entities.models.general;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class BulletinsListResp extends AppResponse {

    @SerializedName("data")
    private ArrayList<BulletinsListItem> data;

    /**
     * A null Parcel makes AppResponse skip every read.
     */
    public BulletinsListResp(Parcel in) {
        super(in);
    }

    public final ArrayList<BulletinsListItem> getData() {
        return data;
    }

    public final void setData(ArrayList<BulletinsListItem> arrayList) {
        data = arrayList;
    }

}
