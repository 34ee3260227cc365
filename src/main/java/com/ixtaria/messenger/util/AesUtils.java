package com.ixtaria.messenger.util;

/**
 * Gives the server address. The encoded text is not decoded: the address comes from the system
 * property "server.url", so runs point at the local server.
 */
public class AesUtils {
    public static String decryptAes(String text, String key) {
        return System.getProperty("server.url", "http://127.0.0.1:8080/");
    }
}
