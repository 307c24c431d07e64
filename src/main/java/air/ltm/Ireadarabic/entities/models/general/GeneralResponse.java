/*
 * Response whose "data" field Gson fills with an untyped value, next to AppResponse's inherited
 * status fields.
 */
package air.ltm.Ireadarabic.entities.models.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GeneralResponse extends AppResponse implements Parcelable {

    @SerializedName("data")
    private Object data;

    public GeneralResponse(Parcel in) {
        super(in);
    }

}
