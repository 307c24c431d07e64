/*
 * Carries one ShowAssignmentsPopup in its data field alongside the AppResponse fields.
 */
package air.ltm.Ireadarabic.entities.models.ai;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

public final class ShowAssignmentsPopupResp extends AppResponse {
    private ShowAssignmentsPopup data;

    /**
     * Only the superclass reads the parcel, so data stays null until setData is called or a parser
     * fills it.
     */
    public ShowAssignmentsPopupResp(Parcel in) {
        super(in);
    }

    public final ShowAssignmentsPopup getData() {
        return data;
    }

    public final void setData(ShowAssignmentsPopup showAssignmentsPopup) {
        this.data = showAssignmentsPopup;
    }
}
