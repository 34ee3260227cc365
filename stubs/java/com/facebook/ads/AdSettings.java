// Stand-in for Facebook Audience Network: the test devices that get test ads (kept in memory).
package com.facebook.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {

    private static final Set<String> testDevices = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
