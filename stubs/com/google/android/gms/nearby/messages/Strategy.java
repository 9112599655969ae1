// Stand-in for play-services-nearby's Strategy (com.google.android.gms.nearby.messages).
package com.google.android.gms.nearby.messages;

public class Strategy {
    public static final Strategy BLE_ONLY = new Strategy();
}
