package com.google.firebase.firestore;

import android.content.Context;

import androidx.lifecycle.v0_2;

/** The cloud database of one app: where its data is kept, and the provider of its client. */
public final class FirebaseFirestore {
    public final Context b;
    /** The database id (project and database). */
    public final String c;
    /** The persistence key: the app's name. */
    public final String d;
    public final n8.h g;
    /** The client provider: a this instance, c the client's async queue, b the client once built. */
    public final v0_2 k = new v0_2();

    public FirebaseFirestore(Context context, String databaseId, n8.h app) {
        this.b = context;
        this.c = databaseId;
        this.d = app.b;
        this.g = app;
        k.a = this;
        k.c = new n9.f_2();
    }
}
