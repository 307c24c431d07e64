/*
 * Groups four OpenLibSubItem entries, under the JSON keys by_level, by_category, by_theme and
 * read_challenge, as a Realm object that can also cross a Parcel. writeToParcel and the Parcel
 * constructor handle the four fields in the same order, so each item comes back in its own slot;
 * reordering one side alone shifts items into the wrong fields.
 */
package air.ltm.Ireadarabic.entities.models.books;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class OpenLibSub extends RealmObject implements Parcelable {

    public static final Creator<OpenLibSub> CREATOR = new Creator<OpenLibSub>() {
        @Override
        public OpenLibSub createFromParcel(Parcel in) {
            return new OpenLibSub(in);
        }

        @Override
        public OpenLibSub[] newArray(int size) {
            return new OpenLibSub[size];
        }
    };

    @SerializedName("by_level")
    private OpenLibSubItem by_level;
    @SerializedName("by_category")
    private OpenLibSubItem by_category;
    @SerializedName("by_theme")
    private OpenLibSubItem by_theme;
    @SerializedName("read_challenge")
    private OpenLibSubItem read_challenge;

    public OpenLibSubItem getBy_category() {
        return by_category;
    }

    public OpenLibSubItem getBy_level() {
        return by_level;
    }

    public OpenLibSubItem getBy_theme() {
        return by_theme;
    }

    public OpenLibSubItem getRead_challenge() {
        return read_challenge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes a null item as a null marker, and readParcelable gives it back as
        // null.
        dest.writeParcelable(by_level, flags);
        dest.writeParcelable(by_category, flags);
        dest.writeParcelable(by_theme, flags);
        dest.writeParcelable(read_challenge, flags);
    }

    public OpenLibSub(Parcel in) {
        // OpenLibSubItem's class loader is passed so the Parcel can find OpenLibSubItem.CREATOR
        // for each entry.
        by_level = in.readParcelable(OpenLibSubItem.class.getClassLoader());
        by_category = in.readParcelable(OpenLibSubItem.class.getClassLoader());
        by_theme = in.readParcelable(OpenLibSubItem.class.getClassLoader());
        read_challenge = in.readParcelable(OpenLibSubItem.class.getClassLoader());
    }

    public OpenLibSub() {
    }
}
