/*
 * Stand-in for the Firebase Realtime Database, which no registry here serves: it keeps the values
 * written through its references in memory, by path, and sends nothing to a server.
 */
package com.google.firebase.database;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final Map<String, Object> values = new ConcurrentHashMap<>();

    private boolean persistenceEnabled;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * Firebase throws here once the database is in use.
     */
    public void setPersistenceEnabled(boolean isEnabled) {
        persistenceEnabled = isEnabled;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
