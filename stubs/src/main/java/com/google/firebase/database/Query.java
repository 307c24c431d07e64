// Stand-in for Firebase's com.google.firebase.database.Query: a location of the in-memory database (FirebaseDatabase)
// that listeners attach to.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** Attaches the listener; it is told the current value, then every change, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.stopListening(path, listener);
    }

    /**
     * Attaches the listener; it is told each child present now as added, then each child added, changed or removed,
     * on the main thread.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(path, new ChildDiff(this, listener));
        return listener;
    }

    /** Turns the successive values of a location into child events by comparing their children. */
    private static final class ChildDiff implements ValueEventListener {
        private final Query query;
        private final ChildEventListener listener;
        private Map<?, ?> children = new HashMap<>();

        ChildDiff(Query query, ChildEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            Object value = snapshot.getValue();
            Map<?, ?> now = value instanceof Map ? (Map<?, ?>) value : new HashMap<>();
            DatabaseReference reference = new DatabaseReference(query.database, query.path);
            for (Map.Entry<?, ?> entry : children.entrySet()) {
                if (!now.containsKey(entry.getKey())) {
                    String key = String.valueOf(entry.getKey());
                    listener.onChildRemoved(new DataSnapshot(reference.child(key), entry.getValue()));
                }
            }
            for (Map.Entry<?, ?> entry : now.entrySet()) {
                String key = String.valueOf(entry.getKey());
                DataSnapshot child = new DataSnapshot(reference.child(key), entry.getValue());
                if (!children.containsKey(entry.getKey())) {
                    listener.onChildAdded(child, null);
                } else if (!entry.getValue().equals(children.get(entry.getKey()))) {
                    listener.onChildChanged(child, null);
                }
            }
            children = now;
        }

        @Override
        public void onCancelled(DatabaseError error) {
            listener.onCancelled(error);
        }
    }
}
