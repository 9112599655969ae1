/*
 * Plain holder for a webhook's name, its target URL, and the key-value pairs posted as its JSON
 * body.
 */
package com.zensadex.beaconstac.models;

import java.util.HashMap;

public class Webhook {
    private int id;
    private String name;
    private String url;
    private HashMap<String, String> keyValues = new HashMap<>();

    public void setId(int id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    /**
     * Returns the map itself, so MSRuleProcessor's putAll adds into this object.
     */
    public HashMap<String, String> getKeyValues() { return keyValues; }

    public void setKeyValues(HashMap<String, String> keyValues) { this.keyValues = keyValues; }
}
