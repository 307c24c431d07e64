/*
 * Parcelable event with an enabled flag and an int value, parcelled as a 1 or 0 byte followed by
 * the int. enabled starts false under every constructor; only the one-int constructor sets value,
 * and the two-int constructor leaves both fields at their defaults.
 */
package air.ltm.Ireadarabic.mylevel;

import app.parcel.UniversalParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class GeneralEventBusObject implements Parcelable {
    public boolean enabled;
    public int value;
    public GeneralEventBusObject() {}

    public GeneralEventBusObject(int value) {
        this.value = value;
    }

    public GeneralEventBusObject(int i, int j) {}

    public static final Creator<GeneralEventBusObject> CREATOR = (Creator) new UniversalParcelCreator(14);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Readers must take the byte before the int, mirroring this order.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(value);
    }
}
