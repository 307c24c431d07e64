/*
 * Holds the paging fields that Gson reads from a list payload: domain, page number, serving URL
 * and total row count. All four are kept as strings exactly as they arrive.
 */
package air.ltm.Ireadarabic.entities.models.filters;

import com.google.gson.annotations.SerializedName;

/**
 * Gson also fills superclass fields, so a subclass such as EnrichmentlevelsList reads these four
 * keys from the same JSON object as its own list.
 */
public class BaseContentData {

    @SerializedName("domain")
    private String domain;

    @SerializedName("page_number")
    private String page_number ;

    @SerializedName("serving_url")
    private String serving_url;

    @SerializedName("total_rows")
    private String total_rows;

    public final String getDomain() {
        return domain;
    }

    public final String getPage_number() {
        return page_number;
    }

    public final String getServing_url() {
        return serving_url;
    }

    public final String getTotal_rows() {
        return total_rows;
    }
}
