/*
 * Extends AppResponse with one StudentMessageItem read by Gson from "data", and unlike the other
 * wrappers lets callers replace it.
 */
package air.ltm.Ireadarabic.entities.models.directmessages;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StudentMessageRes extends AppResponse implements Parcelable {

    @SerializedName("data")
    private StudentMessageItem studentMessageItem;

    /**
     * Only the parent reads the parcel, so studentMessageItem stays null on this path until set.
     */
    public StudentMessageRes(Parcel in) {
        super(in);
    }

    public StudentMessageItem getStudentMessageItem() {
        return studentMessageItem;
    }

    /**
     * Replaces the item Gson filled; null is accepted and stored as is.
     */
    public void setStudentMessageItem(StudentMessageItem studentMessageItem) {
        this.studentMessageItem = studentMessageItem;
    }


}
