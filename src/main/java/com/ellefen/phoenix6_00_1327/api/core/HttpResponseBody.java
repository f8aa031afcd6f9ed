/*
 * Holds one HTTP response's status line, body and cache metadata, and turns the body into a
 * Jackson JsonNode tree. The constructor captures status, content type, charset and retry delay
 * first, because parseBody depends on them. parseBody detects the body format from the content
 * type or the URI extension, then matches it against the requested format. It either parses the
 * body right away, defers the parse until getBody when streaming was requested, or records an
 * error and returns an empty array. Form, text, line, CSV, YAML, XML and HTML bodies each have a
 * reader, and XML and HTML go through the XmlNode tree builder.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.DateUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.ccil.cowan.tagsoup.jaxp.SAXFactoryImpl;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.metadata.SwaggerLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Implementing StatusLine lets this object be used wherever the response's status line is
 * expected.
 */
public class HttpResponseBody implements StatusLine {

  /**
   * Null while a streamed body has not yet been parsed; getBody fills it on first use.
   */
  private JsonNode body;
  private final ProtocolVersion protocolVersion;
  private final Charset charset;
  private final int statusCode;
  private final String reasonPhrase;
  private final long retryDelay;
  private final Header contentType;
  /**
   * parsedFormat is the format the body was or will be read as; detectedFormat is what the content
   * type or extension suggested, and they can differ.
   */
  private ResultFormat parsedFormat;
  private long duration;
  /**
   * Most readers consume this stream and close it, so a body can be read only once.
   */
  private BufferedResponseStream content;
  private boolean streamed;
  private boolean reused = false;
  private ResultFormat detectedFormat;
  /**
   * Set only when no translation between requested and detected format succeeds; parseBody then
   * returns EMPTY_ARRAY instead of throwing.
   */
  private PhoenixException error = null;

  private final String etag;
  /**
   * Absolute time in epoch milliseconds; Long.MAX_VALUE when an etag is present.
   */
  private final long expiry;
  private final boolean cacheable;

  /**
   * One shared instance is returned for every empty or failed body.
   */
  private static final JsonNode EMPTY_ARRAY = StringUtils.objectMapper.getNodeFactory().arrayNode();

  /**
   * Key under which element text is stored in the XML and HTML trees.
   */
  private static final String TEXT_KEY = "#text";

  public HttpResponseBody(RestSession session, HttpRequestBase request, HttpResponse httpResponse, BufferedResponseStream content, long duration,
      ResultFormat interruptResult) throws IOException {

    StatusLine statusLine = httpResponse.getStatusLine();
    this.protocolVersion = statusLine.getProtocolVersion();
    this.statusCode = statusLine.getStatusCode();
    this.reasonPhrase = statusLine.getReasonPhrase();
    this.contentType = httpResponse.getEntity() == null ? null : httpResponse.getEntity().getContentType();
    // detectCharset reads contentType, so this must follow the line above.
    this.charset = detectCharset();
    this.retryDelay = parseRetryDelay(httpResponse);
    this.duration = duration;
    this.content = content;
    // parseBody uses charset, contentType and content, so it runs after they are set.
    this.body = parseBody(session, request, httpResponse, interruptResult);

    int cacheTtl = session.getProperties().getInteger("HTTPCacheTimeout");

    Header etagT = httpResponse.getFirstHeader("etag");
    if (etagT == null) {
      long expiryT = CacheManager.computeExpiry(httpResponse);
      boolean cacheable;
      // Only this exact sentinel from computeExpiry, together with a positive timeout, makes the
      // response cacheable; a timeout of 30 sets expiry 30000 ms from now.
      if (expiryT == -9223372036854775807L && cacheTtl > 0) {
        cacheable = true;
        expiryT = System.currentTimeMillis() + cacheTtl * 1000;
      } else {
        cacheable = false;
      }

      this.cacheable = cacheable;
      this.etag = null;
      this.expiry = expiryT;
    } else {
      // With an etag the response is revalidated rather than expired, so expiry is pinned at the
      // maximum and isExpired stays false.
      this.cacheable = false;
      this.etag = etagT.getValue();
      this.expiry = Long.MAX_VALUE;
    }
  }

  public HttpResponseBody copy() {
    return new HttpResponseBody(this);
  }

