/*
 * Holds one product record with an id, a name, English and Arabic titles and an availability flag,
 * stored in Realm and passed through Parcels. Identity for equals and hashCode rests on
 * product_name alone, so two records with the same name but different ids or titles count as equal
 * in sets and lists.
 */
package air.ltm.Ireadarabic.entities.models.books;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Product extends RealmObject implements Parcelable {

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
    @SerializedName("product_id")
    private String product_id;
    @SerializedName("product_name")
    private String product_name;
    @SerializedName("product_title_en")
    private String product_title_en;
    @SerializedName("product_title_ar")
    private String product_title_ar;
    @SerializedName("available")
    private int available;

    /**
     * Builds a name-only instance. Because equality uses only the name, new Product("x") equals
     * any Product named "x", so it can serve as a lookup key for contains or indexOf.
     */
    public Product(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_title(String lang) {
        // Only the exact string "ar" picks the Arabic title; "en", "fr" or "AR" all return the
        // English one, and a null lang throws NullPointerException.
        return lang.equals("ar") ? product_title_ar : product_title_en;
    }

    public String getProduct_title_ar() {
        return product_title_ar;
    }

    public String getProduct_title_en() {
        return product_title_en;
    }

    public boolean isAvailable() {
        // Any nonzero value counts as available: 1 and -1 give true, and only 0 gives false.
        return available != 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Product)) return false;
        Product product = (Product) obj;
        if (getProduct_name() != null)
            return getProduct_name().equals(product.getProduct_name());
        return product.getProduct_name() == null;
    }

    @Override
    public int hashCode() {
        if (getProduct_name() != null)
            return getProduct_name().hashCode();
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_id);
        dest.writeString(product_name);
        dest.writeString(product_title_en);
        dest.writeString(product_title_ar);
        dest.writeInt(available);
    }

    public Product(Parcel in) {
        product_id = in.readString();
        product_name = in.readString();
        product_title_en = in.readString();
        product_title_ar = in.readString();
        available = in.readInt();
    }

    public Product() {
    }
}
