// Stand-in for the chat SDK's screen: takes the intents handed to it and closes on request.
package im.crisp.client.external;

import android.app.Activity;
import android.content.Intent;

public class ChatActivity extends Activity {
    /** Hands an intent to the screen. */
    public static void d(ChatActivity activity, Intent intent) {
        activity.setIntent(intent);
    }

    /** Closes the screen. */
    public static void e(ChatActivity activity) {
        activity.finish();
    }
}
