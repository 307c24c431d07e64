/*
 * One reading level for search: id, name, order, a nested LevelColors and two image strings. Gson
 * fills it from JSON, and the Parcel constructor and writeToParcel move the same six values in the
 * same order. A no-arg constructor plus setters for id, name and image let a level also be built
 * by hand. LevelColors parcels itself, and ByLevel nests it with writeParcelable and
 * readParcelable.
 */
package air.ltm.Ireadarabic.entities.models.searchModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ByLevel implements SearchBy, Parcelable {
    /**
     * Starts as "" so an instance from the no-arg constructor, or from JSON that lacks this key,
     * has a non-null id; Gson uses that constructor, and the Parcel constructor overwrites the
     * value.
     */
    @SerializedName("level_id")
    private String level_id = "";


    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    /**
     * Same "" default as level_id; a level built by hand without setLevel_name still returns ""
     * rather than null.
     */
    @SerializedName("level_name")
    private String level_name = "";
    @SerializedName("level_order")
    private String level_order;
    /**
     * Nested object parcelled as one Parcelable, so its three colours travel together.
     */
    @SerializedName("level_colors")
    private LevelColors level_colors;

    public void setLevel_image(String level_image) {
        this.level_image = level_image;
    }

    @SerializedName("level_image")
    private String level_image;
    @SerializedName("level_image_selected")
    private String level_image_selected;

    /**
     * Reads three strings, the LevelColors parcelable, then two strings, matching the write order.
     * readParcelable needs LevelColors' class loader to resolve the class name that
     * writeParcelable stored; a null level_colors reads back as null.
     */
    public ByLevel(Parcel in) {
        level_id = in.readString();
        level_name = in.readString();
        level_order = in.readString();
        level_colors = in.readParcelable(LevelColors.class.getClassLoader());
        level_image = in.readString();
        level_image_selected = in.readString();
    }

    public LevelColors getLevel_colors() {
        return level_colors;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getLevel_image() {
        return level_image;
    }

    public String getLevel_image_selected() {
        return level_image_selected;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLevel_order() {
        return level_order;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(level_id);
        dest.writeString(level_name);
        dest.writeString(level_order);
        // writeParcelable stores the class name before LevelColors' own fields, which is what lets
        // readParcelable find LevelColors.CREATOR.
        dest.writeParcelable(level_colors, flags);
        dest.writeString(level_image);
        dest.writeString(level_image_selected);
    }

    /**
     * Returns 0; neither ByLevel nor its nested LevelColors holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ByLevel> CREATOR = new Creator<ByLevel>() {
        @Override
        public ByLevel createFromParcel(Parcel in) {
            return new ByLevel(in);
        }

        @Override
        public ByLevel[] newArray(int size) {
            return new ByLevel[size];
        }
    };

    /**
     * Leaves level_id and level_name at "" and every other field null until the setters or Gson
     * assign them.
     */
    public ByLevel() {
    }

    /**
     * Normal, selected and border colour strings for one level. Being static, it can be created
     * from a Parcel without an enclosing ByLevel.
     */
    public static class LevelColors implements Parcelable {

        @SerializedName("color")
        private final String color;
        @SerializedName("selected_color")
        private final String selected_color;
        @SerializedName("border_color")
        private final String border_color;

        /**
         * Reads color, selected_color, border_color in the order writeToParcel writes them.
         */
        public LevelColors(Parcel in) {
            color = in.readString();
            selected_color = in.readString();
            border_color = in.readString();
        }

        public String getBorder_color() {
            return border_color;
        }

        public String getColor() {
            return color;
        }

        public String getSelected_color() {
            return selected_color;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(color);
            dest.writeString(selected_color);
            dest.writeString(border_color);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LevelColors> CREATOR = new Creator<LevelColors>() {
            @Override
            public LevelColors createFromParcel(Parcel in) {
                return new LevelColors(in);
            }

            @Override
            public LevelColors[] newArray(int size) {
                return new LevelColors[size];
            }
        };
    }


}
