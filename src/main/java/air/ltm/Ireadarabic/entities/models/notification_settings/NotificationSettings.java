/*
 * One notification setting entry as parsed by Gson; its fields are set only by deserialization,
 * since the class offers getters but no setters.
 */
package air.ltm.Ireadarabic.entities.models.notification_settings;

import com.google.gson.annotations.SerializedName;

public final class NotificationSettings {
    @SerializedName("student_id")
    private String student_id;


    /**
     * Kept as a String, so callers compare its text rather than a boolean.
     */
    @SerializedName("enabled")
    private String enabled;

    @SerializedName("notification_type")
    private String notification_type;

    public String getStudent_id() {
        return student_id;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getNotification_type() {
        return notification_type;
    }
}
