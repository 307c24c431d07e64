/*
 * Adds no fields; all its content, including what is read from the parcel, comes from AppResponse.
 */
package air.ltm.Ireadarabic.entities.models.notifications;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

public final class MakeNotificationColoredResp extends AppResponse {
    public MakeNotificationColoredResp(Parcel in) {
        super(in);
    }
}
