/*
 * Reads the device's build.prop from the system root directory into Properties once, inside
 * load(), and then answers lookups from that in-memory copy using the caller's default. If the
 * file cannot be opened or read, load() throws IOException.
 */
package com.ixtaria.messenger.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProp {
    private final Properties properties;

    private BuildProp() throws IOException {
        File file = new File(Environment.getRootDirectory(), "build.prop");
        FileInputStream inputStream = new FileInputStream(file);
        properties = new Properties();
        properties.load(inputStream);
        inputStream.close();
    }

    public String getProperty(String propertyName, String defaultValue) {
        return properties.getProperty(propertyName, defaultValue);
    }

    public static BuildProp load() throws IOException {
        return new BuildProp();
    }
}
