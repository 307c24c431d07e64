/*
 * Parcelable event carrying one int value, parcelled as a single int. The no-argument constructor
 * leaves value at 0, the int constructor stores its argument, and CREATOR comes from a shared
 * UniversalParcelCreator.
 */
package air.ltm.Ireadarabic.settings.delete_account;

import app.parcel.UniversalParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class DeleteAccountEventBus implements Parcelable {
    public int value;
    public DeleteAccountEventBus() {}

    public static final Creator<DeleteAccountEventBus> CREATOR = (Creator) new UniversalParcelCreator(24);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }

    public DeleteAccountEventBus(int i) {
        this.value = i;
    }
}
