/*
 * Builds the REST request URLs for a table query and then hands out one URL per page. bindMetadata
 * joins the authenticator's base URI with the resource picked from the metadata cache, groups
 * selected column paths into named parameter lists, fills "{}" placeholders from bound values and
 * adds defaults for mandatory columns. It then either lets a QueryVisitor turn the filter into the
 * bindings list or keeps the single base URL. The bindings list is filled only by bindMetadata, so
 * next and buildPageQuery rely on it having run. position selects the current binding: next
 * advances it, and buildPageQuery copies that binding, adds paging parameters and checks the URL
 * length.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;


import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.NativeMetaObject;
import com.ellefen.phoenix6_00_1327.api.PageWindow;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.UrlBuilder;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.query.NestedQuery;
import com.ellefen.phoenix6_00_1327.api.query.QueryExpression;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.ValueConverter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * This class describes result processing containing several table
 * queries including paging
 */
public class PagedQuery extends com.ellefen.phoenix6_00_1327.api.ColumnMapping {

  /**
   * Constructor
   */
  public PagedQuery(
      NestedQuery query,
      RestSession session,
      ErrorFactory exceptionSource) {
    super(query, session);
    // Kept for the URL length error raised in buildPageQuery.
    this.exceptionSource = exceptionSource;
    cachedResult = null;
  }
  
  /**
   * Returns table metadata
   */
  public ZephyrTable getOptions() {
    // The cast requires the query's native metadata to be a ZephyrTable.
    return (ZephyrTable) super.getNativeMeta();
  }
  
  /**
   * Recommended number of records for effective paging
   */  
  public int getRowLimit() {
    // Filled from the connection fetch size in bindMetadata; zero before that runs.
    return rowLimit;
  }
  
