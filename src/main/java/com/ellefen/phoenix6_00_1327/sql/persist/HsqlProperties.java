package com.ellefen.phoenix6_00_1327.sql.persist;

import java.util.Properties;

/**
 * String properties of an engine connection (the connection string and the engine settings),
 * with typed reads and writes.
 */
public class HsqlProperties {
    private final Properties properties;

    public HsqlProperties() {
        properties = new Properties();
    }

    /**
     * Properties that start as a copy of props.
     */
    public HsqlProperties(Properties props) {
        properties = new Properties();
        if (props != null) {
            for (String name : props.stringPropertyNames()) {
                properties.setProperty(name, props.getProperty(name));
            }
        }
    }

    public Properties getProperties() {
        return properties;
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    /**
     * True when key is set to "true" (any case).
     */
    public boolean isPropertyTrue(String key) {
        return isPropertyTrue(key, false);
    }

    public boolean isPropertyTrue(String key, boolean defaultValue) {
        String s = properties.getProperty(key);
        return s == null ? defaultValue : Boolean.parseBoolean(s.trim());
    }

    public Object setProperty(String key, String value) {
        return properties.setProperty(key, value);
    }

    public Object setProperty(String key, boolean value) {
        return properties.setProperty(key, String.valueOf(value));
    }

    public Object setProperty(String key, int value) {
        return properties.setProperty(key, String.valueOf(value));
    }

    public Object removeProperty(String key) {
        return properties.remove(key);
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
