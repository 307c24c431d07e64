/*
 * Response model whose "data" JSON array Gson binds to a list of LevelReg entries. Each entry
 * holds a level id, a name and a LevelColor of three colour strings. An instance built from a
 * Parcel gets only what AppResponse reads, so levelRegs is null in that case.
 */
package air.ltm.Ireadarabic.entities.models.levels;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LevelRegList extends AppResponse implements Parcelable {
    @SerializedName("data")
    private ArrayList<LevelReg> levelRegs;

    public LevelRegList(Parcel parcel) {
        super(parcel);
    }


    public ArrayList<LevelReg> getLevelRegs() {
        return levelRegs;
    }


    /**
     * Static nested entry. level_id and level_name have setters, while level_colors is set only
     * when the JSON is bound.
     */
    public static class LevelReg implements Parcelable {
        @SerializedName("level_id")
        private String level_id;
        @SerializedName("level_name")
        private String level_name;

        @SerializedName("level_colors")
        private LevelColor level_colors;

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public LevelColor getLevel_colors() {
            return level_colors;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

        }
    }

    /**
     * Holds the strings from the "color", "selected_color" and "border_color" JSON keys. It is
     * declared without static, so creating one in Java code needs an enclosing LevelRegList
     * instance.
     */
    public class LevelColor implements Parcelable{
        @SerializedName("color")
        private String color;
        @SerializedName("selected_color")
        private String selected_color;
        @SerializedName("border_color")
        private String border_color;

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

        @Override
        public void writeToParcel(Parcel parcel, int i) {

        }
    }
}
