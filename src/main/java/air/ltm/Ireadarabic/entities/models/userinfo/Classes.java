/*
 * Parcelable pair of class id and class name. Its final fields are filled only by the parcel
 * constructor, and @SerializedName ties them to the JSON keys class_id and class_name. CREATOR and
 * writeToParcel move it through a Parcel.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Classes implements Parcelable {

    @SerializedName("class_id")
    final private String class_id;
    @SerializedName("class_name")
    final private String class_name;

    /**
     * Reads in the same order writeToParcel writes, id then name; swapping the order on one side
     * only would put the name into class_id.
     */
    public Classes(Parcel in) {
        class_id = in.readString();
        class_name = in.readString();
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public static final Creator<Classes> CREATOR = new Creator<Classes>() {
        @Override
        public Classes createFromParcel(Parcel in) {
            return new Classes(in);
        }

        @Override
        public Classes[] newArray(int size) {
            return new Classes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(class_id);
        dest.writeString(class_name);
    }
}
