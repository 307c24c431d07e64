/*
 * Adds no fields to AppResponse; its only constructor hands the parcel to AppResponse's
 * constructor.
 */
package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

public class ToggleFavoriteBookResponse extends AppResponse {

    public ToggleFavoriteBookResponse(Parcel in) {
        super(in);
    }
}
