package com.ellefen.jdbc.base6_00_000632;

import java.sql.DriverPropertyInfo;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The connection properties a driver knows, with their defaults and choices, for
 * Driver.getPropertyInfo and for the defaults of a new connection.
 */
public class BaseDriverPropertyInfos {

    private final List<DriverPropertyInfo> infos = new ArrayList<DriverPropertyInfo>();

    /** The short names of the properties, each with the property's name. */
    private final Map<String, String> aliases = new LinkedHashMap<String, String>();

    public void add(String name, String label, String defaultValue, String[] choices, boolean mandatory) {
        DriverPropertyInfo info = new DriverPropertyInfo(name, defaultValue);
        info.description = label;
        info.choices = choices;
        info.required = mandatory;
        infos.add(info);
    }

    /**
     * Registers the short name of a property: a connection may set the property under either.
     */
    public void addAlias(String alias, String name) {
        aliases.put(alias, name);
    }

    public Map<String, String> getAliases() {
        return aliases;
    }

    public int size() {
        return infos.size();
    }

    public DriverPropertyInfo get(int index) {
        return infos.get(index);
    }

    public DriverPropertyInfo[] toArray() {
        return infos.toArray(new DriverPropertyInfo[infos.size()]);
    }
}
