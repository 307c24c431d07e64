/*
 * Response to a worksheet progress update that carries only what AppResponse reads and has no data
 * field of its own.
 */
package air.ltm.Ireadarabic.entities.models.enrichment;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

public final class EnrichmentWorksheetUpdateProgressResp extends AppResponse {
    public EnrichmentWorksheetUpdateProgressResp(Parcel source) {
        super(source);
    }
}
