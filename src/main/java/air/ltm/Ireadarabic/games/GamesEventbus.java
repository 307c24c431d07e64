/*
 * Event object carrying a game action: a type string, an int flag, the GameItem concerned and two
 * Class fields. writeToParcel writes only type, game and flag, in that order; aclass and srcClass
 * are not written. Instances are rebuilt through a shared MultiParcelCreator.
 */
package air.ltm.Ireadarabic.games;

import air.ltm.Ireadarabic.entities.models.game.GameItem;

import android.os.Parcel;
import android.os.Parcelable;

import creators.MultiParcelCreator;

import app.games.GamesListFragment;

public class GamesEventbus implements Parcelable {
    public String type;
    public int flag;
    public Class aclass;
    public Class srcClass;
    public GameItem game;
    public static final Creator<GamesEventbus> CREATOR;

    static {
        CREATOR = new MultiParcelCreator(8);
    }

    public GamesEventbus() {
        super();
    }

    @Override
    public final String toString() {
        // Lists all five fields, including the two Class fields that are not parcelled.
        return "GamesEventbus{type=\'" + this.type + '\'' + ", game=" + this.game + ", flag=" + this.flag + ", aclass=" + this.aclass + ", srcClass=" + this.srcClass + '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeParcelable(this.game, flags);
        dest.writeInt(this.flag);
    }

    /**
     * Both Class fields are set to GamesListFragment here, whatever the caller passes.
     */
    public GamesEventbus(String type, int flag, GameItem game) {
        super();
        this.type = type;
        this.flag = flag;
        this.aclass = GamesListFragment.class;
        this.srcClass = GamesListFragment.class;
        this.game = game;
    }

    /**
     * Leaves every field at its default: null type, game and classes, and flag 0.
     */
    public GamesEventbus(int i) {}
}
