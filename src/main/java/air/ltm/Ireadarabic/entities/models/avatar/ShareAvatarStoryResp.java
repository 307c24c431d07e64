/*
 * Adds no fields to AppResponse; its constructor only forwards the Parcel.
 */
package air.ltm.Ireadarabic.entities.models.avatar;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

public final class ShareAvatarStoryResp extends AppResponse {
    public ShareAvatarStoryResp(Parcel in) {
        super(in);
    }

}
