/*
 * Gson response wrapper whose JSON "data" object is parsed into an EnrichmentContent and read
 * through getEnrichmentContent; the Parcel constructor passes straight to AppResponse.
 */
package air.ltm.Ireadarabic.entities.models.enrichment;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class EnrichmentContentResp extends AppResponse {
    @SerializedName("data")
    private EnrichmentContent enrichmentContent;

    public EnrichmentContentResp(Parcel source) {
        super(source);
    }

    public final EnrichmentContent getEnrichmentContent() {
        return enrichmentContent;
    }
}
