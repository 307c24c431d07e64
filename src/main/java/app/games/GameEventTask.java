/*
 * Defers posting a GamesEventbus event on the default EventBus until run is called. Type 0 means
 * the payload is a GameActivity, whose gamesEventbus field is posted. Any other type means the
 * payload itself is the event; a payload of the wrong class fails with ClassCastException.
 */
package app.games;

import air.ltm.Ireadarabic.games.GameActivity;
import air.ltm.Ireadarabic.games.GamesEventbus;
import org.greenrobot.eventbus.EventBus;

public final class GameEventTask implements Runnable {
    public final int type;
    public final Object payload;

    public GameEventTask(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                GameActivity activity = (GameActivity) payload;
                EventBus.getDefault().post(activity.gamesEventbus);
                return;
            default:
                EventBus.getDefault().post((GamesEventbus) payload);
                return;
        }
    }
}
