/*
 * Represents a server reply whose "data" array Gson maps to a list of worksheet messages. Each
 * message holds ids for the sender, receiver, class, level, book and worksheet, plus the message
 * text, status and timestamp, all as strings. The outer class passes its Parcel to AppResponse,
 * and each WorksheetMessage is a Parcelable whose Parcel constructor reads its seventeen fields in
 * the same order writeToParcel writes them. Messages cannot be changed after creation, because
 * their fields are final and only getters are exposed.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Worksheet extends AppResponse {

    @SerializedName("data")
    private ArrayList<WorksheetMessage> worksheetMessages;

    public Worksheet(Parcel in) {
        super(in);
    }

    /**
     * Returns the list field itself rather than a copy, so a caller's changes show up in this
     * response; it stays null if Gson found no "data" key.
     */
    public ArrayList<WorksheetMessage> getWorksheetMessages() {
        return worksheetMessages;
    }

    public static class WorksheetMessage implements Parcelable {
        /**
         * Identifier fields for the message and for the people, class, level, book and worksheet
         * it relates to, kept as received strings with no parsing here.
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
        /**
         * Type, display status and status are raw strings that this class neither checks nor
         * interprets.
         */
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
        @SerializedName("message_addition_ts")
        private final String message_addition_ts;
        @SerializedName("sender_name")
        private final String sender_name;

        /**
         * Assigns all seventeen final fields from the Parcel in writeToParcel's order. Because
         * each is a string, a mismatch in order would not throw but would shift values into the
         * wrong fields, for example sender_id receiving receiver_id's value.
         */
        public WorksheetMessage(Parcel in) {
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
         * Android finds this static field by name to rebuild WorksheetMessage objects, and arrays
         * of them, from a Parcel.
         */
        public static final Creator<WorksheetMessage> CREATOR = new Creator<WorksheetMessage>() {
            @Override
            public WorksheetMessage createFromParcel(Parcel in) {
                return new WorksheetMessage(in);
            }

            @Override
            public WorksheetMessage[] newArray(int size) {
                return new WorksheetMessage[size];
            }
        };

        /**
         * The sequence must match the Parcel constructor exactly, so a new field must be added at
         * the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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

        /**
         * Zero signals that the parceled data contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getLevel_id() {
            return level_id;
        }

        public String getMessage_addition_ts() {
            return message_addition_ts;
        }

        public String getMessage_display_status() {
            return message_display_status;
        }

        public String getMessage_id() {
            return message_id;
        }

        public String getMessage_receiver() {
            return message_receiver;
        }

        public String getMessage_sender() {
            return message_sender;
        }

        public String getMessage_status() {
            return message_status;
        }

        public String getMessage_subject() {
            return message_subject;
        }

        public String getMessage_text() {
            return message_text;
        }

        public String getMessage_type() {
            return message_type;
        }

        public String getReceiver_id() {
            return receiver_id;
        }

        public String getSender_id() {
            return sender_id;
        }

        /**
         * sender_name arrives separately from sender_id and message_sender, and this class keeps
         * all three without relating them.
         */
        public String getSender_name() {
            return sender_name;
        }

        public String getWorkSheet_category_id() {
            return workSheet_category_id;
        }

        public String getWorkSheet_id() {
            return workSheet_id;
        }
    }
}
