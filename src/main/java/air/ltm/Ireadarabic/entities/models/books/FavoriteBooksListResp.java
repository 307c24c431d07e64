/*
 * Response wrapping one FavoriteBooksList parsed from the "data" key; getData returns it as
 * stored, or null when the key is missing.
 */
package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class FavoriteBooksListResp extends AppResponse {

    public FavoriteBooksListResp(Parcel in) {
        super(in);
    }

    @SerializedName("data")
    private FavoriteBooksList data;

    public final FavoriteBooksList getData() {
        return data;
    }

}
