// Stand-in for play-services-nearby's Message (com.google.android.gms.nearby.messages): namespace, type, content.
package com.google.android.gms.nearby.messages;

import java.io.Serializable;

/**
 * Serializable here; the library's Message is Parcelable.
 */
public class Message implements Serializable {
    private final byte[] content;
    private final String namespace, type;
    public Message(byte[] content, String namespace, String type) { this.content = content; this.namespace = namespace; this.type = type; }
    public byte[] getContent() { return content; }
    public String getNamespace() { return namespace; }
    public String getType() { return type; }
}
