// Stand-in for Zendesk Core's Identity (zendesk.core).
package zendesk.core;

public interface Identity {}
