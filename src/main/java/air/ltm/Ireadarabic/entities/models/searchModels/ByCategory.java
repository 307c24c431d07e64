/*
 * One search category entry made of six strings, filled by Gson from their JSON keys or read back
 * from a Parcel. writeToParcel and the Parcel constructor handle the fields in the same order, and
 * CREATOR rebuilds instances through that constructor, so the two sequences must stay in step.
 */
package air.ltm.Ireadarabic.entities.models.searchModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ByCategory implements SearchBy, Parcelable {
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
     * Parcel strings are positional: swapping two reads here without swapping the matching writes
     * would, for example, put the image value into id.
     */
    public ByCategory(Parcel in) {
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
     * Returns 0 because none of the six fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.readParcelable and SearchCategory's readArrayList locate this static field by
     * reflection, so it must stay public, static and named CREATOR.
     */
    public static final Creator<ByCategory> CREATOR = new Creator<ByCategory>() {
        @Override
        public ByCategory createFromParcel(Parcel in) {
            return new ByCategory(in);
        }

        @Override
        public ByCategory[] newArray(int size) {
            return new ByCategory[size];
        }
    };

}
