package com.ellefen.phoenix6_00_1327.sql.resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The engine's message bundles (in this package), addressed by the handles getBundleHandle gives
 * out.
 */
public final class BundleHandler {
    private static final String PREFIX = "com.ellefen.phoenix6_00_1327.sql.resources.";
    private static final ArrayList<ResourceBundle> bundles = new ArrayList<ResourceBundle>();
    private static final HashMap<String, Integer> handles = new HashMap<String, Integer>();

    private BundleHandler() {
    }

    /**
     * The handle of bundle name of this package for the default locale, loaded through loader
     * (or this class's loader when null); -1 when there is no such bundle.
     */
    public static synchronized int getBundleHandle(String name, ClassLoader loader) {
        String key = name + '/' + Locale.getDefault();
        Integer handle = handles.get(key);
        if (handle != null) {
            return handle;
        }
        ResourceBundle bundle;
        try {
            bundle = loader == null ? ResourceBundle.getBundle(PREFIX + name)
                    : ResourceBundle.getBundle(PREFIX + name, Locale.getDefault(), loader);
        } catch (MissingResourceException e) {
            return -1;
        }
        bundles.add(bundle);
        handle = bundles.size() - 1;
        handles.put(key, handle);
        return handle;
    }

    /**
     * The string under key in the bundle of handle, or null when the handle or key is unknown.
     */
    public static synchronized String getString(int handle, String key) {
        if (handle < 0 || handle >= bundles.size()) {
            return null;
        }
        try {
            return bundles.get(handle).getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
