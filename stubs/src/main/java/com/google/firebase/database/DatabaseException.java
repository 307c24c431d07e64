// Stand-in for Firebase's com.google.firebase.database.DatabaseException: a failed database operation, such as a
// value that can't be converted to the class asked for.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
