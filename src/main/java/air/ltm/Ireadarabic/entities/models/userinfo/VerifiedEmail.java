/*
 * Models a reply whose "data" object carries a single "verified" string, with the common reply
 * fields handled by AppResponse. Gson fills data from JSON. The Parcel constructor passes the
 * parcel to AppResponse only, so data is null on an instance rebuilt that way, while the nested
 * Data parcels its one string on its own.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VerifiedEmail extends AppResponse implements Parcelable {
    @SerializedName("data") private Data data;

    public VerifiedEmail(Parcel in) {
        super(in);
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Parcelable {
        @SerializedName("verified") private final String verified;

        public Data(Parcel in) {
            verified = in.readString();
        }

        /**
         * Returns the raw string from the server; no conversion to a boolean happens here.
         */
        public String getVerified() {
            return verified;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(verified);
        }

        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel parcel) {
                return new Data(parcel);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
