/*
 * Describes a teacher together with their classes as received from JSON, and carries only the id
 * and name through a Parcel. Gson fills the classes list from "classes", but the list is not
 * parcelled, so a Teachers rebuilt from a Parcel returns null from getClasses.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Teachers implements Parcelable {

    @SerializedName("teacher_id") private final String teacher_id;
    @SerializedName("teacher_name") private final String teacher_name;
    /**
     * Not final, unlike the two string fields, and never touched by the Parcel constructor or
     * writeToParcel.
     */
    @SerializedName("classes") private ArrayList<Classes> classes;

    public Teachers(Parcel in) {
        teacher_id = in.readString();
        teacher_name = in.readString();
    }

    public ArrayList<Classes> getClasses() {
        return classes;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teacher_id);
        dest.writeString(teacher_name);
    }

    public static final Parcelable.Creator<Teachers> CREATOR = new Parcelable.Creator<Teachers>() {
        @Override
        public Teachers createFromParcel(Parcel parcel) {
            return new Teachers(parcel);
        }

        @Override
        public Teachers[] newArray(int size) {
            return new Teachers[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
