/*
 * Reads the "data" key as an array of StudentInfo objects. getData hands back that same ArrayList,
 * so a caller's changes to it show up in this response.
 */
package air.ltm.Ireadarabic.entities.models.avatar;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AvatarStudentInfoResp extends AppResponse {

    public AvatarStudentInfoResp(Parcel in) {
        super(in);
    }

    @SerializedName("data")
    private ArrayList<StudentInfo> data;

    public final ArrayList<StudentInfo> getData() {
        return data;
    }

}
