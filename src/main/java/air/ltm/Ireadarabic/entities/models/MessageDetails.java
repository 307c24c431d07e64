/*
 * Models a server reply whose "data" key holds a list of messages, each with an optional nested
 * book record. MessageDetails extends the shared AppResponse envelope and adds only the typed
 * list, which Gson fills during deserialization. MessageItem carries one message as plain strings
 * and is Parcelable on its own, so single messages can travel between Android components. Its
 * Parcel constructor and writeToParcel share a fixed field order that must stay in step. BookItem
 * is a plain holder nested inside MessageItem and is not parcelled.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The envelope fields come from AppResponse; this subclass adds only the message list.
 */
public class MessageDetails extends AppResponse {

    @SerializedName("data")
    private ArrayList<MessageDetails.MessageItem> messageDetailsList;

    /**
     * Only the parent's part of the parcel is read; messageDetailsList is not restored here, so an
     * instance built this way has a null list, and only Gson fills it from the "data" key.
     */
    public MessageDetails(Parcel in) {
        super(in);
    }

    /**
     * Returns the list itself rather than a copy, so changes a caller makes to it are visible
     * through this object.
     */
    public ArrayList<MessageDetails.MessageItem> getMessageDetailsList() {
        return messageDetailsList;
    }

    /**
     * Static nested class, so it can be created and parcelled without an enclosing MessageDetails.
     */
    public static class MessageItem implements Parcelable {

        /**
         * The string fields are final and set only in the Parcel constructor; Gson assigns them
         * reflectively when it deserializes JSON, and nothing in this class changes them
         * afterwards.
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

        @SerializedName("message_addition_ts")
        private final String message_addition_ts;

        /**
         * Unlike the other fields, book is not final and is neither written to nor read from the
         * parcel, so a MessageItem rebuilt from a Parcel returns null from getBook even if the
         * original had a book.
         */
        @SerializedName("book")
        private MessageDetails.MessageItem.BookItem book;

        @SerializedName("sender_name")
        private final String sender_name;

        @SerializedName("video_url")
        private final String video_url;

        /**
         * Reads eighteen strings in the same order writeToParcel writes them, from message_id
         * through video_url; book is skipped. Any new parcelled field must go in at the same
         * position in both methods.
         */
        public MessageItem(Parcel in) {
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
            video_url = in.readString();
        }

        /**
         * Android uses this creator to rebuild single items and arrays from a Parcel; each item
         * comes from the Parcel constructor.
         */
        public static final Creator<MessageItem> CREATOR = new Creator<MessageItem>() {
            @Override
            public MessageItem createFromParcel(Parcel in) {
                return new MessageItem(in);
            }

            @Override
            public MessageItem[] newArray(int size) {
                return new MessageItem[size];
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

        public MessageDetails.MessageItem.BookItem getBook() {
            return book;
        }

        public String getSender_name() {
            return sender_name;
        }

        public String getVideo_url() {
            return video_url;
        }

        /**
         * A non-static inner class, so every instance belongs to an enclosing MessageItem; it has
         * no setters and is not Parcelable, and its fields are filled only by deserialization.
         */
        public class BookItem {

            /**
             * This book_id comes from the nested "book" object and is stored apart from
             * MessageItem's own book_id; nothing here checks that the two agree.
             */
            @SerializedName("book_id")
            private String book_id;

            @SerializedName("book_title")
            private String book_title;

            @SerializedName("publisher_id")
            private String publisher_id;

            @SerializedName("level_id")
            private String level_id;

            @SerializedName("book_category_id")
            private String book_category_id;

            @SerializedName("painter_id")
            private String painter_id;

            @SerializedName("author_id")
            private String author_id;

            @SerializedName("book_orientation")
            private String book_orientation;

            public String getBook_id() {
                return book_id;
            }

            public String getBook_title() {
                return book_title;
            }

            public String getPublisher_id() {
                return publisher_id;
            }

            public String getLevel_id() {
                return level_id;
            }

            public String getBook_category_id() {
                return book_category_id;
            }

            public String getPainter_id() {
                return painter_id;
            }

            public String getAuthor_id() {
                return author_id;
            }

            public String getBook_orientation() {
                return book_orientation;
            }
        }

        /**
         * Returns 0 since only strings are parcelled, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the eighteen parcelled strings with sender_name and video_url last; this
            // order is the contract the Parcel constructor reads back.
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
            dest.writeString(video_url);
        }
    }
}
