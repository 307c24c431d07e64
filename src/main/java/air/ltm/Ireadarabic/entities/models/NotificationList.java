/*
 * A server reply whose "data" key Gson deserializes into a list of Notification objects, on top of
 * the AppResponse envelope.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationList extends AppResponse {

    @SerializedName("data")
    private ArrayList<Notification> notificationList;

    /**
     * Only the parent's part is read from the parcel; notificationList stays null for instances
     * built this way.
     */
    public NotificationList(Parcel in) {
        super(in);
    }

    public ArrayList<Notification> getNotificationList() {
        return notificationList;
    }
}
