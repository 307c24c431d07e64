/*
 * Gson response wrapper whose JSON "data" object is parsed into a PendingEnrichment and read
 * through getPendingEnrichmentData; the Parcel constructor only delegates to AppResponse.
 */
package air.ltm.Ireadarabic.entities.models.enrichment;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class EnrichmentPendingInLevelResp extends AppResponse {
    @SerializedName("data")
    private PendingEnrichment pendingEnrichmentData;

    public EnrichmentPendingInLevelResp(Parcel source) {
        super(source);
    }

    public final PendingEnrichment getPendingEnrichmentData() {
        return pendingEnrichmentData;
    }
}
