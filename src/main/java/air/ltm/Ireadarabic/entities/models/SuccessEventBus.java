/*
 * Carries a success notice made of a MessageType, an optional source class name and a view id. All
 * three are public fields that callers set directly. The object can also be passed as a
 * Parcelable.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import messages.MessageType;

public class SuccessEventBus implements Parcelable {
    public String srcClass;
    /**
     * viewId is a primitive int, so it holds 0 until something sets it.
     */
    public int viewId;

    public MessageType messageTypeEnum;

    public SuccessEventBus(MessageType messageTypeEnum) {
        this.messageTypeEnum = messageTypeEnum;
    }

    public SuccessEventBus() {

    }

    /**
     * Reads srcClass and then viewId, the order writeToParcel writes them.
     */
    public SuccessEventBus(Parcel in) {
        srcClass = in.readString();
        viewId = in.readInt();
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
     * Builds a one-line text form listing srcClass, messageTypeEnum and viewId. A null field is
     * printed as "null".
     */
    @Override
    public String toString() {
        return "SuccessEventBus{" +
                "srcClass='" + srcClass + '\'' +
                ", messageTypeEnum=" + messageTypeEnum +
                ", viewId=" + viewId +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(srcClass);
        dest.writeInt(viewId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
