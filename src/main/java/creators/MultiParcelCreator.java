package creators;

import air.ltm.Ireadarabic.entities.models.game.GameItem;
import air.ltm.Ireadarabic.games.GamesEventbus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator chosen by kind. Kind 8 reads a GamesEventbus: type, then game, then flag, the
 * order its writeToParcel uses.
 */
public final class MultiParcelCreator implements Parcelable.Creator {
    public final int kind;

    public MultiParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        GamesEventbus event = new GamesEventbus();
        event.type = parcel.readString();
        event.game = parcel.readParcelable(GameItem.class.getClassLoader());
        event.flag = parcel.readInt();
        return event;
    }

    @Override
    public Object[] newArray(int size) {
        return new GamesEventbus[size];
    }
}
