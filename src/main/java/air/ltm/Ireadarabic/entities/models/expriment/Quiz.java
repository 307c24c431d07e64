/*
 * Quiz record holding an id, a status and a URL. Gson fills it from JSON, Realm persists it, and
 * it travels between components as a Parcelable.
 */
package air.ltm.Ireadarabic.entities.models.expriment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Quiz extends RealmObject implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("endline_status")
    public String quiz_status;
    @SerializedName("endline_url")
    public String quiz_url;

    public String getId() {
        return id;
    }

    public String getQuiz_status() {
        return quiz_status;
    }

    public String getQuiz_url() {
        return quiz_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the three strings in a fixed order that the Parcel constructor must read back
        // identically; changing either order swaps field values.
        parcel.writeString(id);
        parcel.writeString(quiz_status);
        parcel.writeString(quiz_url);
    }

    /**
     * Realm requires a public no-argument constructor.
     */
    public Quiz() {
    }

    public Quiz(Parcel parcel) {
        id = parcel.readString();
        quiz_status = parcel.readString();
        quiz_url = parcel.readString();
    }

    /**
     * Android rebuilds instances through CREATOR, which delegates to the Parcel constructor.
     */
    public static final Creator<Quiz> CREATOR = new Creator<Quiz>() {
        @Override
        public Quiz createFromParcel(Parcel parcel) {
            return new Quiz(parcel);
        }

        @Override
        public Quiz[] newArray(int i) {
            return new Quiz[i];
        }
    };
}
