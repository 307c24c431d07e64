/*
 * Represents a product that Gson fills from JSON and that Realm can store. Its identity for equals
 * and hashCode is product_name alone, so collections treat two products with the same name as one
 * even when their ids, titles or availability differ. Accessors go through the realmGet$ and
 * realmSet$ methods of the proxy interface. The Parcel constructor reads back four strings and an
 * int in the order writeToParcel writes them. The class also picks a title by language and turns
 * the integer available value into a boolean.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.air_ltm_Ireadarabic_entities_models_ProductRealmProxyInterface;

import realmproxy.ModelInitializer;

public class Product extends RealmObject implements Parcelable, air_ltm_Ireadarabic_entities_models_ProductRealmProxyInterface {

    @SerializedName("product_id")
    private String product_id;

    @SerializedName("product_name")
    private String product_name;

    @SerializedName("product_title_en")
    private String product_title_en;

    @SerializedName("product_title_ar")
    private String product_title_ar;

    /**
     * Stored as an int; isAvailable treats any nonzero value as available.
     */
    @SerializedName("available")
    private int available;

    public Product() {
        if (this instanceof ModelInitializer) {
            ((ModelInitializer) this).initialize();
        }
    }

    /**
     * Sets only the name, which is all that equals and hashCode compare, so the result matches any
     * product with that name; every other field stays null or 0.
     */
    public Product(String product_name) {
        if (this instanceof ModelInitializer) {
            ((ModelInitializer) this).initialize();
        }
        realmSet$product_name(product_name);
    }

    /**
     * Two products are equal when their names are equal or both null. For example, Product("a")
     * equals a parsed product named "a" whatever its id, while a null name matches only another
     * null name.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof Product)) return false;

        Product product = (Product) o;

        return getProduct_name() != null ? getProduct_name().equals(product.getProduct_name()) : product.getProduct_name() == null;
    }

    /**
     * Stays consistent with equals: the same name gives the same hash, and a null name hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        return getProduct_name() != null ? getProduct_name().hashCode() : 0;
    }

    public String getProduct_id() {
        return realmGet$product_id();
    }

    public String getProduct_name() {
        return realmGet$product_name();
    }

    public String getProduct_title_ar() {
        return realmGet$product_title_ar();
    }

    public String getProduct_title_en() { return realmGet$product_title_en(); }

    /**
     * Returns the Arabic title only for exactly "ar"; any other code, such as "en" or "fr", falls
     * back to the English title. language must not be null, since equals is called on it.
     */
    public String getProduct_title(String language) {

        if (language.equals("ar")) {
            return realmGet$product_title_ar();
        } else {
            return realmGet$product_title_en();
        }
    }

    /**
     * Example: available 1 or -1 gives true, and 0 gives false.
     */
    public boolean isAvailable() {
        return realmGet$available() != 0;
    }

    /**
     * The order must match the Parcel constructor: id, name, English title, Arabic title,
     * available.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$product_id());
        dest.writeString(realmGet$product_name());
        dest.writeString(realmGet$product_title_en());
        dest.writeString(realmGet$product_title_ar());
        dest.writeInt(realmGet$available());
    }

    public Product(Parcel in) {
        if (this instanceof ModelInitializer) {
            ((ModelInitializer) this).initialize();
        }
        realmSet$product_id(in.readString());
        realmSet$product_name(in.readString());
        realmSet$product_title_en(in.readString());
        realmSet$product_title_ar(in.readString());
        realmSet$available(in.readInt());
    }

    public void realmSet$available(int i) {
        this.available = i;
    }

    public void realmSet$product_id(String str) {
        this.product_id = str;
    }

    public void realmSet$product_name(String str) {
        this.product_name = str;
    }

    public void realmSet$product_title_ar(String str) {
        this.product_title_ar = str;
    }

    public void realmSet$product_title_en(String str) {
        this.product_title_en = str;
    }

    @Override
    public int realmGet$available() {
        return this.available;
    }

    @Override
    public String realmGet$product_id() {
        return this.product_id;
    }

    @Override
    public String realmGet$product_name() {
        return this.product_name;
    }

    @Override
    public String realmGet$product_title_ar() {
        return this.product_title_ar;
    }

    @Override
    public String realmGet$product_title_en() {
        return this.product_title_en;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
