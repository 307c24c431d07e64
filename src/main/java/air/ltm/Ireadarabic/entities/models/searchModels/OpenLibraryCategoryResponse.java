/*
 * AppResponse holding a map of open-library sub-items under data.open_library_sub. Gson fills it
 * from JSON. For parcelling, writeToParcel writes AppResponse's fields and then flattens the map
 * into one JSON string, and the Parcel constructor reads them back in that order and parses the
 * string with Gson.
 */
package air.ltm.Ireadarabic.entities.models.searchModels;

import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem;
import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class OpenLibraryCategoryResponse extends AppResponse implements Parcelable {


    @SerializedName("data")
    private OpenLibraryCategoryData openLibraryCategoryData;

    public OpenLibraryCategoryResponse(Parcel in) {
        super(in);
        // A null string means no data object was written, so openLibraryCategoryData stays null.
        String subJson = in.readString();
        if (subJson != null) {
            openLibraryCategoryData = new OpenLibraryCategoryData();
            // The TypeToken keeps the HashMap<String, OpenLibSubItem> generic type, so Gson builds
            // OpenLibSubItem values rather than plain maps.
            openLibraryCategoryData.open_library_sub = new Gson().fromJson(subJson,
                    new TypeToken<HashMap<String, OpenLibSubItem>>() {}.getType());
        }
    }

    public OpenLibraryCategoryData getOpenLibraryCategoryData() {
        return openLibraryCategoryData;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A data object with a null map is written as Gson's string "null", which reads back as a
        // data object whose map is null. The null-or-present state of both levels therefore
        // survives the round trip.
        dest.writeString(openLibraryCategoryData == null ? null
                : new Gson().toJson(openLibraryCategoryData.open_library_sub));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OpenLibraryCategoryResponse> CREATOR = new Creator<OpenLibraryCategoryResponse>() {
        @Override
        public OpenLibraryCategoryResponse createFromParcel(Parcel in) {
            return new OpenLibraryCategoryResponse(in);
        }

        @Override
        public OpenLibraryCategoryResponse[] newArray(int size) {
            return new OpenLibraryCategoryResponse[size];
        }
    };

    /**
     * Inner rather than static class, so the constructor's new OpenLibraryCategoryData() binds it
     * to this response.
     */
    public class OpenLibraryCategoryData {
        @SerializedName("open_library_sub")
        private HashMap<String, OpenLibSubItem> open_library_sub;

        public HashMap<String, OpenLibSubItem> getOpen_library_sub() {
            return open_library_sub;
        }
    }


}