  /**
   * Body and error are shared by reference; only the content stream gets its own copy, so the copy
   * can be read independently.
   */
  private HttpResponseBody(HttpResponseBody src) {
    this.body = src.body;
    this.protocolVersion = src.protocolVersion;
    this.charset = src.charset;
    this.statusCode = src.statusCode;
    this.reasonPhrase = src.reasonPhrase;
    this.retryDelay = src.retryDelay;
    this.contentType = src.contentType;
    this.parsedFormat = src.parsedFormat;
    this.duration = src.duration;
    this.content = src.content == null ? null : src.content.copy();
    this.streamed = src.streamed;
    this.reused = src.reused;
    this.detectedFormat = src.detectedFormat;
    this.error = src.error;
    this.etag = src.etag;
    this.expiry = src.expiry;
    this.cacheable = src.cacheable;
  }

  private JsonNode parseBody(RestSession session, HttpRequestBase request, HttpResponse httpResponse, ResultFormat defaultFormat)
      throws IOException {

    // Protobuf is only handled as a stream, so a plain protobuf request is promoted to the
    // streaming form.
    if (defaultFormat == ResultFormat.PROTOBUF) {
      defaultFormat = ResultFormat.STREAM_PROTOBUF;
    }

    // No content to parse
    if (!defaultFormat.isStreaming() && ((content == null) || (content.getLength() == 0))) {
      parsedFormat = ResultFormat.EMPTY;
      StringUtils.closeQuietly(content);
      return EMPTY_ARRAY;
    }

    if (httpResponse.getEntity() == null || httpResponse.getEntity().getContent() == null) {
      parsedFormat = ResultFormat.EMPTY;
      StringUtils.closeQuietly(content);
      return EMPTY_ARRAY;
    }

    // Otherwise, inspect the content type
    if (URLEncodedUtils.isEncoded(httpResponse.getEntity())) {
      detectedFormat = ResultFormat.MAP;
    } else if (isHtml()) {
      detectedFormat = ResultFormat.HTML;
    } else if (isXml()) {
      detectedFormat = ResultFormat.XML;
    } else if (isYaml()) {
      detectedFormat = ResultFormat.YAML;
    } else if (isJson()) {
      detectedFormat = ResultFormat.JSON;
    } else if (isProtobuf()) {
      detectedFormat = ResultFormat.PROTOBUF;
    } else if (isCsv()) {
      detectedFormat = ResultFormat.CSV;
    } else {
      // If the content type is not recognized, try to use the URI extension
      String s = request.getURI().getPath();
      // A compressed name such as /data/report.csv.gz is trimmed to /data/report.csv, giving
      // extension csv.
      if (s.endsWith(".gz")) {
        int x = s.length() - 3;
        s = s.substring(0, x);
      }
      // With no dot, lastIndexOf returns -1 and the whole path becomes the extension, which then
      // usually falls to the default case.
      int x = s.lastIndexOf('.');
      String extension = s.substring(x + 1);
      switch (extension) {
        case "xml":
          detectedFormat = ResultFormat.XML;
          break;
        case "yaml":
          detectedFormat = ResultFormat.YAML;
          break;
        case "csv":
          detectedFormat = ResultFormat.CSV;
          break;
        case "txt":
        case "text":
          detectedFormat = ResultFormat.TEXT;
          break;
        case "json":
        case "rest":
          detectedFormat = ResultFormat.JSON;
          break;
        default:
          if (isTextLike()) {
            detectedFormat = ResultFormat.TEXT;
          } else {
            detectedFormat = ResultFormat.EMPTY;
          }
          break;
      }
    }
    streamed = defaultFormat.isStreaming();

    // The base format drops the streaming variant, so for example the streaming and plain CSV
    // requests both reach the CSV case below.
    ResultFormat requestedFormat = defaultFormat.getBaseFormat();
    // For AUTO, text and CSV take the server's plaintext setting, HTML takes its HTML error
    // setting, and all else keeps the detected format.
    if (requestedFormat == ResultFormat.AUTO) {
      // Choose the target format from the detected one
      if (detectedFormat == ResultFormat.CSV || detectedFormat == ResultFormat.TEXT) {
        requestedFormat = session == null ? ResultFormat.STREAM_CSV : session.getServerInfo().getPlaintextResponse();
      } else if (detectedFormat == ResultFormat.HTML) {
        requestedFormat = session == null ? ResultFormat.ERROR : session.getServerInfo().getHtmlErrorResponse();
      } else {
        requestedFormat = detectedFormat;
      }
    }

    // Case statement for each possible translation, per source
    switch (requestedFormat) {
      default:
        break;
      case MAP:
        if (detectedFormat == ResultFormat.MAP) {
          parsedFormat = ResultFormat.MAP;
          return readForm();
        }
        break;
      case EMPTY:
        if (detectedFormat == ResultFormat.EMPTY) {
          return EMPTY_ARRAY;
        }
        break;
      case TEXT:
        if (detectedFormat == ResultFormat.CSV || detectedFormat == ResultFormat.TEXT) {
          parsedFormat = ResultFormat.TEXT;
          // When streamed, no body is built now; parseDeferred reads it later from parsedFormat.
          return streamed ? null : readText(0);
        }
        break;
      case LINES:
        if (detectedFormat == ResultFormat.CSV || detectedFormat == ResultFormat.TEXT) {
          parsedFormat = ResultFormat.TEXT;
          return readLines();
        }
        break;
      case CSV:
        if (detectedFormat == ResultFormat.CSV || detectedFormat == ResultFormat.TEXT) {
          parsedFormat = ResultFormat.CSV;
          return streamed ? null : readCsv();
        }
        break;
      case YAML:
        if (detectedFormat == ResultFormat.YAML) {
          parsedFormat = ResultFormat.YAML;
          return streamed ? null : readYaml();
        }
        break;
      case PROTOBUF:
        if (detectedFormat == ResultFormat.PROTOBUF) {
          parsedFormat = ResultFormat.PROTOBUF;
          // Protobuf always stays streamed with a null body, even if a non-streaming request was
          // made.
          streamed = true;
          return null;
        }
        break;
      case XML:
        if (detectedFormat == ResultFormat.XML) {
          parsedFormat = ResultFormat.XML;
          return streamed ? null : readXml();
        }
        break;
      case HTML:
        if (detectedFormat == ResultFormat.HTML) {
          // HTML bodies are recorded as XML because readHtml yields the same tree shape as
          // readXml.
          parsedFormat = ResultFormat.XML;
          return readHtml();
        }
        break;
      case JSON:
        if (detectedFormat == ResultFormat.JSON) {
          parsedFormat = ResultFormat.JSON;
          return streamed ? null : StringUtils.objectMapper.readValue(content, JsonNode.class);
        }
        break;
    }

    // If nothing was found, we must ultimately declare a format and return something.

    this.parsedFormat = detectedFormat;

    // First case is if the requested JSON was actually plain text.
    String plainText = null;
    // First fallback: a non-JSON type whose text starts with '{' is parsed as JSON anyway; the
    // text is kept for the error sample if not.
    if (requestedFormat == ResultFormat.JSON && !streamed && detectedFormat != ResultFormat.JSON) {
      InputStreamReader is = new InputStreamReader(content, charset);
      plainText = StringUtils.readString(is, 0);
      is.close();
      if (!plainText.isEmpty() && plainText.charAt(0) == '{') {
        return StringUtils.objectMapper.readValue(plainText, JsonNode.class);
      }
    }

    // Second case is REST mode attempting a structured parse.
    if (requestedFormat == ResultFormat.JSON && streamed && detectedFormat != ResultFormat.JSON) {
      switch (detectedFormat) {
        case XML:
          return readXml();
        case YAML:
          return readYaml();
        case HTML:
          return readHtml();
        default:
          break;
      }
    }

    // Failed. Translate to an error, to end the read.
    String what = request.getMethod() + ' ' + request.getURI().toString();
    String sample;
    try {
      // The sample is at most 2048 characters; if the text was already read above, it is reused
      // because the stream is consumed.
      sample = plainText == null ? this.readText(2048).get(0).asText() : plainText.substring(0, Math.min(plainText.length(), 2048));
    } catch (IOException ioe) {
      sample = ioe.getMessage();
    }

    // An ERROR request is reported as AUTO, and a null detected format as ERROR, so both format
    // names are always non-null.
    ResultFormat trueRequestedFormat = requestedFormat == ResultFormat.ERROR ? ResultFormat.AUTO : requestedFormat;
    ResultFormat trueDetectedFormat = detectedFormat == null ? ResultFormat.ERROR : detectedFormat;
    error =
        ErrorFactory.createErrorWithContextArgs(null, null, 9939, (Object[]) new String[] {
            trueRequestedFormat.toString(), trueDetectedFormat.toString(), what, sample});
    return EMPTY_ARRAY;
  }

