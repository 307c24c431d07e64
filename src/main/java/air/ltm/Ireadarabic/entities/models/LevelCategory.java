/*
 * Describes one level choice for display: an id, a name, a colour set and a selected flag, read
 * from JSON and carried between components as a Parcelable. LevelColors is nested inside and
 * written with writeParcelable, so its own writer and reader handle its three colour strings. All
 * fields are final and have no setters, so instances come only from Gson or the Parcel
 * constructor.
 */
package air.ltm.Ireadarabic.entities.models;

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


        private final boolean isSelected;




        public LevelCategory(Parcel in) {
            level_id = in.readString();
            level_name = in.readString();
            // The LevelColors class loader lets readParcelable find LevelColors.CREATOR. The read
            // order must match writeToParcel: id, name, colours, flag byte.
            level_colors = in.readParcelable(LevelColors.class.getClassLoader());
            isSelected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(level_id);
            dest.writeString(level_name);
            dest.writeParcelable(level_colors, flags);
            // Flag stored as one byte, 1 or 0; the reader treats any non-zero byte as true.
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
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




        /**
         * Static nested class that holds three colour strings: normal, selected and border. Its
         * parcel order is color, selected_color, border_color in both directions.
         */
        public static class LevelColors implements Parcelable
        {
            @SerializedName("color")
            private final String color;
            @SerializedName("selected_color")
            private final String selected_color;
            @SerializedName("border_color")
            private final String border_color;

            public LevelColors(Parcel in) {
                color = in.readString();
                selected_color = in.readString();
                border_color = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(color);
                dest.writeString(selected_color);
                dest.writeString(border_color);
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
