// Stand-in for Zendesk Support's CreateRequest (zendesk.support): a ticket to create.
package zendesk.support;

import java.util.List;

public class CreateRequest {
    private String subject, description;
    private List<CustomField> customFields;
    private List<String> tags, attachments;

    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public List<CustomField> getCustomFields() { return customFields; }
    public void setCustomFields(List<CustomField> customFields) { this.customFields = customFields; }
    public List<String> getTags() { return tags; }
    public void setTags(List<String> tags) { this.tags = tags; }
    public List<String> getAttachments() { return attachments; }
    public void setAttachments(List<String> attachments) { this.attachments = attachments; }
}
