// Stand-in for play-services-nearby's MessagesClient (com.google.android.gms.nearby.messages), a BLE device client:
// no radio; background subscriptions are kept in memory, and handleIntent reports the Messages an intent carries
// (extras EXTRA_FOUND / EXTRA_LOST, Serializable Message arrays).
package com.google.android.gms.nearby.messages;

import android.app.PendingIntent;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class MessagesClient {
    public static final String EXTRA_FOUND = "com.google.android.gms.nearby.messages.FOUND";
    public static final String EXTRA_LOST = "com.google.android.gms.nearby.messages.LOST";
    public final Map<PendingIntent, SubscribeOptions> subscriptions = new HashMap<>();

    /**
     * Only records the subscription; nothing is scanned, so no intent is ever sent, unlike the
     * library, which delivers found and lost messages to the PendingIntent.
     */
    public synchronized Task<Void> subscribe(PendingIntent pendingIntent, SubscribeOptions options) {
        subscriptions.put(pendingIntent, options);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribe(PendingIntent pendingIntent) {
        subscriptions.remove(pendingIntent);
        return Tasks.forResult(null);
    }

    public void handleIntent(Intent intent, MessageListener listener) {
        Object found = intent.getSerializableExtra(EXTRA_FOUND), lost = intent.getSerializableExtra(EXTRA_LOST);
        if (found instanceof Message[]) for (Message m : (Message[]) found) listener.onFound(m);
        if (lost instanceof Message[]) for (Message m : (Message[]) lost) listener.onLost(m);
    }
}
