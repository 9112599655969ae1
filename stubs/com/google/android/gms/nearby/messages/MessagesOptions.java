// Stand-in for play-services-nearby's MessagesOptions and its Builder (com.google.android.gms.nearby.messages).
package com.google.android.gms.nearby.messages;

public class MessagesOptions {
    public final int permissions;
    private MessagesOptions(int permissions) { this.permissions = permissions; }

    public static class Builder {
        private int permissions;
        public Builder setPermissions(int permissions) { this.permissions = permissions; return this; }
        public MessagesOptions build() { return new MessagesOptions(permissions); }
    }
}
