/*
 * Wraps a SchoolSetting under the JSON key "data" on top of the common AppResponse fields. The
 * Parcel constructor only lets AppResponse read its part, so getData() is null after unparceling.
 */
package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;
import air.ltm.Ireadarabic.entities.models.userinfo.SchoolSetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class DraletroSettings extends AppResponse implements Parcelable {

    @SerializedName("data")
    private SchoolSetting data;

    public DraletroSettings(Parcel parcel) {
        super(parcel);
    }

    public final SchoolSetting getData() {
        return data;
    }

}
