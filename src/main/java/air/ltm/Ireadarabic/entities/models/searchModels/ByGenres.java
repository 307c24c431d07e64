/*
 * One search genre entry with the same six strings as ByCategory, filled by Gson or read back from
 * a Parcel. Reads in the constructor mirror the writes in writeToParcel one for one, and CREATOR
 * wraps that constructor for single objects and arrays.
 */
package air.ltm.Ireadarabic.entities.models.searchModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ByGenres implements SearchBy, Parcelable {
    @SerializedName("location")
    private final String location;
    @SerializedName("id")
    private final String id;
    @SerializedName("image")
    private final String image;
    @SerializedName("image_mobile")
    private final String image_mobile;
    @SerializedName("name_en")
    private final String name_en;
    @SerializedName("name_ar")
    private final String name_ar;

    /**
     * Order must match writeToParcel exactly; a read out of place shifts every later field, e.g.
     * name_en would receive the name_ar string.
     */
    public ByGenres(Parcel in) {
        location = in.readString();
        id = in.readString();
        image = in.readString();
        image_mobile = in.readString();
        name_en = in.readString();
        name_ar = in.readString();
    }


    public String getId() {
        return id;
    }


    public String getImage() {
        return image;
    }


    public String getImage_mobile() {
        return image_mobile;
    }


    public String getLocation() {
        return location;
    }


    public String getName_ar() {
        return name_ar;
    }

    public String getName_en() {
        return name_en;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(image_mobile);
        dest.writeString(name_en);
        dest.writeString(name_ar);
    }

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * SearchGenres passes this CREATOR to createTypedArrayList, so each element of that list is
     * built through the Parcel constructor above.
     */
    public static final Creator<ByGenres> CREATOR = new Creator<ByGenres>() {
        @Override
        public ByGenres createFromParcel(Parcel in) {
            return new ByGenres(in);
        }

        @Override
        public ByGenres[] newArray(int size) {
            return new ByGenres[size];
        }
    };
}
