// Stand-in for the Google URL Shortener API client, on the served google-api-client. The service is
// reached at the setting "shortener.url" (default: the server address, the setting "server.url");
// url().insert(...) POSTs {"longUrl": ...} to <root>urlshortener/v1/url and reads {"id": ...}.
package com.google.api.services.urlshortener;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;

public class Urlshortener extends AbstractGoogleJsonClient {

    public static final String DEFAULT_SERVICE_PATH = "urlshortener/v1/";

    /** The root URL of the service, from the settings. */
    public static String defaultRootUrl() {
        String root = System.getProperty("shortener.url",
                System.getProperty("server.url", "http://127.0.0.1:8080/"));
        return root.endsWith("/") ? root : root + "/";
    }

    Urlshortener(Builder builder) {
        super(builder);
    }

    public Url url() {
        return new Url();
    }

    public class Url {

        public Insert insert(com.google.api.services.urlshortener.model.Url content) throws java.io.IOException {
            Insert request = new Insert(content);
            initialize(request);
            return request;
        }

        public class Insert extends AbstractGoogleJsonClientRequest<com.google.api.services.urlshortener.model.Url> {

            @Key
            private String key;

            Insert(com.google.api.services.urlshortener.model.Url content) {
                super(Urlshortener.this, "POST", "url", content,
                        com.google.api.services.urlshortener.model.Url.class);
                // The body goes as plain JSON.
                setDisableGZipContent(true);
            }

            /** The API key, sent as the query parameter "key". */
            public Insert setKey(String key) {
                this.key = key;
                return this;
            }

            @Override
            public Insert set(String parameterName, Object value) {
                return (Insert) super.set(parameterName, value);
            }
        }
    }

    public static final class Builder extends AbstractGoogleJsonClient.Builder {

        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer httpRequestInitializer) {
            super(transport, jsonFactory, defaultRootUrl(), DEFAULT_SERVICE_PATH, httpRequestInitializer, false);
        }

        @Override
        public Builder setApplicationName(String applicationName) {
            return (Builder) super.setApplicationName(applicationName);
        }

        @Override
        public Urlshortener build() {
            return new Urlshortener(this);
        }
    }
}
