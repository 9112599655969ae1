// Stand-in for Zendesk Support's ProviderStore (zendesk.support).
package zendesk.support;

public class ProviderStore {
    private final UploadProvider uploads = new UploadProvider();
    private final RequestProvider requests = new RequestProvider();
    public UploadProvider uploadProvider() { return uploads; }
    public RequestProvider requestProvider() { return requests; }
}
