package com.ellefen.jdbc.base6_00_000632;

import java.sql.DriverPropertyInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * The connection properties a driver knows, with their defaults and choices, for
 * Driver.getPropertyInfo and for the defaults of a new connection.
 */
public class BaseDriverPropertyInfos {

    private final List<DriverPropertyInfo> infos = new ArrayList<DriverPropertyInfo>();

    public void add(String name, String label, String defaultValue, String[] choices, boolean mandatory) {
        DriverPropertyInfo info = new DriverPropertyInfo(name, defaultValue);
        info.description = label;
        info.choices = choices;
        info.required = mandatory;
        infos.add(info);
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
