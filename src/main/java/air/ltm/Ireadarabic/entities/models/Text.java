/*
 * Holds two strings keyed "ar" and "en" as a Realm-stored object that can also travel as a
 * Parcelable. getAr and getEn read through the realmGet$ accessors, and the Parcel constructor
 * fills the fields through realmSet$.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.air_ltm_Ireadarabic_entities_models_TextRealmProxyInterface;

import model.ModelInitializer;

public class Text extends RealmObject implements Parcelable, air_ltm_Ireadarabic_entities_models_TextRealmProxyInterface {
    @SerializedName("ar")
    private String ar;
    @SerializedName("en")
    private String en;

    /**
     * Calls initialize only when the runtime object also implements ModelInitializer.
     */
    public Text() {
        if (this instanceof ModelInitializer) {
            ((ModelInitializer) this).initialize();
        }
    }

    /**
     * Runs the same ModelInitializer check as the no-arg constructor, then reads ar before en, the order
     * writeToParcel writes.
     */
    public Text(Parcel in) {
        if (this instanceof ModelInitializer) {
            ((ModelInitializer) this).initialize();
        }
        realmSet$ar(in.readString());
        realmSet$en(in.readString());
    }

    /**
     * Android rebuilds a Text through this creator, which calls the Parcel constructor.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ar and then en. The Parcel constructor depends on this order, and swapping only
        // one side would exchange the two strings.
        dest.writeString(realmGet$ar());
        dest.writeString(realmGet$en());
    }

    public String getAr() {
        return realmGet$ar();
    }

    public String getEn() {
        return realmGet$en();
    }

    /**
     * These accessors only return or assign the plain fields. Since there are no plain setters,
     * changing a value after construction goes through realmSet$.
     */
    @Override
    public String realmGet$ar() {
        return ar;
    }

    @Override
    public String realmGet$en() {
        return en;
    }

    public void realmSet$ar(String ar) {
        this.ar = ar;
    }

    public void realmSet$en(String en) {
        this.en = en;
    }

}
