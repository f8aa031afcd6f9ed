/*
 * Loads a Swagger description and prepares it for use. Documents come from a session's server
 * connection, from an HTTP request made through a session, or without a session from a local file,
 * classpath resource or URL; raw bytes are sniffed as JSON by their leading bytes and otherwise
 * parsed as YAML into Jackson nodes. resolveReferences then walks the tree, replacing $ref entries
 * with copies of the referenced objects and $call entries with JSON produced by a ResponseWriter
 * class, while a stack of reference keys stops cycles. HTTP calls made by those writers go through
 * SwaggerRequestor, which adds headers and logs each request.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.apache.http.ProtocolVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.HttpRequestor;
import com.ellefen.phoenix6_00_1327.api.JsonResponse;
import com.ellefen.phoenix6_00_1327.api.NativeMetaData;
import com.ellefen.phoenix6_00_1327.api.ResponseWriter;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.ResultFormat;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Level;

/**
 * Swagger file loader and utility
 * 
 */
public class SwaggerLoader {
	/**
	 * Load swagger from a local file name or HTTP URL 
	 * 
	 * @throws IOException
	 */
    public JsonNode loadSwagger(RestSession session,String urlOrLocalFile) throws IOException
    {
        // A session with a JDBC URL reads the named file through its server connection and parses
        // it as JSON only, and the name must be non-empty here.
        if(session != null && session.isJdbcUrl())
        {
        	if(StringUtils.isEmpty(urlOrLocalFile))
        		throw new IOException("REST Config file name cannot be null when cloud persistence info is set");

        	InputStream inputStream = session.getServerConnection().getInputStream(urlOrLocalFile);
        	try
        	{
        		return StringUtils.objectMapper.readValue(inputStream, JsonNode.class);
        	}
        	finally
			{
				StringUtils.closeQuietly(inputStream);
			}
        }

		// Every other case, including a null session, goes through requestSwagger, and only the
		// parsed tree is returned, not its format.
		LoadResult loadResult = requestSwagger(session, urlOrLocalFile);

		return loadResult.root;
    }

	/**
	 * Make a request for a Swagger file.
	 * 
	 * Without a session the URL is read as a local file, resource or plain URL;
	 * with a session it is requested through that session.
	 *   
	 * @param session
	 * @param url URL or file name to load
	 * @return the loaded Swagger document and its format
	 * @throws IOException
	 */
	private LoadResult requestSwagger(RestSession session, String url) throws IOException
	{
		// Without a session the string is read locally; with one it is sent as a GET whose Accept
		// header ranks JSON above YAML and YAML above XML, and the body is parsed in AUTO format.
		if(session == null)
    	{
			return readFromLocation(url);
    	}
    	else
    	{
    		HttpGet get = new HttpGet(url);
    		get.setHeader("Accept", "application/json;q=1.0,application/yaml;q=0.5,text/yaml;q=0.5,application/x-yaml;q=0.5,text/x-yaml;q=0.5,application/xml;q=0.3");
        	get.setHeader(StringUtils.commonHeader);
        	
    		HttpResponseBody response = session.executeRequest(get, CommandType.API, null, ResultFormat.AUTO, "readSwagger");
        	return new LoadResult(response);
    	}
	}

    private LoadResult readFromLocation(String url) throws IOException
    {
    	InputStream inputStream = null;
    	try
		{
			File swaggerFile = new File(url);

			// An existing file wins, then a res: prefix is read as a bundled resource, and
			// anything else is opened as a URL; a string that is none of these fails as a
			// malformed URL and is converted by ErrorFactory.
			if (swaggerFile.exists())
			{
				inputStream = new FileInputStream(swaggerFile);
			}
			else if (url.startsWith("res:"))
			{
				inputStream = RestSession.findResourceStream((DriverBase) null, (CloudLogger) null, url);
			}
			else
			{
				inputStream = new URL(url).openStream();
			}
		
			// The whole stream is read into memory so its first bytes can be inspected before a
			// parser is chosen.
			byte[] bytes = StringUtils.readBytes(inputStream, null);
			LoadResult res = new LoadResult();
			
			if(isJson(bytes))
			{
				res.root = StringUtils.objectMapper.readValue(bytes, JsonNode.class);
				res.format = ResultFormat.JSON;
			}
			else
			{
				res.root = parseYaml(new ByteArrayInputStream(bytes));
				res.format = ResultFormat.YAML;
			}
			
			return res;
		}
		catch (MalformedURLException e)
		{
			throw ErrorFactory.fromMalformedUrl(e, url);
		}
		finally
		{
			StringUtils.closeQuietly(inputStream);
		}
	}

