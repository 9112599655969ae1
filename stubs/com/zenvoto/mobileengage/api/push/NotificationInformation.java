// Stand-in for the Zenvoto SDK's NotificationInformation (com.zenvoto.mobileengage.api.push): a campaign id.
package com.zenvoto.mobileengage.api.push;

public class NotificationInformation {
    public final String campaignId;
    public NotificationInformation(String campaignId) { this.campaignId = campaignId; }
}
