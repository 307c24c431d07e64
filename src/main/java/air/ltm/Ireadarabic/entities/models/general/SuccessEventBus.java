/*
 * Event payload holding a MessageType, the name of the sending class and a view id in public
 * fields that callers set directly. It is Parcelable so it can be passed between Android
 * components.
 */
package air.ltm.Ireadarabic.entities.models.general;

import android.os.Parcel;
import android.os.Parcelable;

import messages.MessageType;

public class SuccessEventBus implements Parcelable {
    public String srcClass;
    public MessageType messageTypeEnum;
    public int viewId;

    public SuccessEventBus() {
    }

    @Override
    public String toString() {
        return "SuccessEventBus{" +
                "srcClass='" + srcClass + '\'' +
                ", messageTypeEnum=" + messageTypeEnum +
                ", viewId=" + viewId +
                '}';
    }

    /**
     * Reads srcClass, viewId then messageTypeEnum, the same three fields in the same order writeToParcel writes.
     */
    public SuccessEventBus(Parcel in) {
        srcClass = in.readString();
        viewId = in.readInt();
        // readValue returns Object, hence the cast; a null messageTypeEnum written by writeValue
        // comes back as null.
        messageTypeEnum = (MessageType) in.readValue(MessageType.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(srcClass);
        // Written between the string and the enum, matching the read order in the Parcel
        // constructor.
        dest.writeInt(viewId);
        dest.writeValue(messageTypeEnum);
    }

    public static final Creator<SuccessEventBus> CREATOR = new Creator<SuccessEventBus>() {
        @Override
        public SuccessEventBus createFromParcel(Parcel in) {
            return new SuccessEventBus(in);
        }

        @Override
        public SuccessEventBus[] newArray(int size) {
            return new SuccessEventBus[size];
        }
    };

    /**
     * Sets only the message type, leaving srcClass null and viewId at 0 until callers assign them.
     */
    public SuccessEventBus(MessageType messageTypeEnum) {
        this.messageTypeEnum = messageTypeEnum;
    }
}
