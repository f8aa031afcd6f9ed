package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * Another name of {@link ObjectList}.
 */
public class ObjectArrayList extends ObjectList {
    public ObjectArrayList() {
        super();
    }
}
