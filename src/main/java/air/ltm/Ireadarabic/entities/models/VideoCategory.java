/*
 * Holds one video category as Gson reads it from JSON, keeping every attribute as a string, and
 * lets it move between Android components as a Parcelable. The Parcel constructor reads the eight
 * fields in exactly the order writeToParcel writes them, and Android uses CREATOR to rebuild
 * instances, so these three must change together.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoCategory implements Parcelable {

    @SerializedName("parent_id")
    private String parent_id;
    @SerializedName("category_id")
    private String category_id;
    /**
     * The JSON key is "image_mobile", not "image", so Gson relies on this annotation to fill the
     * field if it is renamed.
     */
    @SerializedName("image_mobile")
    private String image;
    @SerializedName("footer_image")
    private String footer_image;
    /**
     * Kept as the raw string from JSON, with no conversion to a boolean in this class.
     */
    @SerializedName("has_child")
    private String has_child;
    @SerializedName("category_name_ar")
    private String category_name_ar;
    @SerializedName("category_name_en")
    private String category_name_en;
    @SerializedName("category_theme")
    private String category_theme;


    /**
     * Order matters here: every field is a string, so swapping two reads, such as parent_id and
     * category_id, would not fail but would quietly swap their values.
     */
    public VideoCategory(Parcel parcel) {
        parent_id = parcel.readString();
        category_id = parcel.readString();
        image = parcel.readString();
        footer_image = parcel.readString();
        has_child = parcel.readString();
        category_name_ar = parcel.readString();
        category_name_en = parcel.readString();
        category_theme = parcel.readString();

    }

    /**
     * Writes the fields in the same sequence the Parcel constructor reads them, so a field added
     * here must also be read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parent_id);
        dest.writeString(category_id);
        dest.writeString(image);
        dest.writeString(footer_image);
        dest.writeString(has_child);
        dest.writeString(category_name_ar);
        dest.writeString(category_name_en);
        dest.writeString(category_theme);


    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to unmarshal VideoCategory objects, for example
     * from an Intent extra.
     */
    public static final Creator<VideoCategory> CREATOR = new Creator<VideoCategory>() {
        @Override
        public VideoCategory createFromParcel(Parcel in) {
            return new VideoCategory(in);
        }

        @Override
        public VideoCategory[] newArray(int size) {
            return new VideoCategory[size];
        }
    };

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name_ar() {
        return category_name_ar;
    }

    public String getCategory_name_en() {
        return category_name_en;
    }

    public String getCategory_theme() {
        return category_theme;
    }

    public String getFooter_image() {
        return footer_image;
    }

    public String getHas_child() {
        return has_child;
    }

    public String getImage() {
        return image;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name_ar(String category_name_ar) {
        this.category_name_ar = category_name_ar;
    }

    public void setCategory_name_en(String category_name_en) {
        this.category_name_en = category_name_en;
    }

    public void setCategory_theme(String category_theme) {
        this.category_theme = category_theme;
    }

    public void setFooter_image(String footer_image) {
        this.footer_image = footer_image;
    }

    public void setHas_child(String has_child) {
        this.has_child = has_child;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