	/**
	 * True when the bytes start with any entry of byteOrderMarks; empty input matches none and so
	 * goes to the YAML parser.
	 */
	private static boolean isJson(byte[] bytes)
	{
		for(byte[] bom : byteOrderMarks)
			if(hasPrefix(bytes, bom))
				return true;
		
		return false;
	}

	private static final boolean hasPrefix(byte[] bytes, byte[] bom)
	{
		// A prefix longer than the data cannot match, and this check also keeps the loop inside
		// bytes.
		if(bom.length > bytes.length)
			return false;
		
		for(int i = 0; i < bom.length; ++i)
			if(bytes[i] != bom[i])
				return false;
		
		return true;
	}
	
	private static final byte	BOM_FE		= (byte) 0xfe;
	private static final byte	BOM_FF		= (byte) 0xff;
	private static final byte[][] byteOrderMarks = {
		// 0 = UTF-32, BE
		{0, 0, BOM_FE, BOM_FF,    0,    0,    0, '{'},
		// 1 = UTF-32, LE
		{BOM_FF, BOM_FE,    0,    0,  '{',    0,    0,    0},
		// 2 = UTF-32 combined order
		{0,    0, BOM_FF, BOM_FE,    0,    0,  '{',    0},
		// 3 = UTF-32 combined order
		{BOM_FE, BOM_FF,    0,    0,    0,  '{',    0,    0},
		// 4 = UTF-16, BE
		{ BOM_FE,  BOM_FF,     0,  '{'},
		// 5 = UTF-16, LE 
		{ BOM_FF,  BOM_FE,   '{',     0},
		// 6 = UTF-8
		{(byte)0xef, (byte)0xbb, (byte)0xbf, '{'},
		// 7 = UTF-8, no BOM
		{'{'}
	};

