/*
 * Holds the common envelope of every JSON reply: a success flag, a status, a message, an error
 * object and extra error strings. Gson fills these through the @SerializedName keys, and the class
 * can pass between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep one field order: flag byte, status, message, string list. The error object is not part
 * of the parcel, so it is set only when the object comes from JSON. The reply classes in this
 * package add a payload field and pass the Parcel to this constructor through super.
 */
package air.ltm.Ireadarabic.entities.models;

import air.ltm.Ireadarabic.entities.models.general.ErrorResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppResponse implements Parcelable {

    @SerializedName("flag")
    private final boolean isSuccess;
    @SerializedName("status")
    private final String status;
    @SerializedName("message")
    private final String message;
    @SerializedName("error")
    private ErrorResponse.ErrorObj errorObj;
    @SerializedName("additional_errors")
    private final ArrayList<String> additional_errors;


    public AppResponse(Parcel in) {
        // The flag travels as one byte, and any non-zero byte reads as true, which matches the 1
        // or 0 written in writeToParcel.
        isSuccess = in.readByte() != 0;
        status = in.readString();
        message = in.readString();
        additional_errors = in.createStringArrayList();
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "AppResponse{" +
                "isSuccess=" + isSuccess +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", additional_errors=" + additional_errors +
                ", errorObj=" + errorObj +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeString(status);
        dest.writeString(message);
        // Written last, so the constructor must read it with createStringArrayList after the two
        // strings.
        dest.writeStringList(additional_errors);
    }


    public ArrayList<String> getAdditionalErrors() {
        return additional_errors;
    }

    public ErrorResponse.ErrorObj getErrorObj() {
        return errorObj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppResponse> CREATOR = new Creator<AppResponse>() {
        @Override
        public AppResponse createFromParcel(Parcel in) {
            return new AppResponse(in);
        }

        @Override
        public AppResponse[] newArray(int size) {
            return new AppResponse[size];
        }
    };

    public String getMessage() {
        return message;
    }
}
