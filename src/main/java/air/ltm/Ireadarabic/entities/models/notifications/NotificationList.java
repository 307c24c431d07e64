/*
 * Response that maps the JSON "data" array into a list of Notification objects, alongside the
 * shared fields of AppResponse.
 */
package air.ltm.Ireadarabic.entities.models.notifications;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationList extends AppResponse implements Parcelable {

    @SerializedName("data")
    private ArrayList<Notification> notificationList;

    /**
     * Only the superclass is restored from the parcel, so the notification list stays null.
     */
    public NotificationList(Parcel in) {
        super(in);
    }

    public ArrayList<Notification> getNotificationList() {
        return notificationList;
    }
}
