/*
 * Maps a profile response whose "data" array holds student records. Each record becomes the static
 * nested Student, with thirty-three string fields covering the student, their teacher, grade and
 * school. Each record can move between Android components as a Parcelable, whose constructor and
 * writeToParcel handle the same fields in the same order. Every value, including dates,
 * timestamps, counts and flags, is kept as the raw string, so callers parse or compare the text
 * themselves.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StudentProfileInfo extends AppResponse {
    public StudentProfileInfo(Parcel source) {
        super(source);
    }

    /**
     * Mapped from the "data" key as a list of the nested Student type defined below. An empty JSON
     * array gives an empty list.
     */
    @SerializedName("data")
    private ArrayList<Student> student;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * everyone holding this response.
     */
    public ArrayList<Student> getStudent() {
        return student;
    }

    /**
     * This inner class is named Student, so within this file the name means it and not the Student
     * response class in the same package. Because it is static, instances hold no reference to
     * an enclosing StudentProfileInfo.
     */
    public static class Student implements Parcelable {

        /**
         * Ids are strings, so matching them against ids in other models is a text comparison. For
         * example, "7" and "07" do not match.
         */
        @SerializedName("student_id")
        private final String student_id;
        @SerializedName("level_id")
        private final String level_id;
        @SerializedName("class_id")
        private final String class_id;
        @SerializedName("school_id")
        private final String school_id;
        /**
         * The login name and the first and last names are kept as separate fields. Nothing here
         * joins them into a display name.
         */
        @SerializedName("student_login_name")
        private final String student_login_name;
        @SerializedName("student_first_name")
        private final String student_first_name;
        @SerializedName("student_last_name")
        private final String student_last_name;
        @SerializedName("student_gender")
        private final String student_gender;
        /**
         * student_dob and every field ending in _ts are stored as received, with no date parsing
         * or time zone handling in this class.
         */
        @SerializedName("student_dob")
        private final String student_dob;
        @SerializedName("student_status")
        private final String student_status;
        @SerializedName("student_country_of_residence")
        private final String student_country_of_residence;
        @SerializedName("student_nationality")
        private final String student_nationality;
        @SerializedName("student_address")
        private final String student_address;
        @SerializedName("student_email")
        private final String student_email;
        @SerializedName("student_mobile")
        private final String student_mobile;
        @SerializedName("student_last_login_ts")
        private final String student_last_login_ts;
        @SerializedName("student_preferred_lang")
        private final String student_preferred_lang;
        @SerializedName("student_mother_lang")
        private final String student_mother_lang;
        /**
         * Progress and stars arrive as strings. Numeric use needs parsing and a plan for null or
         * non-numeric text.
         */
        @SerializedName("student_progress")
        private final String student_progress;
        @SerializedName("student_stars")
        private final String student_stars;
        /**
         * There are two avatar values, student_avatar and avatar_url, each mapped from its own
         * key. Neither is derived from the other.
         */
        @SerializedName("student_avatar")
        private final String student_avatar;
        @SerializedName("student_expiry_account_ts")
        private final String student_expiry_account_ts;
        @SerializedName("student_notice_period")
        private final String student_notice_period;
        /**
         * The fields from teacher_id onward describe the student's teacher, grade and school. They
         * are flattened into the same record rather than held as nested objects.
         */
        @SerializedName("teacher_id")
        private final String teacher_id;
        @SerializedName("grade_id")
        private final String grade_id;
        @SerializedName("grade_name")
        private final String grade_name;
        @SerializedName("teacher_name")
        private final String teacher_name;
        /**
         * The admin and status flags are strings, so their meaning depends on the exact text in
         * the JSON.
         */
        @SerializedName("teacher_is_individual_admin")
        private final String teacher_is_individual_admin;
        @SerializedName("teacher_is_school_admin")
        private final String teacher_is_school_admin;
        @SerializedName("teacher_status")
        private final String teacher_status;
        @SerializedName("school_name")
        private final String school_name;
        @SerializedName("school_status")
        private final String school_status;
        @SerializedName("avatar_url")
        private final String avatar_url;

        /**
         * Reads all thirty-three strings in the order writeToParcel writes them, from student_id
         * to avatar_url. If a field is added, removed or moved on one side only, every later value
         * shifts into the wrong field, for example the teacher name ending up in grade_name.
         */
        public Student(Parcel in) {
            this.student_id = in.readString();
            this.level_id = in.readString();
            this.class_id = in.readString();
            this.school_id = in.readString();
            this.student_login_name = in.readString();
            this.student_first_name = in.readString();
            this.student_last_name = in.readString();
            this.student_gender = in.readString();
            this.student_dob = in.readString();
            this.student_status = in.readString();
            this.student_country_of_residence = in.readString();
            this.student_nationality = in.readString();
            this.student_address = in.readString();
            this.student_email = in.readString();
            this.student_mobile = in.readString();
            this.student_last_login_ts = in.readString();
            this.student_preferred_lang = in.readString();
            this.student_mother_lang = in.readString();
            this.student_progress = in.readString();
            this.student_stars = in.readString();
            this.student_avatar = in.readString();
            this.student_expiry_account_ts = in.readString();
            this.student_notice_period = in.readString();
            this.teacher_id = in.readString();
            this.grade_id = in.readString();
            this.grade_name = in.readString();
            this.teacher_name = in.readString();
            this.teacher_is_individual_admin = in.readString();
            this.teacher_is_school_admin = in.readString();
            this.teacher_status = in.readString();
            this.school_name = in.readString();
            this.school_status = in.readString();
            this.avatar_url = in.readString();
        }

        /**
         * Android rebuilds each record through this creator, which calls the Parcel constructor.
         * newArray only allocates an empty array of the requested size.
         */
        public static final Creator<Student> CREATOR = new Creator<Student>() {
            @Override
            public Student createFromParcel(Parcel in) {
                return new Student(in);
            }

            @Override
            public Student[] newArray(int size) {
                return new Student[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the same order the constructor reads. Parcel.writeString accepts null, so
            // values missing from the JSON come back as null.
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
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The getters return the stored strings unchanged. There are no setters and the fields are
         * final, so a record cannot be altered after it is built.
         */
        public String getAvatar_url() {
            return avatar_url;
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

        public String getLevel_id() {
            return level_id;
        }

        public String getSchool_id() {
            return school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getSchool_status() {
            return school_status;
        }

        public String getStudent_address() {
            return student_address;
        }

        public String getStudent_avatar() {
            return student_avatar;
        }

        public String getStudent_country_of_residence() {
            return student_country_of_residence;
        }

        public String getStudent_dob() {
            return student_dob;
        }

        public String getStudent_email() {
            return student_email;
        }

        public String getStudent_expiry_account_ts() {
            return student_expiry_account_ts;
        }

        public String getStudent_first_name() {
            return student_first_name;
        }

        public String getStudent_gender() {
            return student_gender;
        }

        public String getStudent_id() {
            return student_id;
        }

        public String getStudent_last_login_ts() {
            return student_last_login_ts;
        }

        public String getStudent_last_name() {
            return student_last_name;
        }

        public String getStudent_login_name() {
            return student_login_name;
        }

        public String getStudent_mobile() {
            return student_mobile;
        }

        public String getStudent_mother_lang() {
            return student_mother_lang;
        }

        public String getStudent_nationality() {
            return student_nationality;
        }

        public String getStudent_notice_period() {
            return student_notice_period;
        }

        public String getStudent_preferred_lang() {
            return student_preferred_lang;
        }

        public String getStudent_progress() {
            return student_progress;
        }

        public String getStudent_stars() {
            return student_stars;
        }

        public String getStudent_status() {
            return student_status;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getTeacher_is_individual_admin() {
            return teacher_is_individual_admin;
        }

        public String getTeacher_is_school_admin() {
            return teacher_is_school_admin;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_status() {
            return teacher_status;
        }
    }

}
