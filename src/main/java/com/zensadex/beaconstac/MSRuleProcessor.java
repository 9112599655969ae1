/*
 * Turns a list of rules into delayed main-thread actions. processRule checks each rule's custom
 * attributes against Beaconstac's filter values at once. It schedules each passing rule on its own
 * Handler, which handlerArray keeps so clearHandlerArray can cancel it. Because attributes are
 * checked when the rule is scheduled, a filter value changed during the dwell does not stop the
 * rule.
 */
package com.zensadex.beaconstac;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.zensadex.beaconstac.DB.NotificationsDB;
import com.zensadex.beaconstac.DB.PendingWebhookDB;
import com.zensadex.beaconstac.DB.WebhookDB;
import com.zensadex.beaconstac.models.MRule;
import com.zensadex.beaconstac.models.MSBeacon;
import com.zensadex.beaconstac.models.MSCustomAttribute;
import com.zensadex.beaconstac.models.MSNotification;
import com.zensadex.beaconstac.models.MSRule;
import com.zensadex.beaconstac.models.Webhook;
import com.zensadex.beaconstac.utils.MSConstants;
import com.zensadex.beaconstac.utils.UrlConnectionBuilder;
import com.zensadex.beaconstac.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Runs the rules of a camp-on or exit: each rule whose custom attributes hold fires after its dwell
 * time (seconds) unless clearHandlerArray cancels it first. Firing calls onRuleTriggered, logs the
 * trigger, shows the rule's notification and posts its webhook.
 */
public class MSRuleProcessor {

    public enum MSEventType {
        MSEventTypeNone(0), MSEventTypeCampOn(1), MSEventTypeExitBeacon(2), MSEventTypeExitRegion(3);
        /**
         * Numbered 0 to 3 in declaration order, the same as each constant's ordinal.
         */
        public int value;

        MSEventType(int value) {
            this.value = value;
        }
    }

    private final MSBLEService service;
    /**
     * Grows by one Handler per scheduled rule and is emptied only by clearHandlerArray; handlers
     * whose rule already fired stay in it.
     */
    private final ArrayList<Handler> handlerArray = new ArrayList<>();

    public MSRuleProcessor(MSBLEService service) {
        this.service = service;
    }

    public void processRule(ArrayList<MSRule> rules, final MSBeacon beacon) {
        for (final MSRule rule : rules) {
            if (!attributesHold(rule)) {
                continue;
            }
            Handler handler = new Handler(Looper.getMainLooper());
            handlerArray.add(handler);
            // Dwell time is in seconds: 30 becomes a 30000 ms delay. A dwell of 0 still runs on a
            // later pass of the main looper, never inside this call.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    trigger(rule, beacon);
                }
            }, rule.getDwellTime() * 1000L);
        }
    }

    /**
     * Cancels every pending rule and empties the list.
     */
    public void clearHandlerArray() {
        for (Handler handler : handlerArray) {
            // Passing null removes every callback and message on that handler, here its single
            // pending trigger.
            handler.removeCallbacksAndMessages(null);
        }
        handlerArray.clear();
    }

    public ArrayList<Handler> getHandlerArray() {
        return handlerArray;
    }

    /**
     * Operators: 1 equal, 2 not equal, 3 greater, 4 less; numbers compare as numbers. A filter
     * value never set fails the rule.
     */
    private boolean attributesHold(MSRule rule) {
        Beaconstac beaconstac = Beaconstac.getInstance(service);
        // A rule with no custom attributes passes; every listed attribute must hold.
        for (MSCustomAttribute attribute : rule.getCustomAttributes()) {
            String actual = beaconstac.getFilterValue(attribute.getName());
            // A null attribute value fails the rule just as an unset filter value does.
            if (actual == null || attribute.getValue() == null) {
                return false;
            }
            int c;
            try {
                // Both sides compare as numbers when both parse, so "5" equals "5.0" and "9" is
                // less than "10"; if either side fails to parse, both compare as text.
                c = Double.compare(Double.parseDouble(actual), Double.parseDouble(attribute.getValue()));
            } catch (NumberFormatException e) {
                c = actual.compareTo(attribute.getValue());
            }
            boolean holds;
            switch (attribute.getOperator()) {
                case 2: holds = c != 0; break;
                case 3: holds = c > 0; break;
                case 4: holds = c < 0; break;
                // Operator 1 and any unlisted number fall here and test equality.
                default: holds = c == 0; break;
            }
            if (!holds) {
                return false;
            }
        }
        return true;
    }

    private void trigger(MSRule rule, MSBeacon beacon) {
        Beaconstac beaconstac = Beaconstac.getInstance(service);
        // The app callback comes first, before logging and any notification or webhook.
        if (beaconstac.beaconScannerCallbacks != null) {
            beaconstac.beaconScannerCallbacks.onRuleTriggered(new MRule(rule));
        }
        service.logTrigger(rule, beacon);
        if (rule.getNotification() != 0 && beaconstac.beaconstacNotification == null) {
            showNotification(NotificationsDB.getInstance(service).getNotificationsByID(rule.getNotification()));
        }
        if (rule.getWebhook() != 0) {
            postWebhook(rule.getWebhook(), beaconstac.getAdditionalWebhookValues());
        }
    }

    private void showNotification(MSNotification notification) {
        // Opens the notification's ok_action when that is non-empty, otherwise its card URL.
        String url = notification.getOk_action() != null && notification.getOk_action().length() > 0
                ? notification.getOk_action() : notification.getCardUrl();
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context,
        // not an Activity.
        Intent intent = new Intent(service, NotificationHandler.class)
                .putExtra("url", url).putExtra("notificationID", notification.getId())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the notification id as the request code keeps one PendingIntent per notification;
        // FLAG_UPDATE_CURRENT refreshes its extras when the same id fires again.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, notification.getId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(notification.getId(), new NotificationCompat.Builder(service, MSConstants.BEACONSTAC_NOTIFICATION_ID)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getBody())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true).build());
        }
    }

    /**
     * Offline, the webhook is kept in PENDING_WEBHOOKS for Util.postPendingWebhooks.
     */
    private void postWebhook(int webhookId, HashMap<String, String> additionalValues) {
        if (!Util.isNetworkAvailable(service)) {
            // Only the webhook id and the current time are kept; nothing is sent now.
            PendingWebhookDB.getInstance(service).addPending(webhookId, System.currentTimeMillis());
            return;
        }
        Webhook webhook = WebhookDB.getInstance(service).getWebhookByID(webhookId);
        HashMap<String, String> values = webhook.getKeyValues();
        // putAll writes into the map the Webhook returns, and additional values override its own:
        // {a=1} with {a=2} posts a=2.
        values.putAll(additionalValues);
        new UrlConnectionBuilder(service).setRequestCode(MSConstants.VolleyRequests.WEBHOOK_POST)
                .setRequestType("POST").setUrl(webhook.getUrl()).setJsonObject(new JSONObject(values)).request();
    }
}
