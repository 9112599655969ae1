// Stand-in for the Zenvoto SDK's NotificationInformationListener (com.zenvoto.mobileengage.api.push).
package com.zenvoto.mobileengage.api.push;

public interface NotificationInformationListener {
    void onNotificationInformationReceived(NotificationInformation notificationInformation);
}
