/*
 * Response envelope whose data array Gson maps to FreeContentObject items. The Parcel constructor
 * restores only the AppResponse fields, so the list is null after unparcelling.
 */
package air.ltm.Ireadarabic.entities.models.free_content;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FreeContentResponse extends AppResponse {

    @SerializedName("data")
    private ArrayList<FreeContentObject> freeContentObjects;

    public ArrayList<FreeContentObject> getFreeContentObjects() {
        return freeContentObjects;
    }

    public FreeContentResponse(Parcel in) {
        super(in);
    }
}
