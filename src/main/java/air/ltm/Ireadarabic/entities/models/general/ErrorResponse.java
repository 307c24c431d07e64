package air.ltm.Ireadarabic.entities.models.general;

import com.google.gson.annotations.SerializedName;

/**
 * The error part of a server reply.
 */
public final class ErrorResponse {

    private ErrorResponse() {
    }

    /** The "error" object of a reply: its code (for example "401") and message. */
    public static final class ErrorObj {
        @SerializedName("code")
        private String code;
        @SerializedName("message")
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "ErrorObj{code='" + code + "', message='" + message + "'}";
        }
    }
}
