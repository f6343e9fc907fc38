/*
 * Stand-in for the Firebase Realtime Database's reference, which no registry here serves: a path
 * into the in-memory values of FirebaseDatabase.
 */
package com.google.firebase.database;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // Unchecked join; Firebase rejects '.', '#', '$', '[' and ']'.
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public void setValue(Object value) {
        if (value == null) {
            database.values.remove(path);
        } else {
            database.values.put(path, value);
        }
    }

    /** The value last written at this path, or null. */
    public Object getValue() {
        return database.values.get(path);
    }
}