  public boolean isStreamed() {
    return streamed;
  }

  public PhoenixException getError() {
    return error;
  }

  /**
   * Reached only from getBody() when streamed is set and body is null. It dispatches on
   * parsedFormat, the format chosen by parseBody().
   */
  private void parseDeferred() throws IOException {
    switch (parsedFormat) {
      default:
        // Any parsedFormat without a case here, such as MAP or EMPTY, cannot be deferred.
        throw new UnsupportedOperationException("doREST() detected unknown deferred parsing mode");
      case PROTOBUF:
        throw new UnsupportedOperationException("doREST() cannot defer Protobuf parsing");
      case CSV:
        body = readCsv();
        break;
      case TEXT:
        body = readText(0);
        break;
      case YAML:
        body = readYaml();
        break;
      case JSON:
        body = StringUtils.objectMapper.readValue(content, JsonNode.class);
        break;
      case HTML:
        body = readHtml();
        break;
      case XML:
        body = readXml();
        break;
    }
  }

  private boolean isTextLike() {
    return matchesContentType("text/.*|application/(javascript|rtf)");
  }

  private boolean isCsv() {
    return matchesContentType("text/csv");
  }

  private boolean isJson() {
    // Accepts plain and suffixed JSON types, e.g. application/vnd.api+json, where vnd.api matches
    // the name part and + the separator.
    return matchesContentType("application/([\\w|.|-]*[+|.|-])?json(-[\\w]+)?");
  }

