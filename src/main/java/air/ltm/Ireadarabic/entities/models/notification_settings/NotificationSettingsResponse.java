/*
 * Response carrying the JSON "data" array as a list of NotificationSettings, beside the common
 * fields of AppResponse.
 */
package air.ltm.Ireadarabic.entities.models.notification_settings;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class NotificationSettingsResponse extends AppResponse {

    /**
     * The parcel feeds only the superclass, so data remains null.
     */
    public NotificationSettingsResponse(Parcel in) {
        super(in);
    }

    @SerializedName("data")
    private ArrayList<NotificationSettings> data;

    public ArrayList<NotificationSettings> getData() {
        return data;
    }
}
