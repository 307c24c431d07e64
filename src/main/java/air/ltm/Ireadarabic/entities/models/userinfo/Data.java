/*
 * Holds the string sent under the JSON key "success", read through getSuccess.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import com.google.gson.annotations.SerializedName;

 public final class Data {
     @SerializedName("success")
    private String success;

    public final String getSuccess() {

        return this.success;
    }
}
