// Stand-in for the Google URL Shortener API client: a short URL and the long URL it stands for,
// as the JSON of the service.
package com.google.api.services.urlshortener.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class Url extends GenericJson {

    @Key
    private String id;

    @Key
    private String longUrl;

    public String getId() {
        return id;
    }

    public Url setId(String id) {
        this.id = id;
        return this;
    }

    public String getLongUrl() {
        return longUrl;
    }

    public Url setLongUrl(String longUrl) {
        this.longUrl = longUrl;
        return this;
    }
}
