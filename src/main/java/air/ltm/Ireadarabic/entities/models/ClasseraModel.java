/*
 * Holds a token, a user id and a student id as strings. Gson's @SerializedName binds them to the
 * JSON keys token, user_id and student_id, and the class adds plain accessors and a toString.
 */
package air.ltm.Ireadarabic.entities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClasseraModel {

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("user_id")
    @Expose
    private String user_id;

    @SerializedName("student_id")
    @Expose
    private String student_id;

    public String getStudent_id() {
        return student_id;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null token prints as token='null'.
        return "ClasseraModel{" +
                "token='" + token + '\'' +
                ", user_id='" + user_id + '\'' +
                ", student_id='" + student_id + '\'' +
                '}';
    }
}