  private boolean isYaml() {
    return matchesContentType("(application|text)/(x-)?yaml");
  }

  private boolean isHtml() {
    return matchesContentType("text/html");
  }

  private boolean isXml() {
    return matchesContentType("(application|text)/xml");
  }

  private boolean isProtobuf() {
    return matchesContentType("application/(x-)?protobuf");
  }

  private boolean matchesContentType(String pattern) {
    String ct = getContentType();
    // The whole lowercased type must match, and parameters such as charset are already stripped by
    // getContentType.
    return ct != null && ct.toLowerCase().matches(pattern);
  }

  /**
   * Returns only the first element's name, e.g. "application/json; charset=UTF-8" gives
   * "application/json".
   */
  public String getContentType() {
    if (contentType != null) {
      HeaderElement[] resultHeaderElements = contentType.getElements();
      if (resultHeaderElements.length > 0) {
        return resultHeaderElements[0].getName();
      }
    }
    return null;
  }

  private Charset detectCharset() {
    if (contentType != null) {
      HeaderElement[] resultHeaderElements = contentType.getElements();
      if (resultHeaderElements.length > 0) {
        NameValuePair nvp = resultHeaderElements[0].getParameterByName("charset");
        if (nvp != null) {
          try {
            // An unknown or malformed charset name falls through to the default charset.
            return Charset.forName(nvp.getValue());
          } catch (Exception e) {
            // ignore
          }
        }
      }
    }
    return StringUtils.CHARSET;
  }

  /**
   * Returns milliseconds to wait, 0 when no usable header is present.
   */
  private static long parseRetryDelay(HttpResponse res) {
    long delay = 0;
    Header postahead = res.getFirstHeader("Retry-After");
    if (postahead != null) {
      delay = StringUtils.toInt(postahead.getValue());
      // A non-negative value is seconds; one hour or more is dropped to 0, so "120" gives 120000
      // ms and "7200" gives 0.
      if (delay >= 0) {
        // OK, we got seconds; sanity-check this as 1 hour)
        if (delay < 0 || delay >= 3600) {
          delay = 0;
        }
        delay *= 1000;
      } else {
        // Apache has an utility for parsing this style
        Date atDate = DateUtils.parseDate(postahead.getValue());
        delay = atDate == null ? 0 : Math.max(0, atDate.getTime() - System.currentTimeMillis());
      }
    } else {
      // If none, try long form
      Header uberhead = res.getFirstHeader("X-Ratelimit-Reset");
      if (uberhead != null) {
        // The reset header holds epoch seconds, converted to milliseconds before subtracting the
        // current time and flooring at 0.
        long atValue = StringUtils.toInt(uberhead.getValue());
        atValue *= 1000;
        delay = Math.max(0, atValue - System.currentTimeMillis());
      }
    }
    return delay;
  }