  /**
   * Builds the URL queries for the bound query
   */
  @Override
  protected void bindMetadata(RestSession session) {
    ZephyrTable options = getOptions();
    ResourceSpec[] rows = options.getRowArray();
    _values = new HashMap<ColumnMapping,Object>();
    StringBuilder urlBase = new StringBuilder();
    rowLimit = ((ZephyrConnection) session).getFetchSize();
    
    /* table URL */
    RequestHandler auth = ((ZephyrConnection)session).getAuthenticator2();
    // The base URI is optional; without it the URL begins with the resource's own uri.
    if (auth.getBaseUri() != null) {
      urlBase.append(auth.getBaseUri());
    }
    // The metadata cache is fetched once, and later binds reuse it.
    if (executor == null) {
      executor = session.getMetadataCache();
    }
    QueryExpression condition = query.getPredicate();
    _values.clear();
    identity = false;
    // A resource is chosen only when the table declares rows; queryOne receives _values, which the
    // placeholder step below reads.
    if ((rows != null) && (rows.length > 0)) {
      ResourceSpec target = executor.queryOne(session, query, _values, rows, true);
      urlBase.append(target.uri());
      sourceName = target.getTarget();
      identity = target.isIdentity();
    }
    
    /* collect mandatory fields */
    Set<ColumnMapping> mandatory = new HashSet<ColumnMapping>();
    // Mandatory columns filled by a placeholder are removed later, and the rest may receive a
    // default value.
    for (ColumnMapping mapping: query.getMetadata().getColumns()) {
      if (((ZephyrColumn) mapping.getInfo()).isMandatory()) {
        mandatory.add(mapping);
      }
    }

    /* move columns to URL parameters */
    UrlBuilder pageQuery = new UrlBuilder(urlBase);
    NamedValueList rootList = null;
    Map<String, NamedValueList> otherLists = new LinkedHashMap<String, NamedValueList>();
    // A "/" target means a single object, so no cursor parameter and no root list are set, and
    // columns join only lists named by their own parameter.
    if ("/".equals(sourceName)) {
      /* if single object processed */
      sourceName = ".";
      cursorParam = null;
    } else {
      /* set row extractor */
      cursorParam = options.getFieldList();
      /* if root array present */
      if (cursorParam != null) {
        rootList = new NamedValueList(options.getFieldList());
        otherLists.put(rootList.name(), rootList);
      }
    }
    /* move columns to URL parameters */
    int columnLimit = query.getColumnCount();
    // Each column path goes to the list named by its parameter, or else to the root list; with no
    // root list, such a path is not sent.
    for (int i = 0; i < columnLimit; i++) {
      ColumnMapping cm = query.getColumn(i);
      ZephyrColumn c = (ZephyrColumn) cm.getInfo();
      NamedValueList list = rootList;
      if (c.getParameter() != null) {
        list = otherLists.get(c.getParameter());
        if (list == null) {
          list = new NamedValueList(cm);
          otherLists.put(list.name(), list);
        }
      }   
      if (list != null) {
        list.append(c.getPath());
      }
      
      /* map columns */
      if (c.isRowId()) {
        // Special columns record both their slot in columns and their select position i; if
        // several columns carry the same flag, the last one wins.
        primaryKeyIndex = columnTotal;
        identityIndex = i;
      }
      if (c.isDeleteFlag()) {
        deleteFlagIndex = columnTotal;
        notKeyIndex = i;
      }
      if (c.isTimestamp()) {
        versionIndex = columnTotal;
        timestampIndex = i;
      }
      // Maps select position to slot; PagedReader reads cells through this mapping.
      columnIndexes[i] = columnTotal;
      columns[columnTotal++] = cm;
    }
    // The root value is kept only when CSV headers are off and the root list has entries.
    if (!options.isCsvHeaders()) {
      if (rootList != null && !rootList.isEmpty()) {
        rootValue = rootList.value();
      }
    }
    
    /* transfer collected lists to parameters */
    for (Map.Entry<String, NamedValueList> entry : otherLists.entrySet()) {
      if (entry.getValue().isEmpty()) {
        continue;
      }
      String text = entry.getValue().toString();
      ColumnMapping valueColumn = entry.getValue().getMetadata();
      // A list whose text holds "{}" is filled with the bound value in native form, so a bound 42
      // that converts to "42" replaces "{}" with "42"; with no bound value, the whole parameter is
      // skipped.
      if (text.contains("{}") && valueColumn != null) {
        if (!_values.containsKey(valueColumn)) {
          continue;
        }
        mandatory.remove(valueColumn);
        ZephyrColumn c = (ZephyrColumn) valueColumn.getInfo();
        Object nativeValue = ((ValueConverter) c.getNativeTypeHandler()).toNativeObject(_values.get(valueColumn), c, session);
        text = text.replace("{}", nativeValue.toString());
      }
      pageQuery.setParameter(entry.getKey(), text);
    }
    
    /* set default query parameters */
    Map<String, String> defaults = session.getDefaultQueryOptions();
    if (defaults != null) {
      for (ColumnMapping field: mandatory) {
        // Defaults are looked up by the column's native type name; with no entry, no parameter is
        // added.
        String text = defaults.get(field.getInfo().getNativeTypeName());
        if (text == null) {
          continue;
        }
        NamedValueList list = new NamedValueList(field);
        list.append(text);      
        pageQuery.setParameter(list.name(), list.toString());
      }
    }    
    
    // A filter is expanded only for non-identity resources; with no visitor, the single unfiltered
    // URL is used.
    if ((condition != null) && !identity) {
      /* visit nodes */
      QueryVisitor visitor = (QueryVisitor) connection.createQueryExpressionVisitorClass(session);
      if ((visitor == null)) {
        bindings = new LinkedList<UrlBuilder>();
        bindings.add(pageQuery);
      } else {
        bindings = visitor.collectQueries(pageQuery, this, condition);
      }
    } else {
      bindings = new LinkedList<UrlBuilder>();
      // Without a filter, a remaining '{' means a placeholder was never resolved, which raises a
      // range error.
      if (pageQuery.toString().indexOf('{') != -1) {
        throw session.getErrorFactory().beyondRange(query.getMetadata().getTableDef(), rows);
      }
      bindings.add(pageQuery);
    }
    // Restarts at the first binding.
    position = 0;
  }
  
