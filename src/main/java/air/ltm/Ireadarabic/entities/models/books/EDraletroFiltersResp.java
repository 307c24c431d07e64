package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class EDraletroFiltersResp extends AppResponse implements Parcelable {

    public EDraletroFiltersResp(Parcel in) {
        super(in);
    }

    /**
     * The "data" key is parsed into one EDraletroFilters object; null when the key is absent.
     */
    @SerializedName("data")
    private EDraletroFilters eDraletroFilters;

    public final EDraletroFilters getEDraletroFilters() {
        return eDraletroFilters;
    }

}