  private JsonNode readForm() throws IOException {
    String urldata = StringUtils.asString(StringUtils.readBytes(content, null));
    // Decoding uses the default charset, not the detected one, and a repeated key keeps its last
    // value because put replaces.
    List<NameValuePair> params = URLEncodedUtils.parse(urldata, StringUtils.CHARSET);
    ObjectNode object = new ObjectNode(StringUtils.objectMapper.getNodeFactory());
    for (NameValuePair nvp : params) {
      object.put(nvp.getName(), nvp.getValue());
    }
    StringUtils.closeQuietly(content);
    return object;
  }

  /**
   * Returns a one-element array holding the whole text; limit is passed to readString, and
   * parseBody uses 2048 for error samples.
   */
  private ArrayNode readText(int limit) throws IOException {
    ArrayNode anode = StringUtils.objectMapper.createArrayNode();
    InputStreamReader reader = new InputStreamReader(content, charset);
    anode.add(StringUtils.readString(reader, limit));
    StringUtils.closeQuietly(reader);
    return anode;
  }

  private ArrayNode readLines() throws IOException {
    ArrayNode anode = StringUtils.objectMapper.createArrayNode();
    BufferedReader reader = new BufferedReader(new InputStreamReader(content, charset));
    String tc;
    try {
      while ((tc = reader.readLine()) != null) {
        // This is intended to compress out lines of whitespace
        if (tc.trim().length() > 0) {
          anode.add(tc);
        }
      }
    } finally {
      StringUtils.closeQuietly(reader);
    }
    return anode;
  }

  private ArrayNode readCsv() throws IOException {
    ArrayNode anode = StringUtils.objectMapper.createArrayNode();
    BufferedReader reader = new BufferedReader(new InputStreamReader(content, charset));
    String tline = reader.readLine();
    try {
      while (tline != null) {
        if (!tline.trim().isEmpty()) {
          // Splitting is a plain comma split with no quoting, and trailing empty fields are
          // dropped, e.g. "a,b,," gives [a, b]; a line of only commas gives an empty array and is
          // skipped.
          String[] array = tline.split(",");
          if (array.length > 0) {
            ArrayNode vnode = StringUtils.objectMapper.createArrayNode();
            for (String val : array) {
              vnode.add(val);
            }
            anode.add(vnode);
          }
        }
        tline = reader.readLine();
      }
    } finally {
      StringUtils.closeQuietly(reader);
    }
    return anode;
  }

  private JsonNode readYaml() throws IOException {
    try {
      return SwaggerLoader.parseYaml(content);
    } finally {
      StringUtils.closeQuietly(content);
    }
  }

  /**
   * The content stream is closed however parsing ends, and StAX failures surface as IOException.
   */
  private JsonNode readXml() throws IOException {
    try {
      return buildTree(AbstractAdapter.createXmlInputFactory().createXMLStreamReader(content));
    } catch (XMLStreamException xsx) {
      throw new IOException(xsx);
    } catch (FactoryConfigurationError fcx) {
      throw new IOException(fcx);
    } finally {
      StringUtils.closeQuietly(content);
    }
  }

