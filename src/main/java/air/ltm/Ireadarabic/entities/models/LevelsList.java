/*
 * Reply envelope whose "data" key holds a list of LevelCategory entries; only the inherited fields
 * are parceled, so the list comes from JSON alone.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LevelsList extends AppResponse {
    @SerializedName("data")
    private ArrayList<LevelCategory> levelCategoryList;

    public LevelsList(Parcel in) {
        super(in);
    }


    public ArrayList<LevelCategory> getLevelCategoryList() {
        return levelCategoryList;
    }


}
