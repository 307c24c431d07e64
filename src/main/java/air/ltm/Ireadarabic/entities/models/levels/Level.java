/*
 * Realm-storable, parcelable record of one level's progress: the counts arrive from JSON as
 * strings and become numbers only when read. The numeric getters share one rule. A null or
 * whitespace-only string gives 0, and anything else is parsed, so text with surrounding spaces or
 * non-digits throws NumberFormatException. getFinishedItems combines two of these getters, and the
 * Parcel constructor mirrors writeToParcel field for field.
 */
package air.ltm.Ireadarabic.entities.models.levels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Level extends RealmObject implements Parcelable {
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

    /**
     * Realm needs this public no-argument constructor to create managed instances.
     */
    public Level() {
    }


    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Parses the raw progress string. For example, "40" gives 40, while "" or "   " gives 0.
     */
    public int getProgress() {

        if (progress != null && !progress.trim().isEmpty())
            return Integer.parseInt(progress);
        else
            return 0;
    }

    public int getLevel_books() {
        if (level_books != null && !level_books.trim().isEmpty())
            return Integer.parseInt(level_books);
        else
            return 0;
    }

    public int getProgress_percentage() {

        if (progress_percentage != null && !progress_percentage.trim().isEmpty())
            return Integer.parseInt(progress_percentage);
        else
            return 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Books in the level minus the remaining count. For example, level_books "12" and
     * remaining_progress "5" give 7. The int operand widens to long, and two blank strings give 0.
     */
    public long getFinishedItems() {
        return getLevel_books() - getRemaining_progress();
    }

    /**
     * Unlike the int getters, this one parses to long. String.valueOf passes the existing string
     * through, and the result of Long.valueOf is unboxed to the return type.
     */
    public long getRemaining_progress() {
        if (remaining_progress != null && !remaining_progress.trim().isEmpty())
            return Long.valueOf(String.valueOf(remaining_progress));
        else
            return 0;
    }


    @Override
    public String toString() {
        return "Level{" +
                "id='" + id + '\'' +
                ", label='" + label + '\'' +
                ", progress='" + progress + '\'' +
                ", level_books='" + level_books + '\'' +
                ", progress_percentage='" + progress_percentage + '\'' +
                ", remaining_progress='" + remaining_progress + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The six strings go out in a fixed order that the Parcel constructor reads back one for
        // one, so a new field must be added at the same place in both.
        parcel.writeString(this.id);
        parcel.writeString(this.label);
        parcel.writeString(this.progress);
        parcel.writeString(this.level_books);
        parcel.writeString(this.progress_percentage);
        parcel.writeString(this.remaining_progress);

    }

    public Level(Parcel parcel) {
        this.id = parcel.readString();
        this.label = parcel.readString();
        this.progress = parcel.readString();
        this.level_books = parcel.readString();
        this.progress_percentage = parcel.readString();
        this.remaining_progress = parcel.readString();

    }

    /**
     * Android calls this CREATOR to rebuild a Level, or an array of them, from a Parcel.
     */
    public static final Creator<Level> CREATOR = new Creator<Level>() {
        @Override
        public Level createFromParcel(Parcel parcel) {
            return new Level(parcel);
        }

        @Override
        public Level[] newArray(int i) {
            return new Level[i];
        }
    };


}