  // 1 - element
  // 2 - end element
  // 3 - processing instruction
  // 4 - characters
  // 5 - comment
  // 6 - space
  // 7 - start document
  // 8 - end document
  // 9 - entity reference
  // 10 - attribute
  // 12 - cdata
  private JsonNode buildTree(XMLStreamReader xreader) throws XMLStreamException {
    // The root is a nameless holder; the document element becomes its single child.
    XmlNode root = new XmlNode(); // for building.
    XmlNode next = root;
    while (true) {
      // The numbers are the StAX event type constants listed above; only end document returns,
      // with start element, end element and text handled.
      switch (xreader.next()) {
        case 8:
          return root.toJson();
        case 1:
          next = next.addChild(xreader.getPrefix(), xreader.getLocalName(), null);
          for (int i = 0; i < xreader.getAttributeCount(); i++) {
            // Attributes become children named with a leading '@', so they never clash with
            // element names.
            next.addChild(xreader.getAttributePrefix(i), '@' + xreader.getAttributeLocalName(i), xreader.getAttributeValue(i));
          }
          break;
        case 2:
          // Moves the cursor back up so later siblings attach to the right parent.
          next = next.parent;
          continue;
        case 4:
        case 6:
        case 12:
          // Characters, whitespace and CDATA all go under "#text", where addChild merges adjacent
          // pieces.
          next.addChild(null, TEXT_KEY, xreader.getText());
          break;
        default:
          break;
      }
    }
  }

  private JsonNode readHtml() throws IOException {
    // TagSoup's factory tolerates malformed HTML; enabling secure processing is best effort and is
    // skipped if unsupported.
    SAXParserFactory factory = new SAXFactoryImpl();
    try {
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
    } catch (Exception ex) {
      // Ignore if not supported
    }

    SAXParser saxParser = null;
    Object handler = null;
    XmlNode root = new XmlNode();
    try {
      saxParser = factory.newSAXParser();
      handler = new SaxTreeBuilder(root);
      saxParser.parse(content, (DefaultHandler)handler);
    } catch (SAXException se) {
      throw new IOException(se);
    } catch (ParserConfigurationException pce) {
      throw new IOException(pce);
    } finally {
      StringUtils.closeQuietly(content);
    }

    return root.toJson();
  }

  public String getEtag() {
    return etag;
  }

  public boolean isCacheable() {
    return cacheable;
  }

  public boolean isExpired(long systemTime) {
    // Only responses without an etag can expire, once the given time passes expiry.
    return etag == null && expiry < systemTime;
  }

  public long getExpiry() {
    return expiry;
  }

  public void drop() {
    content.drop();
  }

  public long getLength() {
    return content.getLength();
  }

  public void writeRaw(CloudLogger logger, boolean full) {
    logger.withLabel("RAW");
    // full passes -1 to getBytes, otherwise at most 200 bytes are requested.
    byte[] raw = content.getBytes(full ? -1 : 200);
    logger.withPair("raw", StringUtils.formatBytes(raw, raw.length));
  }

  @Override
  public ProtocolVersion getProtocolVersion() {
    return protocolVersion;
  }

  @Override
  public int getStatusCode() {
    return statusCode;
  }

  @Override
  public String getReasonPhrase() {
    return reasonPhrase;
  }

  public long getDuration() {
    return duration;
  }

  public JsonNode peekBody() {
    // Unlike getBody, this never triggers the deferred parse, so a streamed body with nothing
    // built yet throws.
    if (streamed && body == null) {
      throw new UnsupportedOperationException("This driver is trying to materialize JSON on a streamed interface. Please call support.");
    }
    return body;
  }

  public JsonNode getBody() {
    // The deferred parse runs at most once: clearing streamed makes later calls return the cached
    // body, and an IOException is rethrown through ErrorFactory.
    if (streamed && body == null) {
      try {
        parseDeferred();
      } catch (IOException ioe) {
        throw ErrorFactory.fromIoException(ioe);
      }
      streamed = false;
    }

    return body;
  }

  public ResultFormat getParsedFormat() {
    return parsedFormat;
  }

  public BufferedResponseStream getContent() {
    return content;
  }

  public XMLStreamReader openXmlReader() throws XMLStreamException {
    // Reads directly from the same content stream that the body readers consume and close.
    return AbstractAdapter.createXmlInputFactory().createXMLStreamReader(this.content);
  }

  public long getSize() {
    return content == null ? 0 : content.getLength();
  }

  public long getRetryDelay() {
    return retryDelay;
  }

