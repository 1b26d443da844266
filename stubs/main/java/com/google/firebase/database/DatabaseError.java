// Stand-in for firebase-database (not served at any version): the in-memory tree never cancels a
// listener, so this error is only the type the listeners' onCancelled names.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    /**
     * Private and with no factory, so no instance is ever built here.
     */
    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
