/*
 * Holds the PopupItem list taken from the "popups" JSON member. The getter returns the same list
 * reference the constructor received, without copying it.
 */
package air.ltm.Ireadarabic.entities.models.image_popup;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ActivePopupsData {

    @SerializedName("popups")
    private final ArrayList<PopupItem> popups;


    public ActivePopupsData(ArrayList<PopupItem> popups) {
        this.popups = popups;
    }

    public ArrayList<PopupItem> getPopups() {
        return popups;
    }

}
