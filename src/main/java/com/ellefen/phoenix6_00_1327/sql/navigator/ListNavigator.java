package com.ellefen.phoenix6_00_1327.sql.navigator;

import com.ellefen.phoenix6_00_1327.sql.SessionInterface;
import com.ellefen.phoenix6_00_1327.sql.result.ResultMetaData;

/**
 * A block of rows read from a data source for a result of the given metadata.
 */
public class ListNavigator extends RowSetNavigator {
    public ListNavigator(SessionInterface session, ResultMetaData metaData) {
        super();
        if (metaData != null) {
            setVisibleColumnCount(metaData.getColumnCount());
        }
    }
}
