// Stand-in for play-services-nearby's Nearby entry point (com.google.android.gms.nearby): one in-memory MessagesClient.
package com.google.android.gms.nearby;

import android.content.Context;
import com.google.android.gms.nearby.messages.MessagesClient;
import com.google.android.gms.nearby.messages.MessagesOptions;

public final class Nearby {
    private static final MessagesClient client = new MessagesClient();
    public static MessagesClient getMessagesClient(Context context) { return client; }
    /**
     * The options are ignored in this stub.
     */
    public static MessagesClient getMessagesClient(Context context, MessagesOptions options) { return client; }
}
