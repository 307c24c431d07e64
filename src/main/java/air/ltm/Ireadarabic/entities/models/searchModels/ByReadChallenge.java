/*
 * One reading-challenge entry of three strings: id, name and image. Gson fills it from JSON;
 * writeToParcel and the Parcel constructor move the same three values in the same order, and
 * CREATOR wraps that constructor.
 */
package air.ltm.Ireadarabic.entities.models.searchModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ByReadChallenge implements SearchBy, Parcelable {
    @SerializedName("challenge_id")
    private final String challenge_id;
    @SerializedName("challenge_name")
    private final String challenge_name;
    @SerializedName("image")
    private final String image;

    /**
     * Order must match writeToParcel; swapping two reads would, for example, put the name into
     * challenge_id.
     */
    public ByReadChallenge(Parcel in) {
        challenge_id = in.readString();
        challenge_name = in.readString();
        image = in.readString();
    }

    public String getChallenge_id() {
        return challenge_id;
    }

    public String getChallenge_name() {
        return challenge_name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(challenge_id);
        dest.writeString(challenge_name);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * SearchChallanges hands this CREATOR to createTypedArrayList, so every list element is
     * rebuilt through the Parcel constructor.
     */
    public static final Creator<ByReadChallenge> CREATOR = new Creator<ByReadChallenge>() {
        @Override
        public ByReadChallenge createFromParcel(Parcel in) {
            return new ByReadChallenge(in);
        }

        @Override
        public ByReadChallenge[] newArray(int size) {
            return new ByReadChallenge[size];
        }
    };



}
