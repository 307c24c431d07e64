/*
 * Holds one level exam as a Realm object that can be parceled: type, ids, URL, status, a label and
 * a name. The label is a Text object rather than a string and is written with writeParcelable, so
 * Text's own writer and reader handle its contents. As in Level, all access goes through the
 * realmGet$/realmSet$ accessors. Both constructors first call initialize() when the instance is a
 * ModelInitializer.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.air_ltm_Ireadarabic_entities_models_LevelExamRealmProxyInterface;

import realmproxy.ModelInitializer;

public class LevelExam extends RealmObject implements Parcelable, air_ltm_Ireadarabic_entities_models_LevelExamRealmProxyInterface {
    @SerializedName("type")
    private String type;
    @SerializedName("level_exam_id")
    private String level_exam_id;
    @SerializedName("exam_id")
    private String exam_id;
    @SerializedName("level_exam_url")
    private String level_exam_url;
    @SerializedName("level_exam_status")
    private String level_exam_status;
    /**
     * The JSON key "level_exam_lable" maps to a Text object, not a plain string.
     */
    @SerializedName("level_exam_lable")
    private Text level_exam_lable;
    @SerializedName("level_exam_name")
    private String level_exam_name;


    public LevelExam() {
        if(this instanceof ModelInitializer) {
            ((ModelInitializer)this).initialize();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$type());
        dest.writeString(realmGet$level_exam_id());
        dest.writeString(realmGet$exam_id());
        dest.writeString(realmGet$level_exam_url());
        dest.writeString(realmGet$level_exam_status());
        // Sixth item in the parcel; because it is written with writeParcelable, the reader needs
        // Text's class loader to find its CREATOR.
        dest.writeParcelable(realmGet$level_exam_lable(), flags);
        dest.writeString(realmGet$level_exam_name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LevelExam> CREATOR = new Parcelable.Creator<LevelExam>() {
        @Override
        public LevelExam createFromParcel(Parcel in) {
            return new LevelExam(in);
        }

        @Override
        public LevelExam[] newArray(int size) {
            return new LevelExam[size];
        }
    };

    /**
     * Reads the seven values in the same order writeToParcel writes them, after initialize() when
     * it applies.
     */
    public LevelExam(Parcel in) {
        if(this instanceof ModelInitializer) {
            ((ModelInitializer)this).initialize();
        }

        realmSet$type(in.readString());
        realmSet$level_exam_id(in.readString());
        realmSet$exam_id(in.readString());
        realmSet$level_exam_url( in.readString());
        realmSet$level_exam_status( in.readString());
        // A label written as null reads back as null, so getLevel_exam_lable can return null.
        realmSet$level_exam_lable( (Text) in.readParcelable(Text.class.getClassLoader()));
        realmSet$level_exam_name ( in.readString());
    }


    /**
     * These getters read through the realmGet$ accessors rather than the fields, like every other
     * access in this class.
     */
    public String getExam_id() {
        return realmGet$exam_id();
    }

    public String getLevel_exam_id() {
        return realmGet$level_exam_id();
    }

    public String getLevel_exam_name() {
        return realmGet$level_exam_name();
    }

    public Text getLevel_exam_lable() {
        return realmGet$level_exam_lable();
    }

    public String getLevel_exam_status() {
        return realmGet$level_exam_status();
    }

    public String getLevel_exam_url() {
        return realmGet$level_exam_url();
    }

    /**
     * exam_id is the only field with a plain public setter; the others change through the
     * realmSet$ accessors or through Gson.
     */
    public void setExam_id(String exam_id) {
        realmSet$exam_id(exam_id);
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$level_exam_id() {
        return level_exam_id;
    }

    @Override
    public String realmGet$exam_id() {
        return exam_id;
    }

    @Override
    public String realmGet$level_exam_url() {
        return level_exam_url;
    }

    @Override
    public String realmGet$level_exam_status() {
        return level_exam_status;
    }

    @Override
    public Text realmGet$level_exam_lable() {
        return level_exam_lable;
    }

    @Override
    public String realmGet$level_exam_name() {
        return level_exam_name;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }

    @Override
    public void realmSet$level_exam_id(String value) {
        this.level_exam_id = value;
    }

    @Override
    public void realmSet$exam_id(String value) {
        this.exam_id = value;
    }

    @Override
    public void realmSet$level_exam_url(String value) {
        this.level_exam_url = value;
    }

    @Override
    public void realmSet$level_exam_status(String value) {
        this.level_exam_status = value;
    }

    @Override
    public void realmSet$level_exam_lable(Text value) {
        this.level_exam_lable = value;
    }

    @Override
    public void realmSet$level_exam_name(String value) {
        this.level_exam_name = value;
    }
}
