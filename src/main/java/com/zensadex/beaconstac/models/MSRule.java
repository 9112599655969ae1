/*
 * Plain holder for one rule. MSRuleProcessor reads its custom attributes, dwell time, notification
 * id and webhook id to decide whether and when the rule fires.
 */
package com.zensadex.beaconstac.models;

import java.util.ArrayList;

/**
 * A rule as stored in RULES. notification and webhook hold action ids, 0 meaning none.
 */
public class MSRule {
    private int id;
    private String name;
    private int organization;
    private String state;
    private int event;
    /**
     * Seconds MSRuleProcessor waits before firing; it multiplies this by 1000 for the Handler
     * delay.
     */
    private int dwellTime;
    private String applyRuleBy;
    private String meta;
    /**
     * Even a nonzero id is shown only while no BeaconstacNotification override is set.
     */
    private int notification;
    private int webhook;
    /**
     * Starts as an empty list, so a rule never given attributes passes attributesHold.
     */
    private ArrayList<MSCustomAttribute> customAttributes = new ArrayList<>();

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public void setOrganization(int organization) { this.organization = organization; }

    public void setState(String state) { this.state = state; }

    public int getEvent() { return event; }

    public void setEvent(int event) { this.event = event; }

    public int getDwellTime() { return dwellTime; }

    public void setDwellTime(int dwellTime) { this.dwellTime = dwellTime; }

    public void setApplyRuleBy(String applyRuleBy) { this.applyRuleBy = applyRuleBy; }

    public void setMeta(String meta) { this.meta = meta; }

    public int getNotification() { return notification; }

    public void setNotification(int notification) { this.notification = notification; }

    public int getWebhook() { return webhook; }

    public void setWebhook(int webhook) { this.webhook = webhook; }

    /**
     * Returns the live list, so changes made through it reach this rule.
     */
    public ArrayList<MSCustomAttribute> getCustomAttributes() { return customAttributes; }

    public void setCustomAttributes(ArrayList<MSCustomAttribute> customAttributes) { this.customAttributes = customAttributes; }
}
