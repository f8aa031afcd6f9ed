/*
 * Wraps another XMLStreamWriter and passes every call on to it, adding newline-and-space
 * indentation as character data. Start tags, empty elements and comments are first put on a new
 * line at the current depth. An end tag gets its own line only when its element had child elements
 * and no text was written last. Three fields track this: depth, one children flag per open level,
 * and a flag set by any text write. Attribute, namespace, DTD and processing-instruction calls
 * write no whitespace, so attributes can still follow a start tag directly.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes each element on its own line, indented two spaces a level; an element holding only
 * text keeps it on the same line.
 */
public class IndentingXmlWriter implements XMLStreamWriter {
	/**
	 * Receives both the caller's output and the indentation, which is sent as ordinary character
	 * data.
	 */
	private final XMLStreamWriter out;
	/**
	 * Counts the open elements. It rises in open() after each start tag and falls at the start of
	 * writeEndElement.
	 */
	private int depth;
	/** Whether the element last opened at each depth has child elements. */
	private boolean[] hasChildren = new boolean[16];
	/**
	 * True when the most recent output in the current element was text, CDATA or an entity
	 * reference. Start and end tags clear it.
	 */
	private boolean hasText;

	public IndentingXmlWriter(XMLStreamWriter out) {
		this.out = out;
	}

	/**
	 * The indentation is two spaces per level. For example, level 2 writes "\n" followed by four
	 * spaces.
	 */
	private void newLine(int level) throws XMLStreamException {
		StringBuilder sb = new StringBuilder("\n");
		for (int i = 0; i < level; i++)
			sb.append("  ");
		out.writeCharacters(sb.toString());
	}

	/**
	 * Records that the enclosing element has a child, which later gives its end tag a line of its
	 * own. At depth 0 this also puts the root element on a new line after the declaration.
	 */
	private void beforeStart() throws XMLStreamException {
		if (depth > 0)
			hasChildren[depth - 1] = true;
		newLine(depth);
		hasText = false;
	}

	/**
	 * The array doubles before depth can reach its length, for example from 16 to 32 when depth is
	 * 15. The new level's flag is reset because an earlier sibling at that level may have left it
	 * set.
	 */
	private void open() {
		if (depth + 1 >= hasChildren.length) {
			boolean[] b = new boolean[hasChildren.length * 2];
			System.arraycopy(hasChildren, 0, b, 0, hasChildren.length);
			hasChildren = b;
		}
		hasChildren[depth] = false;
		depth++;
	}

	@Override
	public void writeStartElement(String localName) throws XMLStreamException {
		beforeStart();
		out.writeStartElement(localName);
		// open() runs after the start tag, because beforeStart must see the parent's depth and not
		// the new element's.
		open();
	}

	@Override
	public void writeStartElement(String namespaceURI, String localName) throws XMLStreamException {
		beforeStart();
		out.writeStartElement(namespaceURI, localName);
		open();
	}

	@Override
	public void writeStartElement(String prefix, String localName, String namespaceURI) throws XMLStreamException {
		beforeStart();
		out.writeStartElement(prefix, localName, namespaceURI);
		open();
	}

	/**
	 * An empty element counts as a child of its parent, but it opens no level, so depth stays the
	 * same.
	 */
	@Override
	public void writeEmptyElement(String namespaceURI, String localName) throws XMLStreamException {
		beforeStart();
		out.writeEmptyElement(namespaceURI, localName);
	}

	@Override
	public void writeEmptyElement(String prefix, String localName, String namespaceURI) throws XMLStreamException {
		beforeStart();
		out.writeEmptyElement(prefix, localName, namespaceURI);
	}

	@Override
	public void writeEmptyElement(String localName) throws XMLStreamException {
		beforeStart();
		out.writeEmptyElement(localName);
	}

