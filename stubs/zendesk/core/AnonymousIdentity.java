// Stand-in for Zendesk Core's AnonymousIdentity and its Builder (zendesk.core): a name and an email.
package zendesk.core;

public class AnonymousIdentity implements Identity {
    public final String name, email;
    private AnonymousIdentity(String name, String email) { this.name = name; this.email = email; }

    public static class Builder {
        private String name, email;
        public Builder withNameIdentifier(String name) { this.name = name; return this; }
        public Builder withEmailIdentifier(String email) { this.email = email; return this; }
        public Identity build() { return new AnonymousIdentity(name, email); }
    }
}
