/*
 * Holds a teacher's id and name, filled by Gson from the JSON keys "id" and "teacher_name" and
 * stored through Realm as a RealmObject. It is passed between Android components as a Parcel that
 * writes and reads the two strings in the same order.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Teacher extends RealmObject implements Parcelable {

    @SerializedName("id") private String teacher_id;
    @SerializedName("teacher_name") private String teacher_name;

    /**
     * Realm needs a public no-argument constructor; the fields start as empty strings rather than
     * null.
     */
    public Teacher() {
        teacher_id = "";
        teacher_name = "";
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

    /**
     * Reads the id and then the name, matching writeToParcel; swapping either side would exchange
     * the two values.
     */
    public Teacher(Parcel in) {
        teacher_id = in.readString();
        teacher_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Teacher> CREATOR = new Parcelable.Creator<Teacher>() {
        @Override
        public Teacher createFromParcel(Parcel parcel) {
            return new Teacher(parcel);
        }

        @Override
        public Teacher[] newArray(int size) {
            return new Teacher[size];
        }
    };
}
