// Stand-in for play-services-nearby's MessageFilter and its Builder (com.google.android.gms.nearby.messages).
package com.google.android.gms.nearby.messages;

import java.util.ArrayList;
import java.util.List;

public class MessageFilter {
    public final List<String[]> namespacedTypes;
    private MessageFilter(List<String[]> namespacedTypes) { this.namespacedTypes = namespacedTypes; }

    public static class Builder {
        private final List<String[]> types = new ArrayList<>();
        public Builder includeNamespacedType(String namespace, String type) { types.add(new String[]{namespace, type}); return this; }
        public MessageFilter build() { return new MessageFilter(types); }
    }
}
