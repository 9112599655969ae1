// Stand-in for Zendesk Support's Request (zendesk.support): a created ticket.
package zendesk.support;

public class Request {
    private final String id;
    private final CreateRequest created;
    Request(String id, CreateRequest created) { this.id = id; this.created = created; }
    public String getId() { return id; }
    public String getSubject() { return created.getSubject(); }
    public String getDescription() { return created.getDescription(); }
    public java.util.List<String> getAttachments() { return created.getAttachments(); }
}
