package air.ltm.Ireadarabic.entities.models.game;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UnlockGames extends AppResponse implements Parcelable {

    @SerializedName("data")
    private data data;

    public data getData() {
        return data;
    }

    public UnlockGames(Parcel in) {
        super(in);
    }

    /**
     * Holds the JSON "data" object of an unlock reply.
     */
    public class data extends AppResponse implements Parcelable {

        @SerializedName("new_stars")
        private String new_stars;

        public data(Parcel in) {
            super(in);
        }

        /**
         * Despite its name, this returns new_stars, still as a string.
         */
        public String getPage_number() {
            return new_stars;
        }
    }
}
