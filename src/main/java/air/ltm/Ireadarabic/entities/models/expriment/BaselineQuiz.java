/*
 * Baseline quiz record holding an id, a status and a URL. Gson maps it from JSON, Realm stores it,
 * and it is passed between Android components as a Parcelable.
 */
package air.ltm.Ireadarabic.entities.models.expriment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class BaselineQuiz extends RealmObject implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("baseline_status")
    public String baseline_status;
    @SerializedName("baseline_url")
    public String baseline_url;

    public String getId() {
        return id;
    }

    public String getBaseline_status() {
        return baseline_status;
    }

    public String getBaseline_url() {
        return baseline_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the three strings in a fixed order that the Parcel constructor must read back in
        // the same order; changing the order on either side swaps field values.
        parcel.writeString(id);
        parcel.writeString(baseline_status);
        parcel.writeString(baseline_url);
    }

    /**
     * Realm requires a public no-argument constructor.
     */
    public BaselineQuiz() {
    }

    public BaselineQuiz(Parcel parcel) {
        id = parcel.readString();
        baseline_status = parcel.readString();
        baseline_url = parcel.readString();
    }

    /**
     * Android rebuilds instances through CREATOR, which delegates to the Parcel constructor.
     */
    public static final Creator<BaselineQuiz> CREATOR = new Creator<BaselineQuiz>() {
        @Override
        public BaselineQuiz createFromParcel(Parcel parcel) {
            return new BaselineQuiz(parcel);
        }

        @Override
        public BaselineQuiz[] newArray(int i) {
            return new BaselineQuiz[i];
        }
    };
}
