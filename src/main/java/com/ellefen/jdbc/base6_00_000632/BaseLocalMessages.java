package com.ellefen.jdbc.base6_00_000632;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages of one driver, read from a resource bundle whose keys are the message ids written as
 * decimal numbers (for example "7005"). Arguments replace {0}, {1}, ... in the text.
 */
public class BaseLocalMessages {

    private ResourceBundle bundle;

    public BaseLocalMessages() {
    }

    public void setResourceBundle(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Throws MissingResourceException when no bundle is set or the bundle has no text for the id.
     */
    public String getMessage(int id, String[] args) {
        if (bundle == null) {
            throw new MissingResourceException("no message bundle", getClass().getName(), Integer.toString(id));
        }
        return format(bundle.getString(Integer.toString(id)), args);
    }

    /**
     * Replaces each {n} by args[n]; a placeholder without an argument stays as written.
     */
    static String format(String template, String[] args) {
        if (args == null || args.length == 0 || template.indexOf('{') < 0) {
            return template;
        }
        StringBuilder sb = new StringBuilder(template.length() + 32);
        int i = 0;
        while (i < template.length()) {
            char c = template.charAt(i);
            int close = (c == '{') ? template.indexOf('}', i) : -1;
            if (close > i + 1) {
                try {
                    int n = Integer.parseInt(template.substring(i + 1, close));
                    if (n >= 0 && n < args.length) {
                        sb.append(args[n]);
                        i = close + 1;
                        continue;
                    }
                } catch (NumberFormatException e) {
                    // not a placeholder
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
