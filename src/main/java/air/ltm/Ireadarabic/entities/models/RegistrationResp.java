/*
 * Maps a registration reply whose "data" object is read into the nested Registration, which holds
 * four strings: student_id, teacher_id, payload and registration_key. Registration can move
 * between Android components as a Parcelable. The outer class passes its Parcel to AppResponse and
 * reads nothing more from it.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegistrationResp extends AppResponse {
    /**
     * Mapped from the JSON key "data". No code in this class assigns it, and getRegistration
     * returns it unchanged.
     */
    @SerializedName("data")
    private Registration registeration;

    public RegistrationResp(Parcel source) {
        super(source);
    }

    public RegistrationResp.Registration getRegistration() {
        return this.registeration;
    }

    public static class Registration implements Parcelable {
        /**
         * Android finds this field by the name CREATOR when it rebuilds a Registration, and
         * createFromParcel hands the Parcel to the Parcel constructor.
         */
        public static final Creator<RegistrationResp.Registration> CREATOR =
                new Creator<RegistrationResp.Registration>() {
                    @Override
                    public RegistrationResp.Registration createFromParcel(Parcel in) {
                        return new RegistrationResp.Registration(in);
                    }

                    @Override
                    public RegistrationResp.Registration[] newArray(int size) {
                        return new RegistrationResp.Registration[size];
                    }
                };
        @SerializedName("student_id")
        private final String student_id;
        @SerializedName("teacher_id")
        private final String teacher_id;
        @SerializedName("payload")
        private final String payload;
        @SerializedName("registration_key")
        private final String registration_key;

        /**
         * Reads the four strings in the order writeToParcel writes them: student_id, teacher_id,
         * payload, registration_key. If one side is reordered and the other is not, every value
         * shifts into the wrong field.
         */
        public Registration(Parcel in) {
            this.student_id = in.readString();
            this.teacher_id = in.readString();
            this.payload = in.readString();
            this.registration_key = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.student_id);
            dest.writeString(this.teacher_id);
            dest.writeString(this.payload);
            dest.writeString(this.registration_key);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getStudent_id() {
            return this.student_id;
        }

        public String getTeacher_id() {
            return this.teacher_id;
        }

        public String getPayload() {
            return this.payload;
        }

        public String getRegistration_key() {
            return this.registration_key;
        }
    }
}
