/*
 * Gson response wrapper whose JSON "data" object becomes an EnrichmentLevels, read through
 * getEnrichmentLevels; the Parcel constructor only delegates to AppResponse.
 */
package air.ltm.Ireadarabic.entities.models.enrichment;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class EnrichmentLevelsResp extends AppResponse {
    @SerializedName("data")
    private EnrichmentLevels enrichmentLevels;

    public EnrichmentLevelsResp(Parcel source) {
        super(source);
    }

    public final EnrichmentLevels getEnrichmentLevels() {
        return enrichmentLevels;
    }
}
