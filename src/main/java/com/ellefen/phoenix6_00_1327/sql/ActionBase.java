package com.ellefen.phoenix6_00_1327.sql;

/**
 * A statement that acts on the engine's own objects rather than on data, such as the cache
 * statements.
 */
public abstract class ActionBase extends StatementBase
{
    ActionBase(int type, int group)
    {
        super(type, group, null);
    }
}
