package mainscreen

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Listens to the student's stories in the database and hands each change to the screen's own
 * listener.
 */
class EnrichmentEvent(val listener: ValueEventListener) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        listener.onDataChange(snapshot)
    }

    override fun onCancelled(error: DatabaseError) {
        listener.onCancelled(error)
    }
}
