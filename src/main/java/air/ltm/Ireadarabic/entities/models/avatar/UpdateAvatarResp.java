/*
 * Response that reads its "data" key into one UpdateAvatar object, exposed through getStudentInfo
 * and null when the key is missing.
 */
package air.ltm.Ireadarabic.entities.models.avatar;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class UpdateAvatarResp extends AppResponse {
    public UpdateAvatarResp(Parcel in) {
        super(in);
    }

    @SerializedName("data")
    private UpdateAvatar studentInfo;

    public final UpdateAvatar getStudentInfo() {
        return studentInfo;
    }

}
