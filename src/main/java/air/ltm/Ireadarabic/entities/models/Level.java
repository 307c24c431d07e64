/*
 * Stores one reading level with its id, label and progress counters as a Realm object that can
 * also be parceled. Every count arrives as a string. The int and long getters parse it on demand
 * and return 0 for null or blank text, and getFinishedItems subtracts the remaining count from the
 * total books. Every read and write in the class goes through the realmGet$/realmSet$ accessor
 * pair rather than the fields. Both constructors call initialize() before any field is set when
 * the instance is a ModelInitializer.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.air_ltm_Ireadarabic_entities_models_LevelRealmProxyInterface;

import realmproxy.ModelInitializer;

public class Level extends RealmObject implements Parcelable,air_ltm_Ireadarabic_entities_models_LevelRealmProxyInterface {

    @SerializedName("id")
    private String id;
    @SerializedName("label")
    private String label;
    @SerializedName("progress")
    private String progress;
    @SerializedName("level_books")
    private String level_books;
    @SerializedName("progress_percentage")
    private String progress_percentage;
    @SerializedName("remaining_progress")
    private String remaining_progress;

    public Level() {
        // initialize() runs only when this object also implements ModelInitializer; a plain Level
        // skips it.
        if(this instanceof ModelInitializer) {
            ((ModelInitializer)this).initialize();
        }
    }


    @Override
    public String toString() {
        return "Level{" +
                "id='" + realmGet$id() + '\'' +
                ", label='" + realmGet$label() + '\'' +
                ", progress='" + realmGet$progress() + '\'' +
                ", level_books='" + realmGet$level_books() + '\'' +
                ", progress_percentage='" + realmGet$progress_percentage() + '\'' +
                ", remaining_progress='" + realmGet$remaining_progress() + '\'' +
                '}';
    }

    /**
     * Parses the "level_books" text, and null or whitespace-only text gives 0. The trim is used
     * only for the emptiness check, so padded text such as " 5" or non-numeric text makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getLevel_books() {
        int levelbooks=0;
        if(realmGet$level_books()!=null&&!realmGet$level_books().trim().isEmpty()){
            levelbooks=Integer.parseInt(realmGet$level_books());
        }
        return levelbooks;
    }

    /**
     * Same rule for progress: "12" gives 12, and null or "  " gives 0.
     */
    public int getProgress() {
        int progress_value=0;
        if(realmGet$progress()!=null&&!realmGet$progress().trim().isEmpty()){
            progress_value=Integer.parseInt(realmGet$progress());
        }
        return progress_value;
    }

    /**
     * Parsed as an int with no range check, so a value outside 0–100 passes through unchanged.
     */
    public int getProgress_percentage() {
        int progress_percentage_value=0;
        if(realmGet$progress_percentage()!=null&&!realmGet$progress_percentage().trim().isEmpty()){
            progress_percentage_value=Integer.parseInt(realmGet$progress_percentage());
        }
        return progress_percentage_value;
    }

    /**
     * Parsed as a long. Null or blank text gives 0.
     */
    public long getRemaining_progress() {
        long remaining_progress_value=0;
        if(realmGet$remaining_progress()!=null&&!realmGet$remaining_progress().trim().isEmpty()){
            // Long.valueOf returns a Long that is unboxed here; text beyond the int range still
            // parses, but non-numeric text throws NumberFormatException.
            remaining_progress_value=Long.valueOf(realmGet$remaining_progress());
        }
        return remaining_progress_value;
    }

    /**
     * Finished count is the total books minus the remaining count. For example, level_books "10"
     * and remaining_progress "3" give 7, and both blank gives 0. A remaining count above the total
     * gives a negative result.
     */
    public long getFinishedItems() {
        return getLevel_books() - getRemaining_progress() ;
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLabel() {
        return realmGet$label();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match Level(Parcel): id, label, progress, level_books,
        // progress_percentage, remaining_progress.
        dest.writeString(realmGet$id());
        dest.writeString(realmGet$label());
        dest.writeString(realmGet$progress());
        dest.writeString(realmGet$level_books());
        dest.writeString(realmGet$progress_percentage());
        dest.writeString(realmGet$remaining_progress());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Level> CREATOR = new Creator<Level>() {
        @Override
        public Level createFromParcel(Parcel in) {
            return new Level(in);
        }

        @Override
        public Level[] newArray(int size) {
            return new Level[size];
        }
    };
    /**
     * Initializes before reading, so the realmSet$ calls below act on a prepared object. The six
     * readString calls follow the writeToParcel order.
     */
    public Level(Parcel in) {
        if(this instanceof ModelInitializer) {
            ((ModelInitializer)this).initialize();
        }

        realmSet$id(in.readString());
        realmSet$label(in.readString());
        realmSet$progress(in.readString());
        realmSet$level_books(in.readString());
        realmSet$progress_percentage(in.readString());
        realmSet$remaining_progress(in.readString());
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * The getters, setters, toString and parcel methods in this class use these accessors instead
     * of reading or writing the fields directly.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public String realmGet$progress() {
        return progress;
    }

    @Override
    public String realmGet$level_books() {
        return level_books;
    }

    @Override
    public String realmGet$progress_percentage() {
        return progress_percentage;
    }

    @Override
    public String realmGet$remaining_progress() {
        return remaining_progress;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$label(String value) {
        this.label = value;
    }

    @Override
    public void realmSet$progress(String progress) {
        this.progress = progress;
    }

    @Override
    public void realmSet$level_books(String level_books) {
        this.level_books = level_books;
    }

    @Override
    public void realmSet$progress_percentage(String progress_percentage) {
        this.progress_percentage = progress_percentage;
    }

    @Override
    public void realmSet$remaining_progress(String remaining_progress) {
        this.remaining_progress = remaining_progress;
    }
}
