/*
 * Models a server reply whose "data" object carries a verification value as a string. The outer
 * class extends AppResponse and hands its Parcel to that base constructor, while the nested Data
 * writes and reads its single string through a Parcel.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VerifiedEmail extends AppResponse {
    @SerializedName("data")
    private Data data;

    public VerifiedEmail(Parcel in) {
        super(in);
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Parcelable {
        @SerializedName("verified")
        private final String verified;

        /**
         * Reads back the one string that writeToParcel writes, so both sides must change together
         * if a field is added.
         */
        public Data(Parcel in) {
            verified = in.readString();
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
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

        public String getVerified() {
            return verified;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(verified);
        }
    }
}
