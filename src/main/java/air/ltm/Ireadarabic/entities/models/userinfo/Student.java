/*
 * Response carrying a user token, a third-party token and student details under "data", each
 * mapped by Gson from its JSON key. The parcel goes only to AppResponse, so these fields start
 * null. They are filled by deserialization or by the two token setters.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Student extends AppResponse implements Parcelable{


    @SerializedName("token")
    private String userToken;

    @SerializedName("data")
    private IRAStudentInfoDB IRAStudentInfoDB;


    @SerializedName("third_party_token")
    private String third_party_token;

    public Student(Parcel in) {
        super(in);
    }

    public IRAStudentInfoDB getIRAStudentInfoDB() {
        return IRAStudentInfoDB;
    }


    public String getThird_party_token() {
        return third_party_token;
    }

    public String getUserToken() {
        return userToken;
    }


    public void setThird_party_token(String third_party_token) {
        this.third_party_token = third_party_token;
    }


    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
