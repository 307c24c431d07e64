/*
 * Selectable level category with an id, a display name, a colour set and a selection flag. All of
 * these are final and are filled either by Gson from JSON or from a Parcel. The nested LevelColors
 * holds three colour strings and is parcelled inside the category. writeToParcel and the Parcel
 * constructor handle the fields in the same order: id, name, colours, flag. Any change to one side
 * must be matched on the other, or every later value is read into the wrong field.
 */
package air.ltm.Ireadarabic.entities.models.levels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LevelCategory implements Parcelable {

    @SerializedName("level_id")
    private final String level_id;
    @SerializedName("level_name")
    private final String level_name;
    @SerializedName("level_colors")
    private final LevelColors level_colors;
    /**
     * No SerializedName annotation sits on this field. It travels through parcels as a single
     * byte: 1 for true, 0 for false.
     */
    private final boolean isSelected;


    public LevelCategory(Parcel in) {

        this.level_id = in.readString();
        this.level_name = in.readString();
        // readParcelable needs the class loader of LevelColors to find its CREATOR. A null written
        // by writeParcelable comes back as null.
        this.level_colors = in.readParcelable(LevelColors.class.getClassLoader());
        // Any non-zero byte counts as selected, which matches the 1 or 0 written in writeToParcel.
        this.isSelected = in.readByte() != 0;

    }

    public LevelColors getLevel_colors() {
        return level_colors;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public static final Creator<LevelCategory> CREATOR = new Creator<LevelCategory>() {
        @Override
        public LevelCategory createFromParcel(Parcel in) {
            return new LevelCategory(in);
        }

        @Override
        public LevelCategory[] newArray(int size) {
            return new LevelCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(level_id);
        dest.writeString(level_name);
        // Nests the colours using the same flags, so LevelColors.writeToParcel writes its three
        // strings in this spot of the parcel.
        dest.writeParcelable(level_colors, flags);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }


    /**
     * Three colour strings for one category, read from the "color", "selected_color" and
     * "border_color" JSON keys. Both directions parcel them in the order color, selected_color,
     * border_color.
     */
    public static class LevelColors implements Parcelable {

        @SerializedName("color")
        private final String color;

        @SerializedName("selected_color")
        private final String selected_color;

        @SerializedName("border_color")
        private final String border_color;


        public LevelColors(Parcel in) {

            this.color = in.readString();
            this.selected_color = in.readString();
            this.border_color = in.readString();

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.color);
            dest.writeString(this.selected_color);
            dest.writeString(this.border_color);

        }
    }


}
