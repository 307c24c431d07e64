package air.ltm.Ireadarabic.entities.models.reports;

import com.google.gson.annotations.SerializedName;

/**
 * Totals of a student's report: active days and the number of books read, listened to, quizzes,
 * worksheets and recordings. Each total arrives as a string.
 */
public final class ReportStatistics {
    @SerializedName("day_count")
    private String day_count;
    @SerializedName("total_read_book")
    private String total_read_book;
    @SerializedName("total_listen_book")
    private String total_listen_book;
    @SerializedName("total_quizzes")
    private String total_quizzes;
    @SerializedName("total_worksheet")
    private String total_worksheet;
    @SerializedName("total_recording")
    private String total_recording;

    public String getDay_count() {
        return day_count;
    }

    public String getTotal_read_book() {
        return total_read_book;
    }

    public String getTotal_listen_book() {
        return total_listen_book;
    }

    public String getTotal_quizzes() {
        return total_quizzes;
    }

    public String getTotal_worksheet() {
        return total_worksheet;
    }

    public String getTotal_recording() {
        return total_recording;
    }
}
