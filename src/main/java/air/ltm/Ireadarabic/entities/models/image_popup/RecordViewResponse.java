package air.ltm.Ireadarabic.entities.models.image_popup;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

/**
 * Reply to recording that a popup was seen or dismissed; it carries only the common fields.
 */
public final class RecordViewResponse extends AppResponse {
    public RecordViewResponse(Parcel in) {
        super(in);
    }
}
