/*
 * Parcelable grade with an id, a name and a list of Teachers. Gson maps these from grade_id,
 * grade_name and teachers, and CREATOR with writeToParcel moves the grade through a Parcel.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Grade implements Parcelable{
    @SerializedName("grade_id")
    final private String grade_id;
    @SerializedName("grade_name")
    final private String grade_name;
    @SerializedName("teachers")
    final private ArrayList<Teachers> teachers;

    public String getGrade_id() {
        return grade_id;
    }
    public Grade(Parcel in) {
        grade_id = in.readString();
        grade_name = in.readString();
        // createTypedArrayList pairs with writeTypedList below. The list length is read first,
        // then each Teachers item through its CREATOR, and a list written as null comes back as
        // null.
        teachers = in.createTypedArrayList(Teachers.CREATOR);
    }

    public String getGrade_name() {
        return grade_name;
    }
    public ArrayList<Teachers> getTeachers() {
        return teachers;
    }

    public static final Creator<Grade> CREATOR = new Creator<Grade>() {
        @Override
        public Grade createFromParcel(Parcel in) {
            return new Grade(in);
        }

        @Override
        public Grade[] newArray(int size) {
            return new Grade[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(grade_id);
        dest.writeString(grade_name);
        dest.writeTypedList(teachers);
    }
}
