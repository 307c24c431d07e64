/*
 * Response whose JSON "data" array Gson maps into a list of Grade entries. CREATOR rebuilds an
 * instance by handing the parcel to the constructor.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Grades extends AppResponse implements Parcelable {
    @SerializedName("data")
    private ArrayList<Grade> grades;

    public ArrayList<Grade> getGrades() {
        return grades;
    }

    /**
     * Only the AppResponse constructor sees the parcel, so grades stays null on an instance built
     * this way.
     */
    public Grades(Parcel in) {
        super(in);
    }

    public static final Creator<Grades> CREATOR = new Creator<Grades>() {
        @Override
        public Grades createFromParcel(Parcel in) {
            return new Grades(in);
        }

        @Override
        public Grades[] newArray(int size) {
            return new Grades[size];
        }
    };

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
