// Stand-in for Zendesk Core's ProviderStore (zendesk.core).
package zendesk.core;

public class ProviderStore {
    private final PushRegistrationProvider push = new PushRegistrationProvider();
    public PushRegistrationProvider pushRegistrationProvider() { return push; }
}
