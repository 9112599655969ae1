// Stand-in for Zendesk Core (zendesk.core.Zendesk): init and identity kept; provider() is null until init.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;
    private ProviderStore providers;
    Identity identity;

    /**
     * The URL, application id and OAuth client id are ignored here, while the real SDK uses them
     * to reach the account.
     */
    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) { providers = new ProviderStore(); }
    public void setIdentity(Identity identity) { this.identity = identity; }
    public ProviderStore provider() { return providers; }
}
