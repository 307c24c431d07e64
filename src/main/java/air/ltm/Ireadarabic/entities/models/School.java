/*
 * Represents a school as both a Realm-stored object and an Android Parcelable, with fields mapped
 * from JSON keys such as school_name, country_id and is_classera. Every public getter and setter
 * goes through the realmGet$/realmSet$ pair for its field instead of touching the field directly.
 * The Parcel constructor and writeToParcel use those same pairs. isB2B derives a yes/no answer
 * from the trimmed id.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.air_ltm_Ireadarabic_entities_models_SchoolRealmProxyInterface;

import model.ModelInitializer;

public class School extends RealmObject implements Parcelable, air_ltm_Ireadarabic_entities_models_SchoolRealmProxyInterface {
    /**
     * Android rebuilds a School from a Parcel through this creator, which calls the Parcel
     * constructor. newArray only allocates an empty array.
     */
    public static final Creator<School> CREATOR = new Creator<School>() {
        @Override
        public School createFromParcel(Parcel in) {
            return new School(in);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };

    @SerializedName("school_name")
    private String school_name;

    @SerializedName("school_image")
    private String school_image;

    /**
     * Calls initialize only when the runtime object also implements ModelInitializer. Otherwise
     * the constructor does nothing.
     */
    public School() {
        if (this instanceof ModelInitializer) {
            ((ModelInitializer) this).initialize();
        }
    }

    /**
     * Runs the same ModelInitializer check as the no-arg constructor, before any realmSet$ call below.
     */
    public School(Parcel in) {
        if (this instanceof ModelInitializer) {
            ((ModelInitializer) this).initialize();
        }
        // Reads nine strings in the exact order writeToParcel writes them: id, school_name,
        // school_image, type, country_id, country_name, experimental_school, is_MOE, is_classera.
        // A field added or moved on one side must be changed on the other as well.
        realmSet$id(in.readString());
        realmSet$school_name(in.readString());
        realmSet$school_image(in.readString());
        realmSet$type(in.readString());
        realmSet$country_id(in.readString());
        realmSet$country_name(in.readString());
        realmSet$experimental_school(in.readString());
        realmSet$is_MOE(in.readString());
        realmSet$is_classera(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor. Parcel.writeString accepts null, so
        // null fields come back as null.
        dest.writeString(realmGet$id());
        dest.writeString(realmGet$school_name());
        dest.writeString(realmGet$school_image());
        dest.writeString(realmGet$type());
        dest.writeString(realmGet$country_id());
        dest.writeString(realmGet$country_name());
        dest.writeString(realmGet$experimental_school());
        dest.writeString(realmGet$is_MOE());
        dest.writeString(realmGet$is_classera());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSchool_name() {
        return realmGet$school_name();
    }

    public void setSchool_name(String school_name) {
        realmSet$school_name(school_name);
    }

    public String getSchool_image() {
        return realmGet$school_image();
    }

    public void setSchool_image(String school_image) {
        realmSet$school_image(school_image);
    }

    /**
     * experimental_school, country_id and country_name are public, so other code can read or write
     * them directly without going through the realmGet$/realmSet$ accessors.
     */
    @SerializedName("experimental_school")
    public String experimental_school;

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("country_id")
    public String country_id;

    @SerializedName("country_name")
    public String country_name;

    /**
     * Flags such as is_MOE and is_classera are kept as strings rather than booleans, so checking
     * them means comparing text.
     */
    @SerializedName("is_MOE")
    private String is_MOE;

    public String getExperimental_school() {
        return realmGet$experimental_school();
    }

    public void setExperimental_school(String experimental_school) {
        realmSet$experimental_school(experimental_school);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * The getter name differs from the key. It returns country_id, the value from the "country_id"
     * key.
     */
    public String getSchool_country_id() {
        return realmGet$country_id();
    }

    /**
     * Returns country_name, the value from the "country_name" key.
     */
    public String getSchool_country_name() {
        return realmGet$country_name();
    }

    public String getIs_MOE() {
        return realmGet$is_MOE();
    }

    @SerializedName("is_classera")
    private String is_classera;

    public String getIs_classera() {
        return realmGet$is_classera();
    }

    // Any school other than id "3" is treated as a business customer
    public boolean isB2B() {
        // Returns false for a null id and for any id that equals "3" after trimming. For example,
        // " 3 " gives false, "12" gives true, and "03" gives true, because the comparison is on
        // text, not numbers.
        return realmGet$id() != null && !realmGet$id().trim().equals("3");
    }

    /**
     * These realmGet$ and realmSet$ methods only return or assign the plain field. Every getter,
     * setter and Parcel step in this class goes through them.
     */
    @Override
    public String realmGet$country_id() {
        return country_id;
    }

    @Override
    public String realmGet$country_name() {
        return country_name;
    }

    @Override
    public String realmGet$experimental_school() {
        return experimental_school;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$is_MOE() {
        return is_MOE;
    }

    @Override
    public String realmGet$is_classera() {
        return is_classera;
    }

    @Override
    public String realmGet$school_image() {
        return school_image;
    }

    @Override
    public String realmGet$school_name() {
        return school_name;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    public void realmSet$country_id(String country_id) {
        this.country_id = country_id;
    }

    public void realmSet$country_name(String country_name) {
        this.country_name = country_name;
    }

    public void realmSet$experimental_school(String experimental_school) {
        this.experimental_school = experimental_school;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$is_MOE(String is_MOE) {
        this.is_MOE = is_MOE;
    }

    public void realmSet$is_classera(String is_classera) {
        this.is_classera = is_classera;
    }

    public void realmSet$school_image(String school_image) {
        this.school_image = school_image;
    }

    public void realmSet$school_name(String school_name) {
        this.school_name = school_name;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }
}
