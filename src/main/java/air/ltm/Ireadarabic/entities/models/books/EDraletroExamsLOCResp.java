package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class EDraletroExamsLOCResp extends AppResponse implements Parcelable {

    public EDraletroExamsLOCResp(Parcel in) {
        super(in);
    }

    /**
     * "data" is parsed into EDraletroLOC, the same shape EDraletroBooksLOCResp uses; null when absent.
     */
    @SerializedName("data")
    private EDraletroLOC eDraletroLOC;

    public final EDraletroLOC getEDraletroLOC() {
        return eDraletroLOC;
    }

}
