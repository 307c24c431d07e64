/*
 * AppResponse whose JSON "data" array becomes a list of ByReadChallenge. writeToParcel appends the
 * list after AppResponse's fields, and the constructor reads it back in that order.
 */
package air.ltm.Ireadarabic.entities.models.searchModels;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchChallanges extends AppResponse implements Parcelable {

    @SerializedName("data")
    private final ArrayList<ByReadChallenge> list;

    public SearchChallanges(Parcel in) {
        super(in);
        // Typed lists carry no class names, so the read must name ByReadChallenge.CREATOR; a list
        // written as null comes back as null.
        list = in.createTypedArrayList(ByReadChallenge.CREATOR);
    }

    public ArrayList<ByReadChallenge> getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the element count, then each challenge's own fields, or -1 for a null list.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchChallanges> CREATOR = new Creator<SearchChallanges>() {
        @Override
        public SearchChallanges createFromParcel(Parcel in) {
            return new SearchChallanges(in);
        }

        @Override
        public SearchChallanges[] newArray(int size) {
            return new SearchChallanges[size];
        }
    };




}
