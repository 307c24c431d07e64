/*
 * Groups four OpenLibSubItem entries, one for each JSON key "by_level", "by_category", "by_theme"
 * and "read_challenge". Realm can store the group and Android can parcel it. writeToParcel writes
 * the four nested items in a fixed order. The Parcel constructor reads them back in that same
 * order.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class OpenLibSub extends RealmObject implements Parcelable {

    @SerializedName("by_level")
    private OpenLibSubItem by_level;

    @SerializedName("by_category")
    private OpenLibSubItem by_category;

    @SerializedName("by_theme")
    private OpenLibSubItem by_theme;

    @SerializedName("read_challenge")
    private OpenLibSubItem read_challenge;

    public OpenLibSubItem getBy_level() {
        return by_level;
    }

    public OpenLibSubItem getBy_category() {
        return by_category;
    }

    public OpenLibSubItem getBy_theme() {
        return by_theme;
    }

    public OpenLibSubItem getRead_challenge() {
        return read_challenge;
    }

    /**
     * Realm and Gson create instances through this empty constructor before filling the fields.
     */
    public OpenLibSub() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeParcelable records the item's class along with its contents, and a null item
        // is written as a null marker; the order here is the one the Parcel constructor relies on.
        dest.writeParcelable(by_level, flags);
        dest.writeParcelable(by_category, flags);
        dest.writeParcelable(by_theme, flags);
        dest.writeParcelable(read_challenge, flags);
    }

    public OpenLibSub(Parcel in) {
        // The OpenLibSubItem class loader lets readParcelable find that class; a null written by
        // writeToParcel comes back as null.
        by_level = in.readParcelable(OpenLibSubItem.class.getClassLoader());
        by_category = in.readParcelable(OpenLibSubItem.class.getClassLoader());
        by_theme = in.readParcelable(OpenLibSubItem.class.getClassLoader());
        read_challenge = in.readParcelable(OpenLibSubItem.class.getClassLoader());
    }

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
}
