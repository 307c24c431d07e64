package air.ltm.Ireadarabic.entities.models.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Common envelope of server replies, filled by Gson from the JSON keys below and passed between
 * Android components as a Parcelable.
 */
public class AppResponse implements Parcelable {

    @SerializedName("flag")
    private final boolean isSuccess;
    @SerializedName("status")
    private final String status;
    @SerializedName("message")
    private final String message;
    @SerializedName("additional_errors")
    private final ArrayList<String> additional_errors;
    @SerializedName("error")
    private ErrorResponse.ErrorObj errorObj;

    /**
     * Reads the fields in the order writeToParcel writes them: flag byte, status, message, then
     * the error list, then the error object as JSON. A change on one side must be mirrored on the other.
     */
    public AppResponse(Parcel in) {
        // A boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        // Responses that Gson builds (LevelExamResponse, BookFilterResp) pass no Parcel: Gson fills the fields.
        isSuccess = in != null && in.readByte() != 0;
        status = in != null ? in.readString() : null;
        message = in != null ? in.readString() : null;
        additional_errors = in != null ? in.createStringArrayList() : null;
        errorObj = in != null ? new Gson().fromJson(in.readString(), ErrorResponse.ErrorObj.class) : null;
    }

    public ArrayList<String> getAdditionalErrors() {
        return additional_errors;
    }

    public ErrorResponse.ErrorObj getErrorObj() {
        return errorObj;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return isSuccess;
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeString(status);
        dest.writeString(message);
        dest.writeStringList(additional_errors);
        dest.writeString(errorObj != null ? new Gson().toJson(errorObj) : null);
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
}
