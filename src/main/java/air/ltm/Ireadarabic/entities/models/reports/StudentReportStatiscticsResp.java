/*
 * AppResponse whose JSON "data" object is parsed by Gson into ReportStatistics and exposed through
 * getReportStatistics.
 */
package air.ltm.Ireadarabic.entities.models.reports;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class StudentReportStatiscticsResp extends AppResponse {

    @SerializedName("data")
    private ReportStatistics reportStatistics;

    /**
     * Only AppResponse's fields come from the Parcel; reportStatistics stays null on this path.
     */
    public StudentReportStatiscticsResp(Parcel in) {
        super(in);
    }

    public final ReportStatistics getReportStatistics() {
        return reportStatistics;
    }
}
