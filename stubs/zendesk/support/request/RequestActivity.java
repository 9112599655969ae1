// Stand-in for Zendesk Support's RequestActivity (zendesk.support.request): only its configuration builder.
package zendesk.support.request;

public class RequestActivity {
    public static RequestConfiguration.Builder builder() { return new RequestConfiguration.Builder(); }
}
