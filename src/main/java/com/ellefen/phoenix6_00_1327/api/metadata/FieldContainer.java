/*
 * Contract shared by the metadata root and complex fields for holding child elements: adding,
 * listing, replacing and looking them up by position or name, with parent and root navigation.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.ArrayList;
import java.util.List;

public interface FieldContainer
{
    MetaObject getRoot();

    void addChild(DbElement child);
    void addChildren(ArrayList<DbElement> list);
    List<DbElement> getChildren();
    DbElement getChild(int index);
    void replaceChild(DbElement oldChild, DbElement newChild);
    DbElement getChildByName(String name);
    FieldContainer getParent();
    String getName();

    /**
     * Get the path of this container
     * @return the path
     */
    String getPath2();
}
