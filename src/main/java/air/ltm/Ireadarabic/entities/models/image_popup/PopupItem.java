/*
 * Carries one popup from the server reply to the screen that shows it. Gson fills the fields from
 * the keys named on them, and Parcelable lets the item pass between components. The parcel format
 * is positional: the constructor must read popup_id, image, has_button, the button marker and the
 * button's four strings in exactly the order writeToParcel writes them.
 */
package air.ltm.Ireadarabic.entities.models.image_popup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An image popup shown over the main screen, with an optional button that opens a link.
 */
public class PopupItem implements Parcelable {
    @SerializedName("popup_id")
    private String popup_id;
    @SerializedName("image")
    private String image;
    @SerializedName("has_button")
    private boolean has_button;
    @SerializedName("button")
    private Button button;

    public PopupItem(Parcel in) {
        popup_id = in.readString();
        image = in.readString();
        // has_button travels as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        has_button = in.readByte() != 0;
        // The int before the button says whether one follows: 0 restores null without reading
        // further, while any other value lets Button read its four strings.
        button = in.readInt() != 0 ? new Button(in) : null;
    }

    public String getPopup_id() {
        return popup_id;
    }

    public String getImage() {
        return image;
    }

    public boolean getHas_button() {
        return has_button;
    }

    public Button getButton() {
        return button;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(popup_id);
        dest.writeString(image);
        dest.writeByte((byte) (has_button ? 1 : 0));
        // With no button only the 0 marker is written, so a popup with has_button true but no
        // button object round-trips with button still null.
        if (button == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            button.writeTo(dest);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild items and arrays of items from a parcel; createFromParcel
     * just forwards to the Parcel constructor.
     */
    public static final Creator<PopupItem> CREATOR = new Creator<PopupItem>() {
        @Override
        public PopupItem createFromParcel(Parcel in) {
            return new PopupItem(in);
        }

        @Override
        public PopupItem[] newArray(int size) {
            return new PopupItem[size];
        }
    };

    /** The popup's button: its label, colours (as colour strings) and the link it opens. */
    public static class Button {
        @SerializedName("name")
        private String name;
        @SerializedName("link")
        private String link;
        @SerializedName("color")
        private String color;
        @SerializedName("text_color")
        private String text_color;

        /**
         * Reads name, link, color and text_color in the same order that writeTo writes them. Both
         * methods are package-private, so the parcel code of the enclosing popup is what drives
         * them.
         */
        Button(Parcel in) {
            name = in.readString();
            link = in.readString();
            color = in.readString();
            text_color = in.readString();
        }

        void writeTo(Parcel dest) {
            dest.writeString(name);
            dest.writeString(link);
            dest.writeString(color);
            dest.writeString(text_color);
        }

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }

        public String getColor() {
            return color;
        }

        public String getText_color() {
            return text_color;
        }
    }
}
