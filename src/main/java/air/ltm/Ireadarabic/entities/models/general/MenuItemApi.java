/*
 * Holds one menu entry read from JSON by Gson; it extends RealmObject so it can be stored in
 * Realm, and it is Parcelable so it can be passed between Android components. The Parcel
 * constructor and writeToParcel move the same thirteen strings in one shared order.
 * getTitle(Context) picks the Arabic or English title from the app language.
 */
package air.ltm.Ireadarabic.entities.models.general;

import air.ltm.Ireadarabic.utilities.AppUtils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Every field is a String, including order, show and the two timestamps, so callers must parse any
 * numeric or flag meaning themselves.
 */
public class MenuItemApi extends RealmObject implements Parcelable {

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
    @SerializedName("order")
    private String order;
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
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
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

    /**
     * Realm needs a no-argument constructor to create instances, and Gson can use it when parsing.
     */
    public MenuItemApi() {
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel and to allocate
     * arrays of them.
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

    public String getAddition_ts() {
        return addition_ts;
    }

    public String getAr_title() {
        return ar_title;
    }

    public String getEn_title() {
        return en_title;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_link() {
        return icon_link;
    }

    public String getId() {
        return id;
    }

    public String getLanding_page_key() {
        return landing_page_key;
    }

    public String getMain_menu_key() {
        return main_menu_key;
    }

    public String getOrder() {
        return order;
    }

    public String getShow() {
        return show;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns ar_title when AppUtils reports "ar" and en_title for any other language value; the
     * separate title field is never consulted here.
     */
    public String getTitle(Context context) {
        if (AppUtils.getLanguage(context).equals("ar"))
            return ar_title;
        else
            return en_title;
    }

    public String getUpdate_ts() {
        return update_ts;
    }

    public void setAddition_ts(String addition_ts) {
        this.addition_ts = addition_ts;
    }

    public void setAr_title(String ar_title) {
        this.ar_title = ar_title;
    }

    public void setEn_title(String en_title) {
        this.en_title = en_title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_link(String icon_link) {
        this.icon_link = icon_link;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanding_page_key(String landing_page_key) {
        this.landing_page_key = landing_page_key;
    }

    public void setMain_menu_key(String main_menu_key) {
        this.main_menu_key = main_menu_key;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The value set here is parceled with the other fields but is not what getTitle(Context)
     * returns.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_ts(String update_ts) {
        this.update_ts = update_ts;
    }

    /**
     * Zero means the parceled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written as null and read back as null, so unset fields survive the round
     * trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
}
