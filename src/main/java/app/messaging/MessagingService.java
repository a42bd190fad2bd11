/*
 * On bind, returns a MessagingBinder over this service, which calls onMessageReceived for each
 * message. Each call builds one broadcast whose action is the package name plus .MESSAGE_RECEIVED
 * and whose string extras copy the data map.
 */
package app.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.messaging.MessagingBinder;

import java.util.Map;

/**
 * The app's messaging service, bound to with action com.google.firebase.MESSAGING_EVENT: each message's
 * data goes on to the app as a MESSAGE_RECEIVED broadcast, one extra per data entry.
 */
public class MessagingService extends Service implements MessagingBinder.Listener {
    @Override
    public IBinder onBind(Intent intent) {
        return new MessagingBinder(this);
    }

    @Override
    public void onMessageReceived(Map<String, String> data) {
        final String packageName = getPackageName();
        final Intent intent = new Intent(packageName + ".MESSAGE_RECEIVED");

        // Restricts delivery to receivers in this app's own package.
        intent.setPackage(packageName);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            // Map keys are unique, so each extra is set once; an empty map sends a broadcast with
            // no extras.
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        sendBroadcast(intent);
    }
}
