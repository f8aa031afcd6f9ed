package com.ellefen.phoenix6_00_1327.api.core;

import com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.util6_00_000341.ByteMatcher;
import com.ellefen.util6_00_000341.DecodeException;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * A rule for mapping a response to a specific {@link FetchStatus}
 * <p>
 * If {@link #path} is <code>null</code>, a match simply occurs if the response content contains the expected bytes. Otherwise, the value
 * of the JSON member found in {@link #path} must exactly match {@link #expected}
 */
public class ActionRule {
	/**
	 * One matcher instance is shared by every rule.
	 */
	static private ByteMatcher matcher = new ByteMatcher();
	/**
	 * If not <code>null</code>, path within a JSON body of the value that must exactly equal {@link #expected}
	 */
	private final String path;

	/**
	 * If not <code>null</code>, the text or bytes the response must match
	 */
	private final Object expected;

	/**
	 * The action to apply to the HTTP exchange
	 * @see #getAction()
	 */
	private final FetchStatus action;
	/**
	 * The exception message
	 */
	private final String _message;

	/** The action element */
	public static final String ACTION_ELEMENT = "Action";
	
	/**
	 * Create a rule for an exceptional response.
	 * @param text Either <code>path~match</code> or <code>match</code>
	 * @param message Either <code>action</code> or <code>action,message</code>
	 */
	public ActionRule(String text, String message) {
		if(text == null) {
			this.path = null;
			this.expected = null;
		} else {
			// Only the first '~' splits the text, so a path cannot contain '~' but the expected
			// value can. Without '~' the text is kept as bytes for a raw content search; with it,
			// it is kept as a String for an exact JSON comparison. The type of expected decides
			// which branch matches() takes.
			int pos = text.indexOf('~');
			this.path = pos == -1 ? null : text.substring(0, pos);
			if(pos == -1)
				this.expected = text.getBytes(StringUtils.CHARSET);
			else
				this.expected = text.substring(pos+1);
		}
		
		// Only the first comma splits, so the message may itself contain commas: "X,a,b" gives
		// action X and message "a,b". The action part must be an exact FetchStatus constant name,
		// or valueOf throws IllegalArgumentException.
		int pos = message.indexOf(',');
		if(pos > -1) {
			this.action = FetchStatus.valueOf(message.substring(0, pos));
			this._message = message.substring(pos+1);
		} else {
			this.action = FetchStatus.valueOf(message);
			this._message = null;
		}
	}
	
	/** Construct a rule
	 * @param path JSON path or <code>null</code> to search the response content
	 * @param expected Text to match at the path, bytes to find in the content, or <code>null</code> to match any response
	 * @param action The action to apply when the rule matches
	 * @param message A message string, possibly containing properties in curly brackets
	 */
	public ActionRule(String path, Object expected, FetchStatus action, String message) {
		this.path = path;
		this.expected = expected;
		this.action = action;
		this._message = message;
	}
	
	/**
	 * Return true if the response matches this rule
	 * @param resp The response or <code>null</code>
	 * @return true if the rule applies to the response
	 */
	public boolean matches(HttpResponseBody resp) {
		// A rule with no expected value matches every response, even a null one.
		if(expected == null)
			return true;
		if(resp == null)
			return false;
		if(path == null) {
			if(resp.getContent() == null)
				return false;
			int pos = -1;
			try {
				byte[] content = resp.getContent().getBytes(512);
				// Requires expected to be a byte[] whenever path is null; a String here throws
				// ClassCastException.
				pos = matcher.indexOf(content, (byte[])expected, 0, content.length);
			} catch(DecodeException e) {
				// nothing to do - fall through and return false
			}
			// A DecodeException leaves pos at -1, so an undecodable body counts as no match.
			return pos > -1;
		} else {
			// A streamed response cannot be inspected
			if(resp.isStreamed())
				return false;
			if(resp.peekBody() == null)
				return false;
			JsonNode node = StringUtils.getNode(resp.peekBody(), path);
			if(node == null)
				return false;
			// Requires expected to be a String when a path is set; a byte[] never equals the node
			// text. Non-text nodes are compared by their asText() form.
			return node.asText().equals(expected);
		}
	}

	/**
	 * Get the FetchStatus action
	 */
	public FetchStatus getAction() {
		return action;
	}

	/**
	 * Format the message passed to the JDBC application or <code>null</code> if null message specified. Replace property names in
	 * braces with values from JSON response.
	 * @return The message string
	 */
	public String formatMessage(HttpResponseBody resp) {
		// Find the properties, and replace each with its value
		String msg = _message;
		// With no response or no JSON body, the message is returned with its braces untouched.
		JsonNode node = resp == null ? null : resp.getBody();
		if(node != null && msg != null) {
			int left = msg.indexOf('{');
			int right = left == -1 ? -1 : msg.indexOf('}', left);
			while(right > -1) {
				String state = msg.substring(left+1, right);
				JsonNode ent = StringUtils.getNode(node, state);
				// An unknown property name is replaced by the whole JSON body text.
				String fill = ent == null ? node.toString() : ent.asText();
				msg = msg.substring(0, left) + fill + msg.substring(right + 1);
				// The search resumes after the inserted value, so braces inside a filled value are
				// never expanded. Example: "Error {code}" with body {"code":"42"} becomes "Error
				// 42". A '{' with no later '}' ends the loop and is left as is.
				left = msg.indexOf('{', left + fill.length());
				right = left == -1 ? -1 : msg.indexOf('}', left);
			}
		}
		return msg;
	}

	/**
	 * Gets a concise description of this
	 * @return The action and message of this rule
	 */
	@Override
	public String toString() {
		return _message == null ? action.toString() : action.toString() + ':' + _message;
	}

	/**
	 * Serialize this rule to XML
	 * @param writer Where to write
	 * @param code The combined actionCode (to pick out operation and code)
	 * @throws XMLStreamException On unexpected IO error or invalid schema violation
	 */
	public void writeXml(XMLStreamWriter writer, int code) throws XMLStreamException {
		writer.writeStartElement(ACTION_ELEMENT);
		// The combined code packs the operation index in the thousands: 2404 writes code "404"
		// with operation CommandType.values()[2]. An index past the enum's last constant throws
		// ArrayIndexOutOfBoundsException.
		writer.writeAttribute("code", Integer.toString(code % 1000));
		writer.writeAttribute("operation", CommandType.values()[code / 1000].toString());
		writer.writeAttribute("action", action.toString());
		if(path != null)
			writer.writeAttribute("path", path);
		// The attribute name records the type of expected so readXml can restore it. A null
		// expected writes neither, and reads back as a match-anything rule.
		if(expected instanceof String)
			writer.writeAttribute("text", (String)expected);
		if(expected instanceof byte[])
			writer.writeAttribute("match", new String((byte[])expected, StringUtils.CHARSET));
		if(!StringUtils.isEmpty(_message))
			writer.writeAttribute("message", _message);
		writer.writeEndElement();
	}

	/**
	 * Create an ActionRule from XML
	 * @param event The reader of the rule. Must be on the start element
	 * @return An ActionRule
	 * @throws XMLStreamException On invalid XML for an ActionRule
	 */
	public static ActionRule readXml(XMLStreamReader event) throws XMLStreamException {
		// The action attribute is required; if it is missing, valueOf(null) throws
		// NullPointerException.
		FetchStatus action = FetchStatus.valueOf(event.getAttributeValue(null, "action"));
		String path = event.getAttributeValue(null, "path");
		String message = event.getAttributeValue(null, "message");
		// If both attributes are present, "text" wins and "match" is ignored.
		Object match = event.getAttributeValue(null, "text");
		if(match == null) {
			match = event.getAttributeValue(null, "match");
			if(match != null)
				match = ((String)match).getBytes(StringUtils.CHARSET);
		}
		return new ActionRule(path, match, action, message);
	}
	
	/**
	 * Get the expected content text
	 * @return The expected content text or <code>null</code> for a path match or any match
	 */
	public String getExpectedText() {
		// Also returns null when expected is a String.
		if(expected instanceof byte[])
			return new String((byte[])expected, StringUtils.CHARSET);
		else
			return null;
	}
	
	/**
	 * Get the exception message
	 * @return The exception message
	 */
	public String getMessage() {
		return _message;
	}
}
