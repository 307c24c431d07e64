/*
 * Holds one sub-item that Gson fills from JSON through the SerializedName keys, that Realm can
 * store as a RealmObject, and that Android can pass between components as a Parcelable. Every
 * public getter and setter goes through a realmGet$ or realmSet$ accessor, and only those
 * accessors touch the fields, so any override of those accessors sees every read and write.
 * writeToParcel and the Parcel constructor move the same eight values in the same order. CREATOR
 * is the entry Android uses to rebuild an item from a parcel.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.air_ltm_Ireadarabic_entities_models_OpenLibSubItemRealmProxyInterface;

import realmproxy.ModelInitializer;

public class OpenLibSubItem extends RealmObject implements Parcelable, air_ltm_Ireadarabic_entities_models_OpenLibSubItemRealmProxyInterface {

    /**
     * All JSON-mapped fields are Strings, order included, so comparing two order values compares
     * text: "10" sorts before "9" unless a caller parses them first.
     */
    @SerializedName("key")
    private String key;

    @SerializedName("url")
    private String url;

    @SerializedName("theme_type")
    private String theme_type;

    @SerializedName("order")
    private String order;

    @SerializedName("image_link")
    private String image_link;

    @SerializedName("mobile_image_link")
    private String mobile_image_link;

    @SerializedName("label")
    private String label;

    /**
     * Has no JSON annotation but is parceled like the other fields, so a value set through
     * setSelectedPos survives a trip through a Parcel; it starts at 0.
     */
    private int selectedPos;

    /**
     * Runs initialize only when the runtime object implements ModelInitializer, and does so before
     * any caller can set a field.
     */
    public OpenLibSubItem() {
        if (this instanceof ModelInitializer) {
            ((ModelInitializer) this).initialize();
        }
    }

    public String getImage_link() {
        return realmGet$image_link();
    }

    public String getKey() {
        return realmGet$key();
    }

    public String getLabel() {
        return realmGet$label();
    }

    public String getMobile_image_link() {
        return realmGet$mobile_image_link();
    }

    public String getOrder() {
        return realmGet$order();
    }

    public int getSelectedPos() {
        return realmGet$selectedPos();
    }

    public String getTheme_type() {
        return realmGet$theme_type();
    }

    public String getUrl() {
        return realmGet$url();
    }

    /**
     * Writes seven strings and then one int. The Parcel constructor reads them back by position,
     * not by name, so adding, removing or reordering a line here without the same change there
     * shifts every later value into the wrong field. Null strings are allowed and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(realmGet$key());
        parcel.writeString(realmGet$url());
        parcel.writeString(realmGet$theme_type());
        parcel.writeString(realmGet$order());
        parcel.writeString(realmGet$image_link());
        parcel.writeString(realmGet$mobile_image_link());
        parcel.writeString(realmGet$label());
        parcel.writeInt(realmGet$selectedPos());
    }

    /**
     * Reads values in the order writeToParcel wrote them: key, url, theme_type, order, image_link,
     * mobile_image_link, label, then selectedPos. The initialize hook runs first, so the parcel
     * values are assigned after it and replace anything it put in these fields.
     */
    public OpenLibSubItem(Parcel parcel) {
        if (this instanceof ModelInitializer) {
            ((ModelInitializer) this).initialize();
        }
        realmSet$key(parcel.readString());
        realmSet$url(parcel.readString());
        realmSet$theme_type(parcel.readString());
        realmSet$order(parcel.readString());
        realmSet$image_link(parcel.readString());
        realmSet$mobile_image_link(parcel.readString());
        realmSet$label(parcel.readString());
        realmSet$selectedPos(parcel.readInt());
    }

    /**
     * Only the realmSet$ accessors assign the fields; each public setter below calls the matching
     * one.
     */
    public void realmSet$image_link(String str) {
        this.image_link = str;
    }

    public void realmSet$key(String str) {
        this.key = str;
    }

    public void realmSet$label(String str) {
        this.label = str;
    }

    public void realmSet$mobile_image_link(String str) {
        this.mobile_image_link = str;
    }

    public void realmSet$order(String str) {
        this.order = str;
    }

    public void realmSet$selectedPos(int i) {
        this.selectedPos = i;
    }

    public void realmSet$theme_type(String str) {
        this.theme_type = str;
    }

    public void realmSet$url(String str) {
        this.url = str;
    }

    /**
     * These accessors implement the proxy interface and are the only readers of the fields; the
     * public getters call them rather than reading fields directly.
     */
    @Override
    public String realmGet$image_link() {
        return this.image_link;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public String realmGet$label() {
        return this.label;
    }

    @Override
    public String realmGet$mobile_image_link() {
        return this.mobile_image_link;
    }

    @Override
    public String realmGet$order() {
        return this.order;
    }

    @Override
    public int realmGet$selectedPos() {
        return this.selectedPos;
    }

    @Override
    public String realmGet$theme_type() {
        return this.theme_type;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    public void setImage_link(String str) {
        realmSet$image_link(str);
    }

    public void setKey(String str) {
        realmSet$key(str);
    }

    public void setLabel(String str) {
        realmSet$label(str);
    }

    public void setMobile_image_link(String str) {
        realmSet$mobile_image_link(str);
    }

    public void setOrder(String str) {
        realmSet$order(str);
    }

    public void setSelectedPos(int i) {
        realmSet$selectedPos(i);
    }

    public void setTheme_type(String str) {
        realmSet$theme_type(str);
    }

    public void setUrl(String str) {
        realmSet$url(str);
    }

    /**
     * Returns 0 because the parcel carries only strings and an int, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to unparcel an OpenLibSubItem; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<OpenLibSubItem> CREATOR = new Parcelable.Creator<OpenLibSubItem>() {
        @Override
        public OpenLibSubItem createFromParcel(Parcel parcel) {
            return new OpenLibSubItem(parcel);
        }

        @Override
        public OpenLibSubItem[] newArray(int size) {
            return new OpenLibSubItem[size];
        }
    };
}
