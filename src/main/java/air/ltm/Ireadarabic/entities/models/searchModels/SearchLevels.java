package air.ltm.Ireadarabic.entities.models.searchModels;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * "data" is an array of reading levels, and it is also parceled after the AppResponse fields.
 */
public class SearchLevels extends AppResponse implements Parcelable {

    @SerializedName("data")
    private final ArrayList<ByLevel> list;

    /**
     * Reads the AppResponse fields first, then the typed list, the same order writeToParcel uses.
     */
    public SearchLevels(Parcel in) {
        super(in);
        list = in.createTypedArrayList(ByLevel.CREATOR);
    }

    public ArrayList<ByLevel> getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each ByLevel writes itself through its own writeToParcel. A null list round-trips as
        // null.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchLevels> CREATOR = new Creator<SearchLevels>() {
        @Override
        public SearchLevels createFromParcel(Parcel in) {
            return new SearchLevels(in);
        }

        @Override
        public SearchLevels[] newArray(int size) {
            return new SearchLevels[size];
        }
    };




}
