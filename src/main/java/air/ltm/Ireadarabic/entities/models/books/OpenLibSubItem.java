/*
 * Describes one sub-entry of OpenLibSub: id, key, label, url, theme type, order and two image
 * links. It is a Realm object that is also Parcelable and a NotificationDetails. Gson fills the
 * string fields from the JSON keys named in @SerializedName, while selectedPos is extra local
 * state set through setSelectedPos. writeToParcel and the Parcel constructor move all nine fields
 * in one fixed order that differs from declaration order.
 */
package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.assignments.NotificationDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class OpenLibSubItem extends RealmObject implements NotificationDetails, Parcelable {

    public static final Creator<OpenLibSubItem> CREATOR = new Creator<OpenLibSubItem>() {
        @Override
        public OpenLibSubItem createFromParcel(Parcel in) {
            return new OpenLibSubItem(in);
        }

        @Override
        public OpenLibSubItem[] newArray(int size) {
            return new OpenLibSubItem[size];
        }
    };
    @SerializedName("image_link")
    private String image_link;
    @SerializedName("id")
    private String id;
    @SerializedName("key")
    private String key;
    @SerializedName("label")
    private String label;
    @SerializedName("mobile_image_link")
    private String mobile_image_link;
    @SerializedName("order")
    private String order;
    @SerializedName("theme_type")
    private String theme_type;
    @SerializedName("url")
    private String url;
    private int selectedPos;

    public String getId() {
        return id;
    }

    public String getImage_link() {
        return image_link;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getMobile_image_link() {
        return mobile_image_link;
    }

    public String getOrder() {
        return order;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public String getTheme_type() {
        return theme_type;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_link(String image_link) {
        this.image_link = image_link;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMobile_image_link(String mobile_image_link) {
        this.mobile_image_link = mobile_image_link;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public void setTheme_type(String theme_type) {
        this.theme_type = theme_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, key, url, theme_type, order, image_link, mobile_image_link,
        // label, then selectedPos. The Parcel constructor must read in exactly this sequence,
        // because the strings carry no field names; a swap would, for instance, put the url into
        // key.
        dest.writeString(id);
        dest.writeString(key);
        dest.writeString(url);
        dest.writeString(theme_type);
        dest.writeString(order);
        dest.writeString(image_link);
        dest.writeString(mobile_image_link);
        dest.writeString(label);
        dest.writeInt(selectedPos);
    }

    public OpenLibSubItem(Parcel in) {
        // Strings may be null, and readString returns them as null just as writeString stored
        // them.
        id = in.readString();
        key = in.readString();
        url = in.readString();
        theme_type = in.readString();
        order = in.readString();
        image_link = in.readString();
        mobile_image_link = in.readString();
        label = in.readString();
        selectedPos = in.readInt();
    }

    /**
     * Public no-argument constructor that Realm requires. It leaves every string null and
     * selectedPos at 0.
     */
    public OpenLibSubItem() {
    }
}
