/*
 * Response envelope whose data object holds a new_stars string, and which can travel through a
 * Parcel. The parcel holds the outer AppResponse fields, a 1 or 0 byte for whether data exists,
 * then the inner object's own AppResponse fields followed by new_stars. The constructor reads that
 * sequence back.
 */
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

    /**
     * When the presence byte is 0 nothing more is read and data stays null.
     */
    public UnlockGames(Parcel in) {
        super(in);
        if (in.readByte() != 0) {
            data = new data(in);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (data != null ? 1 : 0));
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
    }

    public static final Parcelable.Creator<UnlockGames> CREATOR = new Parcelable.Creator<UnlockGames>() {
        @Override
        public UnlockGames createFromParcel(Parcel in) {
            return new UnlockGames(in);
        }

        @Override
        public UnlockGames[] newArray(int size) {
            return new UnlockGames[size];
        }
    };

    /**
     * The type shares its name with the field. Java resolves each use by context, so
     * data.writeToParcel above calls the method on the field's instance.
     */
    public class data extends AppResponse implements Parcelable {

        @SerializedName("new_stars")
        private String new_stars;

        /**
         * Being an inner class, it is created through the enclosing UnlockGames. It reads its
         * AppResponse part before new_stars, mirroring writeToParcel.
         */
        public data(Parcel in) {
            super(in);
            new_stars = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(new_stars);
        }

        /**
         * Returns new_stars, the only value this class adds, whatever the method name suggests.
         */
        public String getPage_number() {
            return new_stars;
        }
    }
}