  /**
   * Produces a string of the form "HTTP/1.1 200 OK".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(protocolVersion).append(' ');
    sb.append(statusCode).append(' ');
    if (reasonPhrase != null) {
      sb.append(reasonPhrase);
    }
    return sb.toString();
  }

  public void markReused() {
    this.reused = true;
  }

  public boolean isReused() {
    return this.reused;
  }

  /**
   * A tree node is either a leaf with a value (text or attribute) or an element with ordered
   * children. names tracks child names until one repeats; after that hasRepeats is set for good
   * and the node serializes as an array.
   */
  private static class XmlNode {

    private String name;

    // Used only until repeats are encountered.
    private HashSet<String> names;

    private LinkedList<XmlNode> children;
    private String value;

    // Internal signals for conversion
    private boolean hasRepeats;

    // Only used during construction
    private XmlNode parent;

    private XmlNode addChild(String prefix, String name, String text) {
      if (children != null && !children.isEmpty()) {
        // Consecutive text pieces merge into one node, e.g. "a" then "b" give "ab", so chunked
        // character events yield one value.
        if (prefix == null && name.equals(TEXT_KEY)) {
          XmlNode last = children.getLast();
          if (last.name.equals(TEXT_KEY)) {
            last.value += text;
            return last;
          }
        }
      }
      // A prefix goes after the '@' of an attribute name, e.g. prefix xs with @type gives
      // @xs:type; an empty prefix leaves the name as is.
      if (!StringUtils.isEmpty(prefix)) {
        if (name.charAt(0) == '@') {
          name = '@' + prefix + ':' + name.substring(1);
        } else {
          name = prefix + ':' + name;
        }
      }
      if (children == null) {
        children = new LinkedList<>();
      }
      if (!hasRepeats && names == null) {
        names = new HashSet<>();
      }

      if (names != null && names.contains(name)) {
        hasRepeats = true;
        names = null;
      }
      if (names != null) {
        names.add(name);
      }
      XmlNode next = new XmlNode();
      next.name = name;
      next.value = text;
      next.parent = this;
      children.add(next);
      return next;
    }

    private JsonNode toJson() {
      // A value takes precedence; an element with neither value nor children becomes JSON null.
      if (value != null) {
        return new TextNode(value);
      }
      if (children == null) {
        return NullNode.getInstance();
      }

      // With repeats, each child becomes its own one-key object, e.g. <r><a>1</a><a>2</a></r>
      // gives r as [{"a":{"#text":"1"}},{"a":{"#text":"2"}}], keeping both entries an object would
      // collapse.
      if (hasRepeats) {
        ArrayNode anode = StringUtils.objectMapper.createArrayNode();
        for (XmlNode child : children) {
          ObjectNode objnode = StringUtils.objectMapper.createObjectNode();
          objnode.set(child.name, child.toJson());
          anode.add(objnode);
        }
        return anode;
      } else {
        // simple tree building
        ObjectNode objnode = StringUtils.objectMapper.createObjectNode();
        for (XmlNode child : children) {
          objnode.set(child.name, child.toJson());
        }
        return objnode;
      }
    }
  }

  /**
   * Builds the same XmlNode tree from SAX callbacks, keeping a cursor on the open element.
   */
  private static class SaxTreeBuilder extends DefaultHandler {

    private XmlNode current;

    SaxTreeBuilder(XmlNode cursor) {
      current = cursor;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
      String pr = "";
      // The prefix is taken from the qualified name, e.g. svg:rect with local name rect gives svg;
      // without a colon it stays empty.
      if (qName.endsWith(':' + localName)) {
        pr = qName.substring(0, qName.length() - localName.length() - 1);
      }

      current = current.addChild(pr, localName, null);
      for (int i = 0; i < attributes.getLength(); i++) {
        String itemPr = "";
        String itemQName = attributes.getQName(i);
        String itemLocal = attributes.getLocalName(i);

        if (itemQName.endsWith(':' + itemLocal)) {
          itemPr = itemQName.substring(0, itemQName.length() - itemLocal.length() - 1);
        }
        current.addChild(itemPr, '@' + itemLocal, attributes.getValue(i));
      }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
      // Moves the cursor back to the parent when the element closes, mirroring the end-element
      // case in buildTree.
      this.current = this.current.parent;
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
      // SAX may split text into several calls; addChild merges them into the last "#text" node.
      current.addChild(null, TEXT_KEY, new String(ch, start, length));
    }
  }
}
