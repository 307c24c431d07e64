package air.ltm.Ireadarabic.entities.models.purchase;

import com.google.gson.annotations.SerializedName;

/**
 * The payload the server issues for a purchase; it travels with the purchase to the store and back
 * for checking.
 */
public class Payload {
    @SerializedName("payload")
    private String payload;

    public String getPayload() {
        return payload;
    }
}