	/**
	 * SimpleDateFormat is not thread-safe, so every use goes through the synchronized formatDate.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");	
	
	public static JsonNode parseYaml(InputStream in) throws IOException
	{
		// SafeConstructor limits YAML to standard types; the document's top level must be a
		// mapping because the result is cast to Map.
		Yaml yaml = new Yaml(new SafeConstructor());
		Map<Object, Object> map = (Map<Object, Object>)yaml.load(in);
	
		ObjectNode result = StringUtils.objectMapper.createObjectNode();
		populateObject(result, map);
		
		return result;
	}

	private static void populateObject(ObjectNode result, Map<Object, Object> data)
	{
		// Each value is converted by its Java type: scalars map to matching JSON values, maps and
		// lists or sets recurse into new nodes, dates become formatted strings, BigInteger becomes
		// its decimal string, byte arrays become binary nodes, and any other type raises an error
		// naming the class.
		Iterator<Map.Entry<Object, Object>> it = data.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry<Object, Object> entry = it.next();
			String nm = entry.getKey().toString();
			Object value = entry.getValue();
			if(value instanceof String)
				result.put(nm, (String) value);
			else if(value instanceof Integer)
				result.put(nm, (Integer)value);
			else if(value instanceof Boolean)
				result.put(nm, (Boolean)value);
			else if(value instanceof Map)
			{
				ObjectNode next = StringUtils.objectMapper.createObjectNode();
				Map<Object, Object> map = (Map<Object, Object>)value;
				result.set(nm, next);
				populateObject(next, map);
			}
			else if(value instanceof List || value instanceof Set)
			{
				ArrayNode next = StringUtils.objectMapper.createArrayNode();
				Collection<Object> co = (Collection<Object>)value;
				result.set(nm, next);
				populateArray(next, co);
			}
			else if(value == null)
				result.putNull(nm);
			else if(value instanceof Long)
				result.put(nm, (Long)value);
			else if(value instanceof Double)
				result.put(nm, (Double)value);
			else if(value instanceof Date)
				result.put(nm, formatDate(value));
			else if(value instanceof byte[])
			{
				result.put(nm, (byte[])value);
			}
			else if(value instanceof BigInteger)
			{
				result.put(nm, ((BigInteger)value).toString());
			}
			else
				throw ErrorFactory.createErrorWithArgs(9946, value.getClass().toString());
		}
	}

	private static void populateArray(ArrayNode result, Collection<Object> data)
	{
		// Same conversions as populateObject, applied to each element in collection order.
		Iterator<Object> it = data.iterator();
		while(it.hasNext())
		{
			Object value = it.next();
			if(value instanceof String)
				result.add((String) value);
			else if(value instanceof Integer)
				result.add((Integer)value);
			else if(value instanceof Boolean)
				result.add((Boolean)value);
			else if(value instanceof Map)
			{
				ObjectNode next = StringUtils.objectMapper.createObjectNode();
				Map<Object, Object> map = (Map<Object, Object>)value;
				result.add(next);
				populateObject(next, map);
			}
			else if(value instanceof List || value instanceof Set)
			{
				ArrayNode next = StringUtils.objectMapper.createArrayNode();
				Collection<Object> co = (Collection<Object>)value;
				result.add(next);
				populateArray(next, co);
			}
			else if(value == null)
				result.addNull();
			else if(value instanceof Long)
				result.add((Long)value);
			else if(value instanceof Double)
				result.add((Double)value);
			else if(value instanceof Date)
				result.add(formatDate(value));
			else if(value instanceof BigInteger)
			{
				result.add(((BigInteger)value).toString());
			}
			else if(value instanceof byte[])
			{
				result.add((byte[])value);
			}
			else
				throw ErrorFactory.createErrorWithArgs(9946, value.getClass().toString());
		}
	}

	private static final synchronized String formatDate(Object value)
	{
		return DATE_FORMAT.format((Date)value);
	}
	
	public boolean resolveReferences(RestSession session, NativeMetaData options, String url, JsonNode root, Map<String, Class<? extends ResponseWriter>> overrideMap) throws IOException
	{
		// Starts with the root as both the lookup document and the current node, and with an empty
		// reference stack; false means a reference cycle was found.
		return resolveReferences(session, options, url, root, root, new Stack<String>(), overrideMap);
	}

	
	// Returns false when a $ref points to a location already in refs
	private boolean resolveReferences(RestSession session, NativeMetaData options, String url, JsonNode root, JsonNode node, Stack<String> refs,
			Map<String, Class<? extends ResponseWriter>> overrideMap) throws IOException {
		JsonNode refNode = node.get("$ref");

		// $call is only honoured when the node has no $ref and a session exists.
		JsonNode callNode = refNode == null && session != null ? node.get("$call") : refNode;
		
		String key = null;
		int pushed = 0;
		
	    ObjectNode objectNode = node.isObject() ? (ObjectNode) node : null;
	    
	    // $ref and $call are reread after each merge, because the copied fields may bring a new
	    // $ref or $call onto this same node.
	    for(;
	    	refNode != null || callNode != null; refNode = node.get("$ref"), callNode = refNode == null && session != null ? node.get("$call") : refNode)
		{
			ObjectNode n = null;
			if(refNode != null)
			{
				String refText = refNode.asText();
				int index = refText.indexOf('#');
				if(index > 0)
				{
					URL base = new URL(url);
					URL href = new URL(base, refText.substring(0, index));
					// root is replaced by the loaded document, so later '#' references in this
					// call and its recursion resolve inside it.
					root = requestSwagger(session, href.toString()).root;
					key = href.toString() + refText;
					n = findObject(root, refText.substring(index + 2));
				}
				else if(index == 0)
				{
					key = url + refText;
					n = findObject(root, refText.substring(index + 2));
				}
				else
				{
					URL base = new URL(url);
					URL href = new URL(base, refText);
					root = requestSwagger(session, href.toString()).root;
					key = href.toString();
					n = (ObjectNode) root;
				}
				
				// A key already on the stack means this path leads back to a reference still being
				// expanded; false is returned at once and passed up through every caller.
				if(key != null && refs.contains(key))
					return false;
				
				if(key != null)
				{
					refs.push(key);
					++pushed;
				}
				
				objectNode.remove("$ref");
			}
			else
			{
				StringWriter sw = new StringWriter();
				try
				{
					// A class registered in overrideMap under the call name wins; otherwise the
					// name is loaded as a class. The writer gets a SwaggerRequestor for its HTTP
					// calls and writes JSON to a string, and that JSON must be an object. Any
					// failure is rethrown as an error naming the call.
					Class<? extends ResponseWriter> clazz = overrideMap == null ? null : overrideMap.get(callNode.asText());

					if(clazz == null)
						clazz = forName(callNode.asText());
					
					ResponseWriter rw = (ResponseWriter)clazz.newInstance();
					rw.write(new SwaggerRequestor(session, options));
					rw.write(sw);
					byte[] data = sw.toString().getBytes(StringUtils.CHARSET);
					n = (ObjectNode) StringUtils.objectMapper.readValue(data, JsonNode.class);
					data = null;
				}
				catch(Exception e)
				{
					throw ErrorFactory.createErrorWithContextArgs(null, e, 9954, callNode.asText());
				}
				objectNode.remove("$call");
			}
			
			if(n != null)
			{
				Iterator<Map.Entry<String, JsonNode>> it = n.fields();
				while(it.hasNext())
				{
					Map.Entry<String, JsonNode> e = it.next();
					// Fields are deep-copied so the referenced document is neither shared nor
					// changed when this node is resolved further; same-named keys are overwritten.
					objectNode.set(e.getKey(), e.getValue().deepCopy());
				}
			}
		}
		
		if(node.isArray())
		{
			for(int i = 0; i < node.size(); ++i)
			{
				if(!resolveReferences(session, options, url, root, node.get(i), refs, overrideMap))
					return false;
			}
		}
		else if(node.isObject())
		{
			// Field names are copied first so the loop does not run on the node's live name
			// iterator while nested calls alter the tree.
			List<String> readOnly = new LinkedList<>();
			
			for(Iterator<String> it = node.fieldNames(); it.hasNext();)
				readOnly.add(it.next());
			
			for(String name : readOnly)
			{
				if(!resolveReferences(session, options, url, root, node.get(name), refs, overrideMap))
					return false;
			}
		}

		// Keys pushed for this node are popped on success, so sibling subtrees may use the same
		// reference again; only a repeat on one path counts as a cycle.
		for(; pushed > 0; --pushed)
			refs.pop();

		return true;
	}

	private static Class<ResponseWriter> forName(String className) throws ClassNotFoundException {
		return (Class<ResponseWriter>) Class.forName(className);
	}
	
	private static final class SwaggerRequestor implements HttpRequestor {
		private final RestSession	session;
		private final NativeMetaData	options;

		private SwaggerRequestor(RestSession session, NativeMetaData options) {
			this.session = session;
			this.options = options;
		}

		@Override
		public final JsonResponse send(HttpRequestBase peer) {
			HttpResponseBody rs = null;

			// The request text is captured before the extra headers are set, and it is logged with
			// the status code in finally whether or not the call succeeds.
			String temp = peer.toString();
			peer.setHeader(StringUtils.requestorFirstHeader);
			peer.setHeader(StringUtils.commonHeader);
			peer.setHeader(StringUtils.requestorLastHeader);

			try {
				rs = this.session.executeRequest(peer, CommandType.API, null, ResultFormat.JSON, "Requestor");
				return new HttpResponseAdapter(rs);
			} catch(Exception e) {
				throw e;
			} finally {
				this.session.logger.beginSection();
				this.session.logger.withPair("uri", temp);
				if(rs != null)
					this.session.logger.withObject("code", rs.getStatusCode());
				this.session.logger.log(Level.CONFIG, "requestJSON");
			}
			
		}

		@Override
		public String getProperty(String endPoint) {
			try {
				// Turns an endpoint into a full server URI using the session and options; a syntax
				// error is rethrown as an HTTP error.
				return this.session.buildServerUriBuilder(endPoint, null, options).build().toString();
			} catch(URISyntaxException e) {
				throw ErrorFactory.createErrorWithContext(null, e, ErrorFactory.REST_HTTP_ERROR);
			}
		}
		
		@Override
		public void log(Level level, String msg)
		{
			this.session.logger.beginSection().withText(msg).log(level, "MetaSwagger.requestor");
		}
		
		@Override
		public boolean isLoggable(Level level)
		{
			return session.logger.isLoggable(level);
		}
	}
	

	private static class LoadResult
	{
		JsonNode root;
		ResultFormat format;
		
		public LoadResult() {}
		
		/**
		 * Takes the parsed body and the format the session detected for the response.
		 */
		public LoadResult(HttpResponseBody response)
		{
			this.root = response.peekBody();
			this.format = response.getParsedFormat();
		}
	}
	
	/**
	 * Exposes the session's response to a $call writer as a JsonResponse by forwarding each call
	 * to the wrapped response.
	 */
	private static class HttpResponseAdapter implements JsonResponse
	{
		private final HttpResponseBody response;
		
		private HttpResponseAdapter(HttpResponseBody response)
		{
			this.response = response;
		}
		
		@Override
		public final ProtocolVersion getProtocolVersion()
		{
			return response.getProtocolVersion();
		}

		@Override
		public final int getStatusCode()
		{
			return response.getStatusCode();
		}

		@Override
		public final String getReasonPhrase()
		{
			return response.getReasonPhrase();
		}

		@Override
		public JsonNode getJson()
		{
			return response.peekBody();
		}
	}
	
	/**
	 * Find an object by path; if nothing is found, retry with a leading '#'
	 * removed or added.
	 */
	private ObjectNode findObject(JsonNode node, String path) {
		// The located node must be an object, since it is cast to ObjectNode; a miss on both
		// attempts returns null, and then nothing is merged into the referring node.
		ObjectNode result = (ObjectNode) StringUtils.getNode(node, path);
		if(result == null)
		{
			if (path.startsWith("#"))
				result = (ObjectNode) StringUtils.getNode(node, path.substring(1));
			else
				result = (ObjectNode) StringUtils.getNode(node, (char)'#' + path);
		}
		return result;
	}
}
