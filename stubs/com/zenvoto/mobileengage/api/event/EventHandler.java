// Stand-in for the Zenvoto SDK's EventHandler (com.zenvoto.mobileengage.api.event).
package com.zenvoto.mobileengage.api.event;

import android.content.Context;
import org.json.JSONObject;

public interface EventHandler {
    void handleEvent(Context context, String eventName, JSONObject payload);
}
