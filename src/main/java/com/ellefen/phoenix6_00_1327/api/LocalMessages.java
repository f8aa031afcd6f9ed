package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.phoenix6_00_1327.jdbc.StatementMessages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Error message lookup that falls back to a shared resource bundle when
 * a message is not found by {@link #getMessage(int,String[])} of the superclass.
 *
 */
public abstract class LocalMessages extends StatementMessages {

	private static String footprint = "$Revision$";

    public static final int RESOURCE_ERROR_CODE = 8001;

    private static StatementMessages fallbackMessages;
    static {

        // The bundle is loaded once, when the class is initialized; if it cannot be found, class
        // initialization fails.
        ResourceBundle bundle = ResourceBundle.getBundle("com.ellefen.phoenix6_00_1327.jdbc.CloudLocal");
        fallbackMessages = new StatementMessages();
        fallbackMessages.setResourceBundle(bundle);
    }

    /**
     * Find and return error message with specified numerical ID.
     * @param rule error rule ID paired with desired formatted error message
     * @return found formatted message
     */
    @Override
    public String getMessage(int rule, String[] args) {
        String template;
        try {
            // Only a missing message falls back to the shared bundle; any other failure
            // propagates.
            template = super.getMessage(rule, args);
        } catch (MissingResourceException missing) {
            template = fallbackMessages.getMessage(rule, args);
        }
        return template;
    }
}
