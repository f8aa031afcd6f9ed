/*
 * Builds the paging settings for one table from the driver configuration. Each setting is read
 * from a key formed by the table name, an asterisk and the setting name, for example
 * orders*pagesize. The constructor passes the driver's extra context and these overrides to the
 * base class. A null driver makes every value fall back to its default.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.core.OrderedProperties;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

public class ZephyrPagingParams extends com.ellefen.phoenix6_00_1327.api.core.PagingParams
{
    public ZephyrPagingParams(DriverBase settings, String tableName)
    {
        super((settings == null ? null : settings.getExtraContext()),
              buildPagingParams(tableName, settings));
    }

    private static com.ellefen.phoenix6_00_1327.api.core.PagingParams.PagingOverrides buildPagingParams(String tableName, DriverBase settings)
    {
        final com.ellefen.phoenix6_00_1327.api.core.PagingParams.PagingOverrides pagingParams = new PagingOverrides();
        final OrderedProperties settingMap = (settings == null ? null : settings.getConfig());

        // The default page size is 1000 for a named table and 0 when the table name is empty; for
        // example, an unset orders*pagesize gives 1000.
        pagingParams.maxPageSize       = readIntParam(settingMap, tableName + "*pagesize", tableName.isEmpty() ? 0 : 1000);
        pagingParams.firstPageNumber   = readIntParam(settingMap, tableName + "*firstpage", 0);
        pagingParams.firstRowNumber    = readIntParam(settingMap, tableName + "*firstrow", 0);

        pagingParams.pageSizeParam     = readStringParam(settingMap, tableName + "*pagerows");
        pagingParams.rowOffsetParam    = readStringParam(settingMap, tableName + "*startrow");
        pagingParams.pageNumberParam   = readStringParam(settingMap, tableName + "*pagenumber");
        pagingParams.nextPageParam     = readStringParam(settingMap, tableName + "*nextparam");

        pagingParams.pageSizeElement   = readStringParam(settingMap, tableName + "*perpage");
        pagingParams.totalRowsElement  = readStringParam(settingMap, tableName + "*totalresults");
        pagingParams.totalPagesElement = readStringParam(settingMap, tableName + "*totalpages");
        pagingParams.nextPageElement   = readStringParam(settingMap, tableName + "*nextpage");
        pagingParams.hasMoreElement    = readStringParam(settingMap, tableName + "*hasmore");

        return pagingParams;
    }

    /**
     * A missing or blank value gives the default; text that is not numeric makes Integer.parseInt
     * throw NumberFormatException.
     */
    private static int readIntParam(OrderedProperties settings, String key, int defaultVal)
    {
        final String val = (settings == null ? null : settings.get(key));
        return (StringUtils.isBlank(val) ? defaultVal : Integer.parseInt(val));
    }

    /**
     * A blank value counts as unset and comes back as null.
     */
    private static String readStringParam(OrderedProperties settings, String key)
    {
        final String val = (settings == null ? null : settings.get(key));
        return (StringUtils.isBlank(val) ? null : val);
    }
}
