/*
 * Pairs a response's top-level "token" string with its "data" object, which is read as
 * IRAStudentInfoDB. Among the shown methods, only the token can be replaced later, through
 * setUserToken.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class Student extends AppResponse {
    @SerializedName("token")
    private String userToken;

    public Student(Parcel source) {
        super(source);
    }

    @SerializedName("data")
    private IRAStudentInfoDB IRAStudentInfoDB;

    public IRAStudentInfoDB getIRAStudentInfoDB() {
        return IRAStudentInfoDB;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
