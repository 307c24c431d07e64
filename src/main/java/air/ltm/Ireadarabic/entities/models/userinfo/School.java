/*
 * Realm-stored school record that Gson can also fill from JSON and that can travel through a
 * Parcel. Every getter, setter and parcel method goes through the realmGet$ and realmSet$ methods
 * of the proxy interface rather than touching the fields. A RealmObjectProxy subclass that
 * overrides those methods therefore supplies the values, while in a plain instance they read and
 * write the fields directly. isB2B derives a flag from the id.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.air_ltm_Ireadarabic_entities_models_userinfo_SchoolRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class School extends RealmObject implements Parcelable,
        air_ltm_Ireadarabic_entities_models_userinfo_SchoolRealmProxyInterface {

    @SerializedName("id")
    private String id;

    @SerializedName("school_name")
    private String school_name;

    @SerializedName("school_image")
    private String school_image;

    @SerializedName("type")
    private String type;

    @SerializedName("country_id")
    String country_id;
    @SerializedName("country_name")
    String country_name;
    @SerializedName("experimental_school")
    String experimental_school;
    @SerializedName("is_MOE")
    private String is_MOE;
    @SerializedName("is_classera")
    private String is_classera;


    public School(Parcel in) {
        // For a RealmObjectProxy, the context is injected before any realmSet$ call below. The
        // nine strings then follow the exact order writeToParcel writes them, id first and
        // is_classera last.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readString()) ;
        realmSet$school_name(in.readString()) ;
        realmSet$school_image(in.readString()) ;
        realmSet$type(in.readString()) ;
        realmSet$country_id(in.readString()) ;
        realmSet$country_name(in.readString()) ;
        realmSet$experimental_school(in.readString()) ;
        realmSet$is_MOE(in.readString()) ;
        realmSet$is_classera(in.readString()) ;
    }

    /**
     * Realm needs a public no-argument constructor; it injects the context in the same way when
     * the instance is a proxy.
     */
    public School() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Only id, school_name, school_image and experimental_school have public setters; the other
     * fields change through their realmSet$ methods or deserialization.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    public void setSchool_name(String school_name) {
        realmSet$school_name(school_name);
    }

    public void setSchool_image(String school_image) {
        realmSet$school_image(school_image);
    }

    public String getId() {
        return realmGet$id();
    }

    public String getSchool_name() {
        return realmGet$school_name();
    }

    public String getSchool_image() {
        return realmGet$school_image();
    }

    public String getExperimental_school() {
        return realmGet$experimental_school();
    }

    public void setExperimental_school(String experimental_school) {
        realmSet$experimental_school(experimental_school);
    }

    /**
     * Returns country_id, and getSchool_country_name below likewise returns country_name, despite
     * the school_ prefix in the getter names.
     */
    public String getSchool_country_id() {
        return realmGet$country_id();
    }

    public String getSchool_country_name() {
        return realmGet$country_name();
    }

    public String getIs_MOE() {
        return realmGet$is_MOE();
    }

    public String getIs_classera() {
        return realmGet$is_classera();
    }

    // Every school id other than "3" counts as a B2B school
    public boolean isB2B() {
        // A null id gives false. The id is trimmed before comparing, so " 3" also gives false,
        // while "03" or "4" gives true.
        return realmGet$id() != null && !realmGet$id().trim().equals("3");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nine strings in the same order the parcel constructor reads them; type is
        // included even though it has no public getter.
        dest.writeString(realmGet$id()) ;
        dest.writeString(realmGet$school_name()) ;
        dest.writeString(realmGet$school_image()) ;
        dest.writeString(realmGet$type()) ;
        dest.writeString(realmGet$country_id()) ;
        dest.writeString(realmGet$country_name()) ;
        dest.writeString(realmGet$experimental_school()) ;
        dest.writeString(realmGet$is_MOE()) ;
        dest.writeString(realmGet$is_classera()) ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild a School through the parcel constructor, which also runs the proxy
     * context check.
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

    /**
     * Interface accessors that read and write the backing fields directly; all getters, setters
     * and parcel code above route through them.
     */
    @Override
    public String realmGet$country_id() {
        return this.country_id;
    }

    @Override
    public String realmGet$country_name() {
        return this.country_name;
    }

    @Override
    public String realmGet$experimental_school() {
        return this.experimental_school;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$is_MOE() {
        return this.is_MOE;
    }

    @Override
    public String realmGet$is_classera() {
        return this.is_classera;
    }

    @Override
    public String realmGet$school_image() {
        return this.school_image;
    }

    @Override
    public String realmGet$school_name() {
        return this.school_name;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$country_id(String str) {
        this.country_id = str;
    }

    @Override
    public void realmSet$country_name(String str) {
        this.country_name = str;
    }

    @Override
    public void realmSet$experimental_school(String str) {
        this.experimental_school = str;
    }

    @Override
    public void realmSet$id(String str) {
        this.id = str;
    }

    @Override
    public void realmSet$is_MOE(String str) {
        this.is_MOE = str;
    }

    @Override
    public void realmSet$is_classera(String str) {
        this.is_classera = str;
    }

    @Override
    public void realmSet$school_image(String str) {
        this.school_image = str;
    }

    @Override
    public void realmSet$school_name(String str) {
        this.school_name = str;
    }

    @Override
    public void realmSet$type(String str) {
        this.type = str;
    }
}
