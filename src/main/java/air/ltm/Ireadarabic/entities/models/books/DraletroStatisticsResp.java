package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class DraletroStatisticsResp extends AppResponse implements Parcelable {

    @SerializedName("data")
    private DraletroStatistics draletroData;

    /**
     * draletroData is not read from the Parcel in this constructor and stays null.
     */
    public DraletroStatisticsResp(Parcel parcel) {
        super(parcel);
    }


    public final DraletroStatistics getDraletroData() {
        return draletroData;
    }

}
