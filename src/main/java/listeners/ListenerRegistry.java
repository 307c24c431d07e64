/*
 * Holds a set of Listener callbacks plus the current activity reference. Duplicate listeners are
 * ignored, and the set can be iterated while it is being changed; writes to callback are visible
 * across threads.
 */
package listeners;

import androidx.activity.ComponentActivity;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {

    public final CopyOnWriteArraySet<Listener> listeners =
            new CopyOnWriteArraySet<>();
    public volatile ComponentActivity callback;

}
