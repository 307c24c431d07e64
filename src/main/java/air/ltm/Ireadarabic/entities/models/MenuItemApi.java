/*
 * Holds one menu entry as it comes from a JSON API and lets it be stored by Realm and passed
 * between Android components as a Parcelable. Gson fills the fields from the JSON keys named in
 * the annotations. The setters fill them when an entry is built by hand. getTitle(Context) picks
 * the label to show from the app's language. The Parcel constructor must read the thirteen strings
 * in exactly the order writeToParcel writes them.
 */
package air.ltm.Ireadarabic.entities.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import air.ltm.Ireadarabic.LocaleHelper;

import io.realm.RealmObject;

public class MenuItemApi extends RealmObject implements Parcelable {

    /**
     * Every field is kept as the raw String the JSON supplies, with no parsing or validation, so a
     * missing key leaves the field null.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("ar_title")
    private String ar_title;

    @SerializedName("en_title")
    private String en_title;

    @SerializedName("main_menu_key")
    private String main_menu_key;

    @SerializedName("icon")
    private String icon;

    @SerializedName("status")
    private String status;

    /**
     * Kept as text, so sorting by this field compares strings: "10" sorts before "9" unless
     * callers parse it to a number first.
     */
    @SerializedName("order")
    private String order;

    /**
     * Both timestamps stay as whatever string the API sends; no date parsing happens in this
     * class.
     */
    @SerializedName("addition_ts")
    private String addition_ts;

    @SerializedName("update_ts")
    private String update_ts;

    @SerializedName("show")
    private String show;

    @SerializedName("icon_link")
    private String icon_link;

    @SerializedName("landing_page_key")
    private String landing_page_key;

    /**
     * Realm and Gson create instances through this empty constructor; the fields stay null until
     * deserialization or the setters fill them.
     */
    public MenuItemApi() {
    }

    /**
     * Parcel values have no names, only positions, so each readString here must line up
     * one-for-one with the writeString calls in writeToParcel; adding or moving a field means
     * changing both places at the same position.
     */
    public MenuItemApi(Parcel in) {
        id = in.readString();
        title = in.readString();
        ar_title = in.readString();
        en_title = in.readString();
        main_menu_key = in.readString();
        icon = in.readString();
        status = in.readString();
        order = in.readString();
        addition_ts = in.readString();
        update_ts = in.readString();
        show = in.readString();
        icon_link = in.readString();
        landing_page_key = in.readString();
    }

    // Arabic title when the app language is Arabic, otherwise the English one.
    public String getTitle(Context context) {
        // Only the exact string "ar" selects ar_title; any other value, such as another language
        // code, falls back to en_title, and the plain title field is never consulted here.
        if (LocaleHelper.getLanguage(context).equals("ar")) {
            return ar_title;
        }
        return en_title;
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel; it simply delegates
     * to the Parcel constructor.
     */
    public static final Creator<MenuItemApi> CREATOR = new Creator<MenuItemApi>() {
        @Override
        public MenuItemApi createFromParcel(Parcel in) {
            return new MenuItemApi(in);
        }

        @Override
        public MenuItemApi[] newArray(int size) {
            return new MenuItemApi[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getAr_title() {
        return ar_title;
    }

    public String getEn_title() {
        return en_title;
    }

    public String getMain_menu_key() {
        return main_menu_key;
    }

    public String getIcon() {
        return icon;
    }

    public String getStatus() {
        return status;
    }

    public String getOrder() {
        return order;
    }

    public String getAddition_ts() {
        return addition_ts;
    }

    public String getUpdate_ts() {
        return update_ts;
    }

    public String getShow() {
        return show;
    }

    public String getIcon_link() {
        return icon_link;
    }

    public String getLanding_page_key() {
        return landing_page_key;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id through landing_page_key in declaration order, thirteen strings in all; null
        // fields are written as nulls and read back as null.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(ar_title);
        dest.writeString(en_title);
        dest.writeString(main_menu_key);
        dest.writeString(icon);
        dest.writeString(status);
        dest.writeString(order);
        dest.writeString(addition_ts);
        dest.writeString(update_ts);
        dest.writeString(show);
        dest.writeString(icon_link);
        dest.writeString(landing_page_key);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAr_title(String ar_title) {
        this.ar_title = ar_title;
    }

    public void setEn_title(String en_title) {
        this.en_title = en_title;
    }

    public void setMain_menu_key(String main_menu_key) {
        this.main_menu_key = main_menu_key;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setAddition_ts(String addition_ts) {
        this.addition_ts = addition_ts;
    }

    public void setUpdate_ts(String update_ts) {
        this.update_ts = update_ts;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setIcon_link(String icon_link) {
        this.icon_link = icon_link;
    }

    public void setLanding_page_key(String landing_page_key) {
        this.landing_page_key = landing_page_key;
    }
}
