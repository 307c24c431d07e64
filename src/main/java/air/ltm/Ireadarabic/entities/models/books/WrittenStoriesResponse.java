/*
 * Extends AppResponse with a page of students read by Gson from "data" and a URL string read from
 * "book_serving_url".
 */
package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class WrittenStoriesResponse extends AppResponse {

    @SerializedName("data")
    private WrittenStoriesData data;

    @SerializedName("book_serving_url")
    private String book_serving_url;

    /**
     * Only the parent reads the parcel, so data and book_serving_url stay null on this path.
     */
    public WrittenStoriesResponse(Parcel in) {
        super(in);
    }


    public final String getBook_serving_url() {
        return book_serving_url;
    }

    public final WrittenStoriesData getData() {
        return data;
    }

}
