// Stand-in for the Zendesk SDK's ErrorResponse (com.zendesk.service): why a provider call failed.
package com.zendesk.service;

public class ErrorResponse {
    private final String reason;
    public ErrorResponse(String reason) { this.reason = reason; }
    public String getReason() { return reason; }
    @Override public String toString() { return "ErrorResponse(" + reason + ")"; }
}
