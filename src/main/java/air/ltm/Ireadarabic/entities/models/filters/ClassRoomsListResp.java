/*
 * Response envelope whose data key Gson maps to a ClassRoomList. The Parcel constructor hands the
 * parcel only to AppResponse, so resp stays null after unparcelling.
 */
package air.ltm.Ireadarabic.entities.models.filters;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ClassRoomsListResp extends AppResponse implements Parcelable {


    @SerializedName("data")
    private ClassRoomList resp;

    public final ClassRoomList getResp() {
        return resp;
    }



    public ClassRoomsListResp(Parcel in) {
        super(in);
    }

}
