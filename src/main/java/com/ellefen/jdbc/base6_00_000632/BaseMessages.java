package com.ellefen.jdbc.base6_00_000632;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message texts of the JDBC layer (ids below 7000, from the BaseMessageText bundle beside this
 * class), followed by the driver's own messages when a driver supplies them.
 */
public class BaseMessages {

    private static final ResourceBundle BASE_TEXT = loadBaseText();

    private final BaseLocalMessages localMessages;

    private final String prefix;

    public BaseMessages() {
        this(null, null);
    }

    /**
     * @param localMessages the driver's messages, or null
     * @param prefix text put before a message when the caller asks for it, or null
     */
    public BaseMessages(BaseLocalMessages localMessages, String prefix) {
        this.localMessages = localMessages;
        this.prefix = prefix;
    }

    private static ResourceBundle loadBaseText() {
        try {
            return ResourceBundle.getBundle("com.ellefen.jdbc.base6_00_000632.BaseMessageText");
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /**
     * @param withPrefix true to start the text with the driver's prefix
     */
    public String getMessage(int id, String[] args, boolean withPrefix) {
        String text = null;
        if (BASE_TEXT != null && BASE_TEXT.containsKey(Integer.toString(id))) {
            text = BaseLocalMessages.format(BASE_TEXT.getString(Integer.toString(id)), args);
        } else if (localMessages != null) {
            try {
                text = localMessages.getMessage(id, args);
            } catch (MissingResourceException e) {
                text = null;
            }
        }
        if (text == null) {
            StringBuilder sb = new StringBuilder("Error ").append(id);
            if (args != null) {
                for (String a : args) {
                    sb.append(": ").append(a);
                }
            }
            text = sb.toString();
        }
        if (withPrefix && prefix != null) {
            text = prefix + text;
        }
        return text;
    }
}
