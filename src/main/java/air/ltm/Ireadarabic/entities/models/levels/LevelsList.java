/*
 * Response model whose "data" JSON array Gson binds to a list of LevelCategory items. The Parcel
 * constructor restores only the AppResponse fields, so levelCategoryList starts null.
 */
package air.ltm.Ireadarabic.entities.models.levels;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LevelsList extends AppResponse implements Parcelable {
    @SerializedName("data")
    private ArrayList<LevelCategory> levelCategoryList;

    public LevelsList(Parcel parcel) {
        super(parcel);
    }


    /**
     * Returns the stored list itself, so changes made by callers show up in this response.
     */
    public ArrayList<LevelCategory> getLevelCategoryList() {
        return levelCategoryList;
    }



}
