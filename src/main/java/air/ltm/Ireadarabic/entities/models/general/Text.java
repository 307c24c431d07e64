/*
 * Holds one text in Arabic and English, filled by Gson from the JSON keys "ar" and "en", storable
 * in Realm and passable as a Parcelable.
 */
package air.ltm.Ireadarabic.entities.models.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Text extends RealmObject implements Parcelable {

    @SerializedName("ar") private String ar;
    @SerializedName("en") private String en;

    /**
     * Reads ar then en, the order writeToParcel writes them; swapping either side would exchange
     * the two languages.
     */
    public Text(Parcel in) {
        ar = in.readString();
        en = in.readString();
    }

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public Text(){}

    public String getAr() {
        return ar;
    }

    public String getEn() {
        return en;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ar);
        dest.writeString(en);
    }

    public static final Creator<Text> CREATOR = new Creator<Text>() {
        @Override
        public Text createFromParcel(Parcel in) {
            return new Text(in);
        }

        @Override
        public Text[] newArray(int size) {
            return new Text[size];
        }
    };
}
