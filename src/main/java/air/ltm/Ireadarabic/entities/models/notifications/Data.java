/*
 * Counters returned in a notification response: Gson fills totalRow from "total_rows" and
 * notificationCount from "notification_counter", and each stays zero when its key is absent from
 * the JSON.
 */
package air.ltm.Ireadarabic.entities.models.notifications;

import com.google.gson.annotations.SerializedName;

public final class Data {

    @SerializedName("total_rows")
    private int totalRow;

    @SerializedName("notification_counter")
    private int notificationCount;

    public int getTotalRow() {
        return totalRow;
    }

    public int getNotificationCount() {
        return notificationCount;
    }
}
