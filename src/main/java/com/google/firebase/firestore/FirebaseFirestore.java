/*
 * Ties one database id to an app and keeps that app's name as the persistence key.
 */
package com.google.firebase.firestore;

import android.content.Context;

import androidx.lifecycle.v0_2;

/** The cloud database of one app: where its data is kept, and the provider of its client. */
public final class FirebaseFirestore {
    public final Context context;
    /** The database id (project and database). */
    public final String databaseId;
    /** The persistence key: the app's name. */
    public final String persistenceKey;
    public final n8.FirebaseApp app;
    /** The client provider: a this instance, c the client's async queue, b the client once built. */
    public final v0_2 clientProvider = new v0_2();

    public FirebaseFirestore(Context context, String databaseId, n8.FirebaseApp app) {
        this.context = context;
        this.databaseId = databaseId;
        this.persistenceKey = app.name;
        this.app = app;
        // Links the provider back to this instance and gives it its own queue before any client
        // exists; the client is built later, when a listen asks the provider for it under the
        // provider's lock.
        clientProvider.a = this;
        clientProvider.c = new n9.AsyncQueue();
    }
}
