/*
 * Stand-in for the Firebase Realtime Database client (not served by the registry; its server
 * cannot be had here). The database tree is read from the JSON file that the system property
 * firebase.database.file names, laid out as the database's own JSON export would hold it.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
