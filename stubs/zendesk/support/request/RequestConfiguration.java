// Stand-in for Zendesk Support's RequestConfiguration and its Builder (zendesk.support.request).
package zendesk.support.request;

import java.util.Arrays;
import java.util.List;
import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

public class RequestConfiguration implements Configuration {
    public final String subject;
    public final List<String> tags;
    public final List<CustomField> customFields;
    RequestConfiguration(String subject, List<String> tags, List<CustomField> customFields) { this.subject = subject; this.tags = tags; this.customFields = customFields; }

    public static class Builder {
        private String subject;
        private List<String> tags;
        private List<CustomField> customFields;
        public Builder withRequestSubject(String subject) { this.subject = subject; return this; }
        public Builder withTags(String... tags) { this.tags = Arrays.asList(tags); return this; }
        public Builder withCustomFields(List<CustomField> fields) { this.customFields = fields; return this; }
        public Configuration config() { return new RequestConfiguration(subject, tags, customFields); }
    }
}
