/*
 * Response type for user activation that adds no fields of its own and hands its parcel straight
 * to the AppResponse constructor.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

public class ActivateUserResponse extends AppResponse {


    public ActivateUserResponse(Parcel in) {
        super(in);
    }


}
