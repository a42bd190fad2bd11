/*
 * Turns each delivered intent into a map of strings and passes it to the listener, so the app sees
 * every extra as text.
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The messaging service's intent handler, also the binder the service hands to whoever binds to
 * it: each intent's extras, in their string form, go to the app's listener as the message data.
 */
public class MessagingBinder extends Binder {
    /** The app's message callback. */
    public interface Listener {
        void onMessageReceived(Map<String, String> data);
    }

    private final Listener listener;

    public MessagingBinder(Listener listener) {
        this.listener = listener;
    }

    public void handleIntent(Intent intent) {
        Map<String, String> data = new HashMap<>();
        Bundle extras = intent.getExtras();
        // An intent without extras still reaches the listener, with an empty map.
        if (extras != null) {
            for (String key : extras.keySet()) {
                // String.valueOf gives the text "null" for a null extra, so every key is kept.
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        listener.onMessageReceived(data);
    }
}
