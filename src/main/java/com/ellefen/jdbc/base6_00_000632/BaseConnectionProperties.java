package com.ellefen.jdbc.base6_00_000632;

import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * The connection properties of one connection, from the URL options and the Properties given to
 * the driver. Keys are kept upper-case and looked up ignoring case. The user, the passwords and the
 * proxy credentials are kept as characters outside the map.
 */
public class BaseConnectionProperties extends Properties {

    private static final long serialVersionUID = 1L;

    private char[] user;
    private char[] password;
    private char[] newPassword;
    private char[] proxyUser;
    private char[] proxyPassword;

    public BaseConnectionProperties() {
    }

    private static String key(Object key) {
        return key.toString().toUpperCase(Locale.ENGLISH);
    }

    /**
     * Stores one property; a credential goes to its character field, any other key upper-case.
     */
    public void setValue(String name, String value) {
        String k = key(name.trim());
        char[] chars = (value == null) ? null : value.toCharArray();
        switch (k) {
            case "USER":
                user = chars;
                break;
            case "PASSWORD":
                password = chars;
                break;
            case "NEWPASSWORD":
                newPassword = chars;
                break;
            case "PROXYUSER":
                proxyUser = chars;
                break;
            case "PROXYPASSWORD":
                proxyPassword = chars;
                break;
            default:
                if (value == null) {
                    super.remove(k);
                } else {
                    super.put(k, value);
                }
        }
    }

    @Override
    public synchronized Object setProperty(String name, String value) {
        return super.put(key(name), value);
    }

    @Override
    public synchronized Object put(Object name, Object value) {
        return super.put(key(name), value);
    }

    @Override
    public synchronized Object remove(Object name) {
        return super.remove(key(name));
    }

    @Override
    public String getProperty(String name) {
        Object v = super.get(key(name));
        return (v == null) ? null : v.toString();
    }

    public String get(String name) {
        return getProperty(name);
    }

    /**
     * Takes a value set under the short name of a property as set under its name.
     */
    public void resolveAlias(String alias, String name) {
        Object value = super.remove(key(alias));
        if (value != null && get(name) == null) {
            setValue(name, value.toString());
        }
    }

    public boolean getBoolean(String name) {
        String v = get(name);
        return v != null && (v.trim().equalsIgnoreCase("true") || v.trim().equalsIgnoreCase("yes") || v.trim().equals("1"));
    }

    public char[] getUser() {
        return user;
    }

    public char[] getUserChars() {
        return user;
    }

    public char[] getPassword() {
        return password;
    }

    public char[] getNewPassword() {
        return newPassword;
    }

    public char[] getProxyUser() {
        return proxyUser;
    }

    public char[] getProxyPassword() {
        return proxyPassword;
    }

    /**
     * Adds the properties given to the driver; they win over the URL options.
     */
    public void merge(Properties info) {
        if (info == null) {
            return;
        }
        for (String name : info.stringPropertyNames()) {
            setValue(name, info.getProperty(name));
        }
        for (Map.Entry<Object, Object> e : info.entrySet()) {
            if (!(e.getValue() instanceof String) && e.getValue() != null) {
                setValue(e.getKey().toString(), e.getValue().toString());
            }
        }
    }

    /**
     * Reads URL options "Name=value;Name=value", optionally wrapped in parentheses. A value may be
     * quoted with '"' or '\'' to hold ';' or '='; inside single quotes '' stands for one quote.
     * Empty entries are skipped; an entry without '=' fails with 6013.
     */
    public void parseOptions(String options, BaseExceptions exceptions) throws SQLException {
        String s = (options == null) ? "" : options.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        int i = 0;
        int n = s.length();
        while (i < n) {
            int eq = s.indexOf('=', i);
            int semi = s.indexOf(';', i);
            if (semi == i || s.substring(i, semi < 0 ? n : semi).trim().isEmpty()) {
                i = (semi < 0) ? n : semi + 1;
                continue;
            }
            if (eq < 0 || (semi >= 0 && semi < eq)) {
                throw exceptions.createException(6013, new String[] { s.substring(i, semi < 0 ? n : semi) }, "08001");
            }
            String name = s.substring(i, eq).trim();
            int p = eq + 1;
            while (p < n && s.charAt(p) == ' ') {
                p++;
            }
            StringBuilder value = new StringBuilder();
            if (p < n && (s.charAt(p) == '"' || s.charAt(p) == '\'')) {
                char q = s.charAt(p++);
                boolean closed = false;
                while (p < n) {
                    char c = s.charAt(p++);
                    if (c == q) {
                        if (q == '\'' && p < n && s.charAt(p) == '\'') {
                            value.append(c);
                            p++;
                            continue;
                        }
                        closed = true;
                        break;
                    }
                    value.append(c);
                }
                if (!closed) {
                    throw exceptions.createException(6013, new String[] { s.substring(i) }, "08001");
                }
                int next = s.indexOf(';', p);
                i = (next < 0) ? n : next + 1;
            } else {
                int end = s.indexOf(';', p);
                if (end < 0) {
                    end = n;
                }
                value.append(s.substring(p, end).trim());
                i = end + 1;
            }
            setValue(name, value.toString());
        }
    }
}
