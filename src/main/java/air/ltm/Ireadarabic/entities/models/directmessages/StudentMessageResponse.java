/*
 * Extends AppResponse with one StudentMessageItem read by Gson from the JSON "data" key, with no
 * setter.
 */
package air.ltm.Ireadarabic.entities.models.directmessages;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class StudentMessageResponse extends AppResponse {


    @SerializedName("data")
    private StudentMessageItem studentMessageItem;

    /**
     * Only the parent reads the parcel, so studentMessageItem stays null on this path.
     */
    public StudentMessageResponse(Parcel in) {
        super(in);
    }

    public final StudentMessageItem getStudentMessageItem() {
        return studentMessageItem;
    }
}
