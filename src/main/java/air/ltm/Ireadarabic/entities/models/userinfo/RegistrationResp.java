/*
 * Registration response whose "data" object holds a student id, a teacher id, a payload and a
 * registration key. The outer response and the nested Registration can each be written to a Parcel
 * and rebuilt through their CREATOR objects. The outer one writes the AppResponse part before the
 * nested object.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegistrationResp extends AppResponse implements Parcelable {
    @SerializedName("data")
    private Registration registeration;

    public RegistrationResp(Parcel in) {
        super(in);
        // Reads the AppResponse part first and the Registration second, mirroring writeToParcel.
        // The class loader lets readParcelable find Registration when it looks up its CREATOR.
        registeration = in.readParcelable(Registration.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calling super first keeps the write order equal to the read order in the parcel
        // constructor. Writing the Registration first would put its bytes where the constructor
        // reads the AppResponse part.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(registeration, flags);
    }

    public static final Creator<RegistrationResp> CREATOR = new Creator<RegistrationResp>() {
        @Override
        public RegistrationResp createFromParcel(Parcel in) {
            return new RegistrationResp(in);
        }

        @Override
        public RegistrationResp[] newArray(int size) {
            return new RegistrationResp[size];
        }
    };

    public Registration getRegistration() {
        return registeration;
    }

    public static class Registration implements Parcelable{


        @SerializedName("student_id")
        final private String student_id;
        @SerializedName("teacher_id")
        final private String teacher_id;
        @SerializedName("payload")
        final private String payload;
        @SerializedName("registration_key")
        final private String registration_key;

        public String getPayload() {
            return payload;
        }

        public String getRegistration_key() {
            return registration_key;
        }

        public String getStudent_id() {
            return student_id;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        /**
         * The four strings are read in the order writeToParcel writes them: student id, teacher
         * id, payload, key. Changing the order on one side only would, for example, place the
         * payload in teacher_id.
         */
        public Registration(Parcel in) {
            student_id = in.readString();
            teacher_id = in.readString();
            payload = in.readString();
            registration_key = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(student_id);
            dest.writeString(teacher_id);
            dest.writeString(payload);
            dest.writeString(registration_key);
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
