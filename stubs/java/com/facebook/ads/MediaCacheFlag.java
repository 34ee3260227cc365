// Stand-in for Facebook Audience Network: what a native ad caches before it reports loaded.
package com.facebook.ads;

public enum MediaCacheFlag {
    NONE, ICON, IMAGE, VIDEO
}
