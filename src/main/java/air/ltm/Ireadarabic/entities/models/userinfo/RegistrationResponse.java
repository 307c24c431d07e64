/*
 * Registration response whose "data" object holds a student id, a login name and a signature. The
 * nested Registration travels through a Parcel with its own CREATOR, while the outer response
 * passes its parcel only to AppResponse, so the nested object is null on that path.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse extends AppResponse implements Parcelable {
    @SerializedName("data")
    private Registration registeration;

    public RegistrationResponse(Parcel in) {
        super(in);
    }

    public Registration getRegistration() {
        return registeration;
    }

    public static class Registration implements Parcelable{


        @SerializedName("student_id")
        final private String student_id;
        @SerializedName("login_name")
        final private String login_name;
        @SerializedName("signature")
        final private String signature;

        /**
         * getPayload returns the signature field and getTeacher_id returns the login_name field,
         * so callers receive those values under these getter names.
         */
        public String getPayload() {
            return signature;
        }

        public String getStudent_id() {
            return student_id;
        }

        public String getTeacher_id() {
            return login_name;
        }

        /**
         * Reads student id, login name and signature in the same order writeToParcel writes them.
         */
        public Registration(Parcel in) {
            student_id = in.readString();
            login_name = in.readString();
            signature = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(student_id);
            dest.writeString(login_name);
            dest.writeString(signature);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Registration> CREATOR = new Creator<Registration>() {
            @Override
            public Registration createFromParcel(Parcel in) {
                return new Registration(in);
            }

            @Override
            public Registration[] newArray(int size) {
                return new Registration[size];
            }
        };
    }
}
