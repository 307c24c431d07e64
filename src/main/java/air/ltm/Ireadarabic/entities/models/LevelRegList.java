/*
 * Models a reply listing levels for registration under "data". Each LevelReg has an id, a name and
 * a LevelColor set of normal, selected and border colours. The list is filled from JSON by Gson,
 * and the LevelRegList parcel carries only the inherited envelope fields. setLevel_id and
 * setLevel_name let callers change a level after parsing.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LevelRegList extends AppResponse {

    @SerializedName("data")
    private ArrayList<LevelReg> levelRegs;

    public LevelRegList(Parcel in) {
        super(in);
    }

    public ArrayList<LevelReg> getLevelRegs() {
        return levelRegs;
    }

    /**
     * Static nested type, so Gson can build a LevelReg without an enclosing LevelRegList instance.
     */
    public static class LevelReg implements Parcelable {

        @SerializedName("level_id")
        private String level_id;
        @SerializedName("level_name")
        private String level_name;
        /**
         * Object read from the "level_colors" key, holding the three colour strings.
         */
        @SerializedName("level_colors")
        private LevelColor level_colors;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

        }

        public LevelColor getLevel_colors() {
            return level_colors;
        }

        public String getLevel_id() {
            return level_id;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }
    }


    /**
     * Colour strings read from the "color", "selected_color" and "border_color" keys; they have
     * getters only, so they are set by JSON parsing.
     */
    public class LevelColor implements Parcelable {

        @SerializedName("color")
        private String color;
        @SerializedName("selected_color")
        private String selected_color;
        @SerializedName("border_color")
        private String border_color;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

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
    }
}
