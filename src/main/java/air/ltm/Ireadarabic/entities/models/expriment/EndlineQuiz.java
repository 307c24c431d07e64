/*
 * Endline quiz record holding an id, a status and a URL. Gson maps it from JSON, Realm persists
 * it, and it travels between Android components as a Parcelable.
 */
package air.ltm.Ireadarabic.entities.models.expriment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class EndlineQuiz extends RealmObject implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("endline_status")
    public String endline_status;
    @SerializedName("endline_url")
    public String endline_url;

    public String getId() {
        return id;
    }

    public String getEndline_status() {
        return endline_status;
    }

    public String getEndline_url() {
        return endline_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the three strings in a fixed order that the Parcel constructor must read back
        // identically; changing the order on either side swaps field values.
        parcel.writeString(id);
        parcel.writeString(endline_status);
        parcel.writeString(endline_url);
    }

    /**
     * Realm requires a public no-argument constructor.
     */
    public EndlineQuiz() {
    }

    public EndlineQuiz(Parcel parcel) {
        id = parcel.readString();
        endline_status = parcel.readString();
        endline_url = parcel.readString();
    }

    /**
     * Android rebuilds instances through CREATOR, which delegates to the Parcel constructor.
     */
    public static final Creator<EndlineQuiz> CREATOR = new Creator<EndlineQuiz>() {
        @Override
        public EndlineQuiz createFromParcel(Parcel parcel) {
            return new EndlineQuiz(parcel);
        }

        @Override
        public EndlineQuiz[] newArray(int i) {
            return new EndlineQuiz[i];
        }
    };
}
