/*
 * Small Parcelable event holding an enabled flag and an int value. writeToParcel stores enabled as
 * one byte, 1 or 0, followed by value. CREATOR comes from a shared UniversalParcelCreator, and the
 * int constructor ignores its argument.
 */
package air.ltm.Ireadarabic.mylevel;

import app.parcel.UniversalParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class BookPreviewEventBus implements Parcelable {
    public boolean enabled;
    public int value;
    public BookPreviewEventBus() {}

    public static final Creator<BookPreviewEventBus> CREATOR = (Creator) new UniversalParcelCreator(13);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The reading side must take one byte and then one int, in this order.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(value);
    }

    public BookPreviewEventBus(int i) {}
}
