/*
 * Realm-storable, parcelable exam entry for a level. It holds ids, a URL, a status, a type and a
 * display name as strings from JSON, plus a label of type Text. Only exam_id has a setter; the
 * other fields are set by Gson, Realm or the Parcel constructor. In the parcel, type comes first
 * and the Text label comes second to last. The Parcel constructor must keep exactly that order.
 */
package air.ltm.Ireadarabic.entities.models.levels;

import air.ltm.Ireadarabic.entities.models.general.Text;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class LevelExam extends RealmObject implements Parcelable {

    @SerializedName("level_exam_id")
    private String level_exam_id;

    @SerializedName("exam_id")
    private String exam_id;

    @SerializedName("level_exam_url")
    private String level_exam_url;

    @SerializedName("level_exam_status")
    private String level_exam_status;

    @SerializedName("level_exam_lable")
    private Text level_exam_lable;

    @SerializedName("level_exam_name")
    private String level_exam_name;

    @SerializedName("type")
    private String type;

    /**
     * Realm needs this public no-argument constructor to create managed instances.
     */
    public LevelExam() {
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getLevel_exam_id() {
        return level_exam_id;
    }

    public Text getLevel_exam_lable() {
        return level_exam_lable;
    }

    public String getLevel_exam_name() {
        return level_exam_name;
    }

    public String getLevel_exam_status() {
        return level_exam_status;
    }

    public String getLevel_exam_url() {
        return level_exam_url;
    }


    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // type is written ahead of the ids, so the Parcel constructor must also read it first.
        // Reordering either side shifts every following value into the wrong field.
        parcel.writeString(type);
        parcel.writeString(level_exam_id);
        parcel.writeString(exam_id);
        parcel.writeString(level_exam_url);
        parcel.writeString(level_exam_status);
        // The Text label is nested as a Parcelable using the same flags. The reader passes the
        // class loader of Text so that its CREATOR can be located.
        parcel.writeParcelable(level_exam_lable, i);
        parcel.writeString(level_exam_name);

    }

    public LevelExam(Parcel parcel) {
        this.type = parcel.readString();
        this.level_exam_id = parcel.readString();
        this.exam_id = parcel.readString();
        this.level_exam_url = parcel.readString();
        this.level_exam_status = parcel.readString();
        this.level_exam_lable = parcel.readParcelable(Text.class.getClassLoader());
        this.level_exam_name = parcel.readString();
    }

    /**
     * Android calls this CREATOR to rebuild a LevelExam, or an array of them, from a Parcel.
     */
    public static final Creator<LevelExam> CREATOR = new Creator<LevelExam>() {
        @Override
        public LevelExam createFromParcel(Parcel parcel) {
            return new LevelExam(parcel);
        }

        @Override
        public LevelExam[] newArray(int i) {
            return new LevelExam[i];
        }
    };
}
