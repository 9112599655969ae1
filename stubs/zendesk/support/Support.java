// Stand-in for Zendesk Support (zendesk.support.Support): provider() is null until init.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;
    private ProviderStore providers;

    public void init(Zendesk zendesk) { providers = new ProviderStore(); }
    public ProviderStore provider() { return providers; }
}