  /**
   * Mark dropped column
   */
  public void removeColumnByPath(String path) {
    /* clear dropped column */
    int index = -1;
    // A linear search where the first matching path wins and the loop stops once it is found.
    for(int i = 0; (i < columnTotal) && (index == -1); i++) {
      if (((ZephyrColumn) columns[i].getInfo()).getPath().equals(path)) {
        index = i;
      }
    }
    if (index == -1) {
      return;
    }
    // An index of -1 makes PagedReader treat the column's value as null.
    columnIndexes[index] = -1;
  }
  
  /**
   * Moves to next query in case of conditional fetch
   */
  public boolean next() {
    // The pre-increment returns true while another binding remains; once it returns false,
    // position equals the list size.
    return ++position < bindings.size();
  }
 
  /**
   * Builds query for paging
   * @param authenticator authentication scheme
   * @param nextPage next page position
   */
  public UrlBuilder buildPageQuery(
      RequestHandler authenticator,
      PageWindow nextPage) {
    if (cachedResult != null) {
      return cachedResult;
    }
    ZephyrDriver connection = (ZephyrDriver) this.connection;
    // Copied so the paging parameters do not alter the stored binding.
    UrlBuilder url = new UrlBuilder(bindings.get(position));
    
    /* if single resource specified */
    if (identity) {
      // A single resource gets no paging parameters, and the authenticator is passed a null page.
      if (authenticator != null) {
        authenticator.customizeUri(url, null, this);
      }
    } else {
      /* if paging supported */
      if (getOptions().getServerVersion() > 0) {
        /* set paging query parameters */
        String pageSize = getOptions().getPageSizeParam();
        String nextOffset = getOptions().getNextPageParam();
        if (pageSize != null) {
          int offsetBase = connection.getDialectInt1();
          // The offset is shifted by the dialect base, so offset 0 with base 1 is sent as "1".
          url.setParameter(pageSize, Long.toString(nextPage.offset() + offsetBase));
          if (nextOffset != null) {
            url.setParameter(nextOffset, Integer.toString(nextPage.count()));
          }
        } else {
          String startRowName = getOptions().getStartRowParam();
          if (startRowName != null) {
            int startBase = connection.getDialectInt2();
            long nextStartRow = nextPage.getPageSize() + startBase;
            url.setParameter(startRowName, Long.toString(nextStartRow));
          }
          if (nextOffset != null) {
            url.setParameter(nextOffset, Integer.toString(nextPage.count()));
          }
        }
      }
      
      /* set paging parameters */
      String paging = getOptions().getTotalPagesParam();
      // The total-pages parameter carries the alias value.
      if (paging != null) {
        url.setParameter(paging, alias);      
      }
      if (authenticator != null) {
        authenticator.customizeUri(url, nextPage, this);
      }
    }
    String urlText = url.toString();
    int limit = connection.getMaxUrlLength();
    int maxParams = connection.getMaxParams();
    // The field list may be dropped when it is longer than maxParams characters (when maxParams is
    // positive) or when the URL exceeds the limit.
    if ((cursorParam != null) && (connection.isEmptyFieldsAsNull())) {
      // The parameter name is the cursor text before '='.
      String parameterName = StringUtils.substringBefore(cursorParam, 0, '=');
      String fields = url.getParameter(parameterName);
      if (fields != null) {
        if ((maxParams > 0) && (fields.length() > maxParams)) {
          url.setParameter(parameterName, null);
          urlText = url.toString();
        }
        if (urlText.length() > limit) {
          url.setParameter(parameterName, null);
          urlText = url.toString();
        }
      }
    }
    // If the URL is still too long after trimming, the limit error is thrown.
    if (urlText.length() > limit) {
      throw exceptionSource.createLimitError(limit);
    }
    return url;
  }
  
  /**
   * Returns value of the root field list
   */
  public String getRootValue() {
    return rootValue;
  }
  
  /**
   * Returns table metadata
   */
  @Override
  public NativeMetaObject getNativeMeta() {
    return getOptions();
  }
  
  /* fields */
  private final ErrorFactory exceptionSource;
  private int rowLimit;
  private String cursorParam;
  private final UrlBuilder cachedResult;
  private String rootValue = null;
}
