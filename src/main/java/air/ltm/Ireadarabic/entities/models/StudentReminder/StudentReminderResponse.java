/*
 * Wraps a list of StudentReminder items, bound from the JSON key data, on top of the shared
 * AppResponse fields.
 */
package air.ltm.Ireadarabic.entities.models.StudentReminder;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class StudentReminderResponse extends AppResponse {
    @SerializedName("data")
    private ArrayList<StudentReminder> studentReminderList;

    /**
     * Only the superclass reads the parcel, so this constructor leaves the reminder list null.
     */
    public StudentReminderResponse(Parcel in) {
        super(in);
    }

    public final ArrayList<StudentReminder> getStudentReminderList() {
        return studentReminderList;
    }
}
