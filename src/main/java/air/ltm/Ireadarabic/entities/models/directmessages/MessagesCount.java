/*
 * Extends AppResponse with one Integer that Gson reads directly from the JSON "data" key.
 */
package air.ltm.Ireadarabic.entities.models.directmessages;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class MessagesCount extends AppResponse {

    /**
     * Boxed Integer stays null when "data" is missing, so unboxing the getter's result without a
     * null check throws.
     */
    @SerializedName("data")
    private Integer count;

    public MessagesCount(Parcel in) {
        super(in);
    }

    public final Integer getCount() {
        return count;
    }

}
