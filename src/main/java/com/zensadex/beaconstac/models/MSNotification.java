package com.zensadex.beaconstac.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A card notification with an id, a card id, a card URL, text, two buttons, media and an icon. The
 * parcel methods write and read nothing, so after a trip through a Parcel every int field is 0 and
 * every string field is null.
 */
public class MSNotification implements Parcelable {

    /**
     * Notification id.
     */
    private int id;

    /**
     * Card id.
     */
    private int card;

    /**
     * The full constructor does not take this value. It is null unless setCardUrl is called.
     */
    private String card_url;

    /**
     * Card title.
     */
    private String title;

    /**
     * Card body.
     */
    private String body;

    /**
     * Positive button label.
     */
    private String ok_label;

    /**
     * Positive button action.
     */
    private String ok_action;

    /**
     * Negative button label.
     */
    private String cancel_label;

    /**
     * Negative button action.
     */
    private String cancel_action;

    /**
     * Media urls for card.
     */
    private String media_urls;

    /**
     * Icon url for card.
     */
    private String default_icon;

    /**
     * Notification content type.
     */
    private String content_type;

    // No fields are read from or written to the parcel.
    protected MSNotification(Parcel in) {

    }

    /**
     * Android looks up this field by the exact name CREATOR when unparcelling. Each instance it
     * creates is field-less, because MSNotification(Parcel) reads nothing.
     */
    public static final Creator<MSNotification> CREATOR = new Creator<MSNotification>() {
        @Override
        public MSNotification createFromParcel(Parcel in) {
            return new MSNotification(in);
        }

        @Override
        public MSNotification[] newArray(int size) {
            return new MSNotification[size];
        }
    };

    /**
     * Create a notification with all its fields set.
     *
     * @param id             identifier for notification
     * @param card           identifier for card
     * @param title          title for card
     * @param body           description for card
     * @param ok_label       text for first button on card
     * @param ok_action      action for first button on card
     * @param cancel_label   text for second button on card
     * @param cancel_action  action for second button on card
     * @param media_urls     media url for card
     * @param default_icon   url for card icon
     * @param content_type   type of notification
     */
    public  MSNotification(int id,int card,String title,String body,
                           String ok_label,String ok_action,String cancel_label,
                           String cancel_action,String media_urls,String default_icon,String content_type) {
        // All arguments are stored as given, with no checks, so any of the string fields may be
        // null. card_url is not among the arguments and stays null.
        this.id = id;
        this.card = card;
        this.title = title;
        this.body = body;
        this.ok_label = ok_label;
        this.ok_action = ok_action;
        this.cancel_label = cancel_label;
        this.cancel_action = cancel_action;
        this.media_urls = media_urls;
        this.default_icon = default_icon;
        this.content_type = content_type;
    }

    /**
     * Create an empty notification.
     */
    public MSNotification() {

    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so there are no special contents to
        // report.
        return 0;
    }

    /**
     * This writes nothing, which matches MSNotification(Parcel) reading nothing. Any write added
     * here needs a matching read there, in the same order, or the data is read back wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Get notification id.
     *
     * @return notification id
     */
    public int getId() {
        return id;
    }

    /**
     * Set Notification id.
     *
     * @param id id for notification
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * get card id.
     *
     * @return card id
     */
    public int getCard() {
        return card;
    }

    /**
     * Return card url.
     *
     * @return card url
     */
    public String getCardUrl() {
        return card_url;
    }

    /**
     * Set card id.
     *
     * @param card id for card
     */
    public void setCard(int card) {
        this.card = card;
    }

    /**
     * Card url.
     *
     * @param card_url url for card
     */
    public void setCardUrl(String card_url) {
        this.card_url = card_url;
    }


    /**
     * Get card title.
     *
     * @return title for card
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set card title.
     *
     * @param title title for card
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Get card body.
     *
     * @return body for card
     */
    public String getBody() {
        return body;
    }

    /**
     * Set card body.
     *
     * @param body body for card
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Get positive button label.
     *
     * @return positive button label
     */
    public String getOk_label() {
        return ok_label;
    }
    /**
     * Set positive button label.
     *
     * @param ok_label label for positive button
     */
    public void setOk_label(String ok_label) {
        this.ok_label = ok_label;
    }

    /**
     * Get positive action.
     *
     * @return positive action for card click
     */
    public String getOk_action() {
        return ok_action;
    }

    /**
     * Set positive action.
     *
     * @param ok_action action for positive button
     */
    public void setOk_action(String ok_action) {
        this.ok_action = ok_action;
    }

    /**
     * Get negative button label.
     *
     * @return negative button label
     */
    public String getCancel_label() {
        return cancel_label;
    }

    /**
     * Set cancel label.
     *
     * @param cancel_label negative button text for card click
     */
    public void setCancel_label(String cancel_label) {
        this.cancel_label = cancel_label;
    }

    /**
     * Get card negative action.
     *
     * @return negative action
     */
    public String getCancel_action() {
        return cancel_action;
    }

    /**
     * Set negative action.
     *
     * @param cancel_action action for negative button
     */
    public void setCancel_action(String cancel_action) {
        this.cancel_action = cancel_action;
    }

    /**
     * Get media url.
     *
     * @return media url for card
     */
    public String getMedia_urls() {
        return media_urls;
    }

    /**
     * Set media url.
     *
     * @param media_urls media url for card
     */
    public void setMedia_urls(String media_urls) {
        this.media_urls = media_urls;
    }

    /**
     * Get icon url.
     *
     * @return card icon url
     */
    public String getDefault_icon() {
        return default_icon;
    }

    /**
     * Set icon url.
     *
     * @param default_icon icon url for card
     */
    public void setDefault_icon(String default_icon) {
        this.default_icon = default_icon;
    }

    /**
     * Get notification content type.
     *
     * @return content type
     */
    public String getContent_type() {
        return content_type;
    }

    /**
     * Set notification content type.
     *
     * @param content_type content type for card
     */
    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

}