	@Override
	public void writeEndElement() throws XMLStreamException {
		// depth is decremented first, so the flag read is that of the element being closed and the
		// newline is indented at its own level. For example, <title>x</title> stays on one line,
		// while a map holding topicrefs closes on a new line at level 0.
		depth--;
		if (hasChildren[depth] && !hasText)
			newLine(depth);
		// The flag is cleared so that the parent's end tag is judged only by its own children
		// flag.
		hasText = false;
		out.writeEndElement();
	}

	@Override
	public void writeEndDocument() throws XMLStreamException {
		out.writeEndDocument();
	}

	@Override
	public void close() throws XMLStreamException {
		out.close();
	}

	@Override
	public void flush() throws XMLStreamException {
		out.flush();
	}

	@Override
	public void writeAttribute(String localName, String value) throws XMLStreamException {
		out.writeAttribute(localName, value);
	}

	@Override
	public void writeAttribute(String prefix, String namespaceURI, String localName, String value) throws XMLStreamException {
		out.writeAttribute(prefix, namespaceURI, localName, value);
	}

	@Override
	public void writeAttribute(String namespaceURI, String localName, String value) throws XMLStreamException {
		out.writeAttribute(namespaceURI, localName, value);
	}

	@Override
	public void writeNamespace(String prefix, String namespaceURI) throws XMLStreamException {
		out.writeNamespace(prefix, namespaceURI);
	}

	@Override
	public void writeDefaultNamespace(String namespaceURI) throws XMLStreamException {
		out.writeDefaultNamespace(namespaceURI);
	}

	@Override
	public void writeComment(String data) throws XMLStreamException {
		// A comment is placed like a start tag, on its own indented line, and it counts as a
		// child.
		beforeStart();
		out.writeComment(data);
	}

	@Override
	public void writeProcessingInstruction(String target) throws XMLStreamException {
		// Passed through without any indentation.
		out.writeProcessingInstruction(target);
	}

	@Override
	public void writeProcessingInstruction(String target, String data) throws XMLStreamException {
		out.writeProcessingInstruction(target, data);
	}

	@Override
	public void writeCData(String data) throws XMLStreamException {
		// CDATA counts as text, so the enclosing end tag stays on the same line.
		hasText = true;
		out.writeCData(data);
	}

	@Override
	public void writeDTD(String dtd) throws XMLStreamException {
		// No newline is written first, so a DTD written straight after writeStartDocument follows
		// the declaration on the same line.
		out.writeDTD(dtd);
	}

	@Override
	public void writeEntityRef(String name) throws XMLStreamException {
		hasText = true;
		out.writeEntityRef(name);
	}

	@Override
	public void writeStartDocument() throws XMLStreamException {
		out.writeStartDocument();
	}

	@Override
	public void writeStartDocument(String version) throws XMLStreamException {
		out.writeStartDocument(version);
	}

	@Override
	public void writeStartDocument(String encoding, String version) throws XMLStreamException {
		out.writeStartDocument(encoding, version);
	}

	@Override
	public void writeCharacters(String text) throws XMLStreamException {
		// This is what keeps the end tag of an element that holds only text on the same line.
		hasText = true;
		out.writeCharacters(text);
	}

	@Override
	public void writeCharacters(char[] text, int start, int len) throws XMLStreamException {
		hasText = true;
		out.writeCharacters(text, start, len);
	}

	@Override
	public String getPrefix(String uri) throws XMLStreamException {
		return out.getPrefix(uri);
	}

	@Override
	public void setPrefix(String prefix, String uri) throws XMLStreamException {
		out.setPrefix(prefix, uri);
	}

	@Override
	public void setDefaultNamespace(String uri) throws XMLStreamException {
		out.setDefaultNamespace(uri);
	}

	@Override
	public void setNamespaceContext(NamespaceContext context) throws XMLStreamException {
		out.setNamespaceContext(context);
	}

	@Override
	public NamespaceContext getNamespaceContext() {
		return out.getNamespaceContext();
	}

	@Override
	public Object getProperty(String name) {
		return out.getProperty(name);
	}
}
