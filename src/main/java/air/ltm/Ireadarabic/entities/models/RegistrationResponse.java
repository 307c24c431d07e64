/*
 * Maps a registration reply whose "data" object holds student_id, login_name and signature strings
 * into the nested Parcelable Registration, which getRegistration returns. Two of its getters have
 * names that differ from the keys whose values they return.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse extends AppResponse {

    @SerializedName("data")
    private Registration registeration;

    public RegistrationResponse(Parcel source) {
        super(source);
    }

    public Registration getRegistration() {
        return registeration;
    }

    public static class Registration implements Parcelable {


        @SerializedName("student_id")
        private final String student_id;

        @SerializedName("login_name")
        private final String login_name;
        @SerializedName("signature")
        private final String signature;

        /**
         * Reads student_id, login_name and signature in the order writeToParcel writes them. Both
         * methods must change together.
         */
        public Registration(Parcel in) {
            this.student_id = in.readString();
            this.login_name = in.readString();
            this.signature = in.readString();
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

        public String getStudent_id() {
            return student_id;
        }

        /**
         * Returns login_name, the value read from the "login_name" key. There is no separate
         * teacher id field.
         */
        public String getTeacher_id() {
            return login_name;
        }

        /**
         * Returns signature, the value read from the "signature" key.
         */
        public String getPayload() {
            return signature;
        }
    }
}
