/*
 * AppResponse whose JSON "data" array becomes a list of ByGenres. The list is parcelled after
 * AppResponse's fields as a typed list and read back in the same order.
 */
package air.ltm.Ireadarabic.entities.models.searchModels;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchGenres extends AppResponse implements Parcelable {

    @SerializedName("data")
    private final ArrayList<ByGenres> list;

    public SearchGenres(Parcel in) {
        super(in);
        // createTypedArrayList rebuilds each element through ByGenres.CREATOR and returns null
        // when a null list was written.
        list = in.createTypedArrayList(ByGenres.CREATOR);
    }

    public ArrayList<ByGenres> getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // No class names are stored per element, so the read side must use the same ByGenres type.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchGenres> CREATOR = new Creator<SearchGenres>() {
        @Override
        public SearchGenres createFromParcel(Parcel in) {
            return new SearchGenres(in);
        }

        @Override
        public SearchGenres[] newArray(int size) {
            return new SearchGenres[size];
        }
    };




}
