// Stand-in for play-services-nearby's SubscribeOptions and its Builder (com.google.android.gms.nearby.messages).
package com.google.android.gms.nearby.messages;

public class SubscribeOptions {
    public final Strategy strategy;
    public final MessageFilter filter;
    private SubscribeOptions(Strategy strategy, MessageFilter filter) { this.strategy = strategy; this.filter = filter; }

    public static class Builder {
        private Strategy strategy;
        private MessageFilter filter;
        public Builder setStrategy(Strategy strategy) { this.strategy = strategy; return this; }
        public Builder setFilter(MessageFilter filter) { this.filter = filter; return this; }
        /**
         * Unset strategy and filter stay null here; the library defaults them.
         */
        public SubscribeOptions build() { return new SubscribeOptions(strategy, filter); }
    }
}
