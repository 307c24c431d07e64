/*
 * Models a server reply whose "data" key holds a list of student records, with the shared reply
 * fields handled by AppResponse. Gson fills the list from JSON, and each Student can also travel
 * between Android components as a Parcel. A Student is written and read field by field in one
 * fixed order. The outer class's Parcel constructor hands the parcel only to AppResponse, so the
 * student list is not rebuilt from a parcel and is null on an instance made that way.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Writing to a Parcel and describeContents come from AppResponse, since this class declares
 * neither, so whatever AppResponse writes is all that gets parcelled for the outer object.
 */
public class StudentProfileInfo extends AppResponse implements Parcelable {
    /**
     * Filled by Gson from the JSON array under "data". It stays null when that key is missing, and
     * this class never writes it to or reads it from a Parcel.
     */
    @SerializedName("data") private ArrayList<Student> student;

    /**
     * Reads only what the AppResponse parcel constructor consumes and leaves the student list
     * null, so an unparcelled instance carries no student data.
     */
    public StudentProfileInfo(Parcel in) {
        super(in);
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes are seen by every holder
     * of this object; the result may be null.
     */
    public ArrayList<Student> getStudent() {
        return student;
    }

    /**
     * One student record as sent by the server, flattened together with the teacher, grade, class
     * and school values from the same JSON object into 35 string fields.
     */
    public static class Student implements Parcelable {
        /**
         * Every field is a String, including values such as progress, stars and the timestamps. No
         * parsing or checking happens here, and a key absent from the JSON leaves its field null.
         */
        @SerializedName("student_id") private final String student_id;
        @SerializedName("level_id") private final String level_id;
        @SerializedName("class_id") private final String class_id;
        @SerializedName("school_id") private final String school_id;
        @SerializedName("student_login_name") private final String student_login_name;
        @SerializedName("student_first_name") private final String student_first_name;
        @SerializedName("student_last_name") private final String student_last_name;
        @SerializedName("student_gender") private final String student_gender;
        @SerializedName("student_dob") private final String student_dob;
        @SerializedName("student_status") private final String student_status;
        @SerializedName("student_country_of_residence") private final String student_country_of_residence;
        @SerializedName("student_nationality") private final String student_nationality;
        @SerializedName("student_address") private final String student_address;
        @SerializedName("student_email") private final String student_email;
        @SerializedName("student_mobile") private final String student_mobile;
        @SerializedName("student_last_login_ts") private final String student_last_login_ts;
        @SerializedName("student_preferred_lang") private final String student_preferred_lang;
        @SerializedName("student_mother_lang") private final String student_mother_lang;
        @SerializedName("student_progress") private final String student_progress;
        @SerializedName("student_stars") private final String student_stars;
        @SerializedName("student_avatar") private final String student_avatar;
        @SerializedName("student_expiry_account_ts") private final String student_expiry_account_ts;
        @SerializedName("student_notice_period") private final String student_notice_period;
        @SerializedName("teacher_id") private final String teacher_id;
        @SerializedName("grade_id") private final String grade_id;
        @SerializedName("grade_name") private final String grade_name;
        @SerializedName("teacher_name") private final String teacher_name;
        @SerializedName("teacher_is_individual_admin") private final String teacher_is_individual_admin;
        @SerializedName("teacher_is_school_admin") private final String teacher_is_school_admin;
        @SerializedName("teacher_status") private final String teacher_status;
        @SerializedName("school_name") private final String school_name;
        @SerializedName("school_status") private final String school_status;
        @SerializedName("avatar_url") private final String avatar_url;
        @SerializedName("new_avatar_head") private final String new_avatar_head;
        @SerializedName("new_avatar_full_body") private final String new_avatar_full_body;

        /**
         * Reads the 35 strings in exactly the order writeToParcel writes them. Parcel data carries
         * no field names, so adding, removing or reordering a line on one side without the same
         * change on the other shifts every later value into the wrong field. For example, swapping
         * the level_id and class_id reads here would put the class id into level_id.
         */
        public Student(Parcel in) {
            // readString gives back null where null was written, so missing values survive the
            // round trip as null.
            student_id = in.readString();
            level_id = in.readString();
            class_id = in.readString();
            school_id = in.readString();
            student_login_name = in.readString();
            student_first_name = in.readString();
            student_last_name = in.readString();
            student_gender = in.readString();
            student_dob = in.readString();
            student_status = in.readString();
            student_country_of_residence = in.readString();
            student_nationality = in.readString();
            student_address = in.readString();
            student_email = in.readString();
            student_mobile = in.readString();
            student_last_login_ts = in.readString();
            student_preferred_lang = in.readString();
            student_mother_lang = in.readString();
            student_progress = in.readString();
            student_stars = in.readString();
            student_avatar = in.readString();
            student_expiry_account_ts = in.readString();
            student_notice_period = in.readString();
            // The remaining values come from the teacher, grade and school keys of the same record
            // and follow the same ordering rule as the student fields above.
            teacher_id = in.readString();
            grade_id = in.readString();
            grade_name = in.readString();
            teacher_name = in.readString();
            teacher_is_individual_admin = in.readString();
            teacher_is_school_admin = in.readString();
            teacher_status = in.readString();
            school_name = in.readString();
            school_status = in.readString();
            avatar_url = in.readString();
            new_avatar_head = in.readString();
            new_avatar_full_body = in.readString();
        }

        /**
         * Accessors hand back the stored strings unchanged; any of them may be null if the server
         * omitted the key or a null was parcelled.
         */
        public String getLevel_id() {
            return level_id;
        }

        public String getSchool_id() {
            return school_id;
        }

        public String getStudent_id() {
            return student_id;
        }

        public String getStudent_login_name() {
            return student_login_name;
        }

        public String getStudent_first_name() {
            return student_first_name;
        }

        public String getStudent_last_name() {
            return student_last_name;
        }

        public String getStudent_gender() {
            return student_gender;
        }

        public String getStudent_dob() {
            return student_dob;
        }

        public String getStudent_status() {
            return student_status;
        }

        public String getStudent_country_of_residence() {
            return student_country_of_residence;
        }

        public String getStudent_nationality() {
            return student_nationality;
        }

        public String getStudent_address() {
            return student_address;
        }

        public String getStudent_email() {
            return student_email;
        }

        public String getStudent_mobile() {
            return student_mobile;
        }

        public String getStudent_last_login_ts() {
            return student_last_login_ts;
        }

        public String getStudent_preferred_lang() {
            return student_preferred_lang;
        }

        public String getStudent_mother_lang() {
            return student_mother_lang;
        }

        public String getStudent_progress() {
            return student_progress;
        }

        public String getStudent_stars() {
            return student_stars;
        }

        public String getStudent_avatar() {
            return student_avatar;
        }

        public String getStudent_expiry_account_ts() {
            return student_expiry_account_ts;
        }

        public String getStudent_notice_period() {
            return student_notice_period;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_is_individual_admin() {
            return teacher_is_individual_admin;
        }

        public String getTeacher_is_school_admin() {
            return teacher_is_school_admin;
        }

        public String getTeacher_status() {
            return teacher_status;
        }

        public String getSchool_status() {
            return school_status;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getNew_avatar_head() {
            return new_avatar_head;
        }

        public String getNew_avatar_full_body() {
            return new_avatar_full_body;
        }

        /**
         * Writes all 35 fields in the same order the Parcel constructor reads them; flags is not
         * used because every value is a plain string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(student_id);
            dest.writeString(level_id);
            dest.writeString(class_id);
            dest.writeString(school_id);
            dest.writeString(student_login_name);
            dest.writeString(student_first_name);
            dest.writeString(student_last_name);
            dest.writeString(student_gender);
            dest.writeString(student_dob);
            dest.writeString(student_status);
            dest.writeString(student_country_of_residence);
            dest.writeString(student_nationality);
            dest.writeString(student_address);
            dest.writeString(student_email);
            dest.writeString(student_mobile);
            dest.writeString(student_last_login_ts);
            dest.writeString(student_preferred_lang);
            dest.writeString(student_mother_lang);
            dest.writeString(student_progress);
            dest.writeString(student_stars);
            dest.writeString(student_avatar);
            dest.writeString(student_expiry_account_ts);
            dest.writeString(student_notice_period);
            dest.writeString(teacher_id);
            dest.writeString(grade_id);
            dest.writeString(grade_name);
            dest.writeString(teacher_name);
            dest.writeString(teacher_is_individual_admin);
            dest.writeString(teacher_is_school_admin);
            dest.writeString(teacher_status);
            dest.writeString(school_name);
            dest.writeString(school_status);
            dest.writeString(avatar_url);
            dest.writeString(new_avatar_head);
            dest.writeString(new_avatar_full_body);
        }

        /**
         * Android finds this public static CREATOR field by name when unparcelling a Student, so
         * its name and type must stay as they are.
         */
        public static final Parcelable.Creator<Student> CREATOR = new Parcelable.Creator<Student>() {
            @Override
            public Student createFromParcel(Parcel parcel) {
                return new Student(parcel);
            }

            @Override
            public Student[] newArray(int size) {
                // Returns an array of nulls for the framework to fill.
                return new Student[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because only strings, and no file descriptors, are written into the
            // parcel.
            return 0;
        }
    }
}
