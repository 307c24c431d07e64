/*
 * Maps a reports payload made of a "total_count" object and a "progress_history" list of
 * ProgressHistory entries. TotalCounts holds the read, quiz and listen counts. Both classes expose
 * values only through getters, and no code here assigns the fields.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReportsList implements Parcelable {

    @SerializedName("total_count")
    private TotalCounts total_count;

    @SerializedName("progress_history")
    private ArrayList<ProgressHistory> progress_history;

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<ProgressHistory> getProgress_history() {
        return progress_history;
    }

    public TotalCounts getTotal_count() {
        return total_count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * TotalCounts is an inner, non-static class, so building one with a normal constructor call
     * needs an enclosing ReportsList instance.
     */
    public class TotalCounts implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
        /**
         * The counts are held as strings, so any arithmetic on them needs parsing first.
         */
        @SerializedName("read")
        private String read;
        @SerializedName("quiz")
        private String quiz;
        @SerializedName("listen")
        private String listen;

        public String getRead() {
            return read;
        }

        public String getQuiz() {
            return quiz;
        }

        public String getListen() {
            return listen;
        }
    }
}
