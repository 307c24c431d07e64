/*
 * Maps a response whose "data" object is a ReportsList of totals and progress history, which
 * getReportsList returns. The Parcel goes straight to AppResponse.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class StudentReports extends AppResponse {
    public StudentReports(Parcel source) {
        super(source);
    }

    @SerializedName("data")
    private ReportsList reportsList;

    public ReportsList getReportsList() {
        return reportsList;
    }
}
