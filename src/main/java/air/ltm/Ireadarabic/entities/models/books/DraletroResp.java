package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class DraletroResp extends AppResponse implements Parcelable {

    @SerializedName("data")
    private DraletroData draletroData;

    /**
     * This constructor reads nothing into draletroData, so an instance built from a Parcel has a null
     * getDraletroData().
     */
    public DraletroResp(Parcel parcel) {
        super(parcel);
    }


    public final DraletroData getDraletroData() {
        return draletroData;
    }

}
