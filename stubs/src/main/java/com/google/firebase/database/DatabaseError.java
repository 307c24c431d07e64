// Stand-in for Firebase's com.google.firebase.database.DatabaseError: why the server cancelled a listener. The
// in-memory database of this stand-in has no server and no security rules, so it never cancels one.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
