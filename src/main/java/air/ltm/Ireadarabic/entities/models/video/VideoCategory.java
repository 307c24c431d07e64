/*
 * Holds one video category as Gson parses it from JSON, where each @SerializedName key fills one
 * String field, and carries it between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel handle the same eight fields in the same order, so the two must be edited
 * together. A field added to one and not the other shifts every later read onto the wrong value.
 * CREATOR is the static entry point Android uses to rebuild instances from a Parcel.
 */
package air.ltm.Ireadarabic.entities.models.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoCategory implements Parcelable{

    /**
     * Android finds this field by name when unparcelling; createFromParcel hands the Parcel to the
     * constructor, and newArray returns an array of nulls of the requested size.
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

    @SerializedName("parent_id")
    private String parent_id;

    @SerializedName("category_id")
    private String category_id;

    /**
     * Filled from the JSON key "image_mobile", while the getter and setter keep the name image.
     */
    @SerializedName("image_mobile")
    private String image;

    @SerializedName("footer_image")
    private String footer_image;

    /**
     * Stored as the raw String from JSON; nothing in this class turns it into a boolean.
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
     * Reads parent, id, image, footer, has_child, Arabic name, English name and theme in the order
     * writeToParcel wrote them; a null that was written comes back as null.
     */
    public VideoCategory(Parcel in) {
        parent_id = in.readString();
        category_id = in.readString();
        image = in.readString();
        footer_image = in.readString();
        has_child = in.readString();
        category_name_ar = in.readString();
        category_name_en = in.readString();
        category_theme = in.readString();
    }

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

    @Override
    public int describeContents() {
        // Zero, because the object holds only strings and no file descriptors.
        return 0;
    }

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
}
