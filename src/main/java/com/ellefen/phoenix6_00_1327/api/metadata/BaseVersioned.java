package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;

import java.io.OutputStream;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Base of the writers of the versioned metadata documents (.config and the schema views): an
 * indented UTF-8 XML stream with typed attribute helpers.
 */
public class BaseVersioned {
	static String footprint = "$Revision$";

	private XMLStreamWriter writer;

	/** Starts a UTF-8 document on the stream. */
	public void beginDocument(OutputStream out) throws XMLStreamException {
		writer = new IndentingXmlWriter(AbstractAdapter.createXmlOutputFactory().createXMLStreamWriter(out, "UTF-8"));
		writer.writeStartDocument("UTF-8", "1.0");
	}

	public void writeStartElement(String name) throws XMLStreamException {
		writer.writeStartElement(name);
	}

	public void writeEmptyElement(String name) throws XMLStreamException {
		writer.writeEmptyElement(name);
	}

	public void writeEndElement() throws XMLStreamException {
		writer.writeEndElement();
	}

	/** A null prefix declares the default namespace. */
	public void writeNamespace(String prefix, String uri) throws XMLStreamException {
		if (prefix == null)
			writer.writeDefaultNamespace(uri);
		else
			writer.writeNamespace(prefix, uri);
	}

	public void writeAttribute(String name, String value) throws XMLStreamException {
		writer.writeAttribute(name, value);
	}

	public void writeIntAttribute(String name, int value) throws XMLStreamException {
		writer.writeAttribute(name, Integer.toString(value));
	}

	public void writeBooleanAttribute(String name, boolean value) throws XMLStreamException {
		writer.writeAttribute(name, Boolean.toString(value));
	}

	public void writeCharacters(String text) throws XMLStreamException {
		writer.writeCharacters(text);
	}

	/** Ends the document and flushes it; the stream stays open for its owner. */
	public void finish() throws XMLStreamException {
		writer.writeEndDocument();
		writer.flush();
		writer.close();
	}
}
