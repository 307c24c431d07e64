/*
 * Holds one notification message as received from the server, with every field a raw string, and
 * makes it Parcelable for passing between Android components. Gson fills the final fields from the
 * JSON keys named in the annotations. The Parcel constructor fills them when an instance is
 * rebuilt from a Parcel. The two paths agree only because the Parcel constructor reads the
 * seventeen strings in exactly the order writeToParcel writes them.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Notification implements Parcelable {
    /**
     * All fields are final with no setters, so an instance cannot be changed once Gson or the
     * Parcel constructor has filled it.
     */
    @SerializedName("message_id")
    private final String message_id;

    @SerializedName("sender_id")
    private final String sender_id;

    @SerializedName("receiver_id")
    private final String receiver_id;

    @SerializedName("class_id")
    private final String class_id;

    @SerializedName("level_id")
    private final String level_id;

    @SerializedName("book_id")
    private final String book_id;

    @SerializedName("workSheet_id")
    private final String workSheet_id;

    @SerializedName("workSheet_category_id")
    private final String workSheet_category_id;

    @SerializedName("message_type")
    private final String message_type;

    @SerializedName("message_sender")
    private final String message_sender;

    @SerializedName("message_receiver")
    private final String message_receiver;

    @SerializedName("message_subject")
    private final String message_subject;

    @SerializedName("message_text")
    private final String message_text;

    @SerializedName("message_display_status")
    private final String message_display_status;

    @SerializedName("message_status")
    private final String message_status;

    /**
     * The timestamp stays in the server's string form; this class does no date parsing.
     */
    @SerializedName("message_addition_ts")
    private final String message_addition_ts;

    @SerializedName("sender_name")
    private final String sender_name;

    /**
     * Reads seventeen strings, from message_id to sender_name, matching writeToParcel position by
     * position; a parcel written with a different field order would put values into the wrong
     * fields without any error.
     */
    public Notification(Parcel in) {
        message_id = in.readString();
        sender_id = in.readString();
        receiver_id = in.readString();
        class_id = in.readString();
        level_id = in.readString();
        book_id = in.readString();
        workSheet_id = in.readString();
        workSheet_category_id = in.readString();
        message_type = in.readString();
        message_sender = in.readString();
        message_receiver = in.readString();
        message_subject = in.readString();
        message_text = in.readString();
        message_display_status = in.readString();
        message_status = in.readString();
        message_addition_ts = in.readString();
        sender_name = in.readString();
    }

    /**
     * Android uses this creator to rebuild notifications and arrays of them from a Parcel, going
     * through the Parcel constructor.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public String getMessage_id() {
        return message_id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getWorkSheet_id() {
        return workSheet_id;
    }

    public String getWorkSheet_category_id() {
        return workSheet_category_id;
    }

    public String getMessage_type() {
        return message_type;
    }

    public String getMessage_sender() {
        return message_sender;
    }

    public String getMessage_receiver() {
        return message_receiver;
    }

    public String getMessage_subject() {
        return message_subject;
    }

    public String getMessage_text() {
        return message_text;
    }

    public String getMessage_display_status() {
        return message_display_status;
    }

    public String getMessage_status() {
        return message_status;
    }

    public String getMessage_addition_ts() {
        return message_addition_ts;
    }

    public String getSender_name() {
        return sender_name;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same seventeen fields in declaration order; null values are written as nulls
        // and come back as null.
        dest.writeString(message_id);
        dest.writeString(sender_id);
        dest.writeString(receiver_id);
        dest.writeString(class_id);
        dest.writeString(level_id);
        dest.writeString(book_id);
        dest.writeString(workSheet_id);
        dest.writeString(workSheet_category_id);
        dest.writeString(message_type);
        dest.writeString(message_sender);
        dest.writeString(message_receiver);
        dest.writeString(message_subject);
        dest.writeString(message_text);
        dest.writeString(message_display_status);
        dest.writeString(message_status);
        dest.writeString(message_addition_ts);
        dest.writeString(sender_name);
    }
}
