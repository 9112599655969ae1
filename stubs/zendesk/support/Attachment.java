// Stand-in for Zendesk Support's Attachment (zendesk.support).
package zendesk.support;

public class Attachment {
    public final String fileName, contentType;
    public final long size;
    Attachment(String fileName, String contentType, long size) { this.fileName = fileName; this.contentType = contentType; this.size = size; }
}
