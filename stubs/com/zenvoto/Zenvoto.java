// Stand-in for the Zenvoto mobile engagement SDK's entry point (com.zenvoto.Zenvoto): config, contact, push token,
// event handlers and tracked views kept in memory; nothing is sent anywhere.
package com.zenvoto;

import com.zenvoto.config.ZenvotoConfig;
import com.zenvoto.mobileengage.api.event.EventHandler;
import com.zenvoto.mobileengage.api.push.NotificationInformationListener;
import java.util.ArrayList;
import java.util.List;

public class Zenvoto {
    public interface CompletionListener { void onCompleted(Throwable errorCause); }

    public static ZenvotoConfig config;
    public static Integer contactFieldId;
    public static String contactFieldValue;
    public static final Push push = new Push();
    private static final InApp inApp = new InApp();
    private static final Geofence geofence = new Geofence();
    private static final OnEventAction onEventAction = new OnEventAction();
    private static final Predict predict = new Predict();

    public static void setup(ZenvotoConfig zenvotoConfig) { config = zenvotoConfig; }
    public static void setContact(Integer fieldId, String fieldValue) { contactFieldId = fieldId; contactFieldValue = fieldValue; }
    public static void clearContact(CompletionListener listener) { contactFieldId = null; contactFieldValue = null; listener.onCompleted(null); }
    public static InApp getInApp() { return inApp; }
    public static Push getPush() { return push; }
    public static Geofence getGeofence() { return geofence; }
    public static OnEventAction getOnEventAction() { return onEventAction; }
    public static Predict getPredict() { return predict; }

    public static class InApp {
        public EventHandler eventHandler;
        public void setEventHandler(EventHandler h) { eventHandler = h; }
    }

    public static class Push {
        public EventHandler notificationEventHandler, silentMessageEventHandler;
        public NotificationInformationListener notificationInformationListener, silentNotificationInformationListener;
        public String pushToken;
        public void setNotificationEventHandler(EventHandler h) { notificationEventHandler = h; }
        public void setSilentMessageEventHandler(EventHandler h) { silentMessageEventHandler = h; }
        public void setNotificationInformationListener(NotificationInformationListener l) { notificationInformationListener = l; }
        public void setSilentNotificationInformationListener(NotificationInformationListener l) { silentNotificationInformationListener = l; }
        public void setPushToken(String token) { pushToken = token; }
        public void clearPushToken(CompletionListener listener) { pushToken = null; listener.onCompleted(null); }
    }

    public static class Geofence {
        public EventHandler eventHandler;
        public void setEventHandler(EventHandler h) { eventHandler = h; }
    }

    public static class OnEventAction {
        public EventHandler eventHandler;
        public void setOnEventActionEventHandler(EventHandler h) { eventHandler = h; }
    }

    public static class Predict {
        public final List<String> itemViews = new ArrayList<>(), categoryViews = new ArrayList<>();
        public void trackItemView(String itemId) { itemViews.add(itemId); }
        public void trackCategoryView(String categoryPath) { categoryViews.add(categoryPath); }
    }
}
