// Stand-in for play-services-nearby's MessageListener (com.google.android.gms.nearby.messages).
package com.google.android.gms.nearby.messages;

public abstract class MessageListener {
    public void onFound(Message message) {}
    public void onLost(Message message) {}
}
