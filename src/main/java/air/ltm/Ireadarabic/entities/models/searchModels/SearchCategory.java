/*
 * AppResponse whose JSON "data" array becomes a list of ByCategory. For parcelling, the list
 * follows AppResponse's fields, written with writeList and read back with readArrayList.
 */
package air.ltm.Ireadarabic.entities.models.searchModels;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchCategory extends AppResponse implements Parcelable {

    /**
     * Package-private with no final modifier, so code in this package can replace the list
     * directly.
     */
    @SerializedName("data")
    ArrayList<ByCategory> list;

    public SearchCategory(Parcel in) {
        super(in);
        // readArrayList needs ByCategory's class loader to resolve the class names stored by
        // writeList; a list written as null reads back as null.
        list = in.readArrayList(ByCategory.class.getClassLoader());
    }

    public ArrayList<ByCategory> getList() {
        return list;
    }

    /**
     * Writes what AppResponse writes, then the category list, in the order the constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each element's class name along with its fields, which is why the read
        // side needs a class loader but no CREATOR.
        dest.writeList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchCategory> CREATOR = new Creator<SearchCategory>() {
        @Override
        public SearchCategory createFromParcel(Parcel in) {
            return new SearchCategory(in);
        }

        @Override
        public SearchCategory[] newArray(int size) {
            return new SearchCategory[size];
        }
    };


}
