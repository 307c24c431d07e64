/*
 * Response carrying one Avatars object parsed from the "data" key; getResp returns null when the
 * key is absent.
 */
package air.ltm.Ireadarabic.entities.models.avatar;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class AvatarResp extends AppResponse {
    public AvatarResp(Parcel in) {
        super(in);
    }

    @SerializedName("data")
    private Avatars resp;

    public final Avatars getResp() {
        return resp;
    }

}
