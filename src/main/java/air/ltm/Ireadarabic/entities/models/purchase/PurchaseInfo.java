package air.ltm.Ireadarabic.entities.models.purchase;

import com.google.gson.annotations.SerializedName;

/**
 * The purchase the server already holds for a device: the account it was made for.
 */
public class PurchaseInfo {
    @SerializedName("login_name")
    private String login_name;

    public String getLogin_name() {
        return login_name;
    }
}
