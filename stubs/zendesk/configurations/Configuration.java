// Stand-in for the Zendesk SDK's Configuration (zendesk.configurations).
package zendesk.configurations;

public interface Configuration {}
