// Stand-in for the Zenvoto SDK's ZenvotoFirebaseMessagingServiceUtils (com.zenvoto.service): a message is Zenvoto's
// own when its data holds the key "zenvoto"; its data then goes to the push event handler as "push:payload".
package com.zenvoto.service;

import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvoto.Zenvoto;
import org.json.JSONObject;

public class ZenvotoFirebaseMessagingServiceUtils {
    public static final String MESSAGE_KEY = "zenvoto";

    public static boolean handleMessage(Context context, RemoteMessage remoteMessage) {
        if (!remoteMessage.getData().containsKey(MESSAGE_KEY)) return false;
        if (Zenvoto.push.notificationEventHandler != null)
            Zenvoto.push.notificationEventHandler.handleEvent(context, "push:payload", new JSONObject(remoteMessage.getData()));
        return true;
    }
}
