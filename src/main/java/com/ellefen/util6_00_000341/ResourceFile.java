package com.ellefen.util6_00_000341;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A resource found beside a class (name relative to the class's package unless it starts with
 * '/'), read as a stream or as properties.
 */
public class ResourceFile {
    private final Class<?> anchor;
    private final String name;

    public ResourceFile(Class<?> anchor, String name) {
        this.anchor = anchor;
        this.name = name;
    }

    /**
     * Opens the resource. A missing resource fails with reason 1028.
     */
    public InputStream openStream() throws DecodeException {
        InputStream is = anchor.getResourceAsStream(name);
        if (is == null) {
            throw new DecodeException(1028, name);
        }
        return is;
    }

    /**
     * Loads the resource as properties. A missing or unreadable resource fails with reason 1028.
     */
    public Properties getAsProperties() throws DecodeException {
        Properties props = new Properties();
        try (InputStream is = openStream()) {
            props.load(is);
        } catch (IOException e) {
            throw new DecodeException(1028, name, e);
        }
        return props;
    }
}
