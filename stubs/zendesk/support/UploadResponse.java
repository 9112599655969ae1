// Stand-in for Zendesk Support's UploadResponse (zendesk.support): the upload token and its attachment.
package zendesk.support;

public class UploadResponse {
    private final String token;
    private final Attachment attachment;
    UploadResponse(String token, Attachment attachment) { this.token = token; this.attachment = attachment; }
    public String getToken() { return token; }
    public Attachment getAttachment() { return attachment; }
}
