/*
 * A CXF interceptor in the UNMARSHAL phase that parses Salesforce partner query and retrieve
 * responses itself with a StAX reader. It replaces the message content with a MessageContentsList
 * holding either a QueryResult or a List of SObjects. readQueryResult and readSObjects walk the
 * result elements. readQueryResultElement reads done, queryLocator, records and size, while
 * readSObject reads type and Id and then the fields, recursing for nested records and query
 * results. Field conversion depends on column metadata from the schema registry, which
 * setSchemaRegistry must supply before such a response arrives, because readSObject dereferences
 * it. One nilValue buffer is shared by every read on this instance.
 */
package com.ellefen.jdbc.sforce.adapter;

import org.apache.cxf.binding.xml.interceptor.XMLMessageInInterceptor;
import org.apache.cxf.interceptor.AbstractInDatabindingInterceptor;
import org.apache.cxf.message.Message;
import org.apache.cxf.message.MessageContentsList;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.service.model.MessageInfo;
import org.apache.cxf.service.model.MessagePartInfo;
import org.apache.cxf.staxutils.DepthXMLStreamReader;
import org.apache.cxf.wsdl.interceptors.DocLiteralInInterceptor;
import com.ellefen.phoenix6_00_1327.api.type.ConversionException;
import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.sobject.SObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;

/**
 * Intercepts a CXF input message and stuffs native Java objects into the message
 * instead of parsed XML.
 */

public class SObjectUnmarshaller extends AbstractInDatabindingInterceptor {
	
	static final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
	static final String SOBJECT_NAMESPACE = "urn:sobject.partner.soap.sforce.com";
	static final String PARTNER_NAMESPACE = "urn:partner.soap.sforce.com";

	static final String RESULT_ELEMENT = "result";
	static final String DONE_ELEMENT = "done";
	static final String QUERY_LOCATOR_ELEMENT = "queryLocator";
	static final String RECORDS_ELEMENT = "records";
	static final String ID_ELEMENT = "Id";
	static final String TYPE_ELEMENT = "type";
	static final String SIZE_ELEMENT = "size";

	static final String TYPE_ATTR = "type";
	static final String NIL_ATTR = "nil";
	static final String QUERY_RESULT_TYPE = "QueryResult";
	static final String SOBJECT_TYPE = "sf:sObject";
	static final String XSD_PREFIX = "xsd:";
	static final String DATETIME_TYPE = "dateTime";
	
	SforceNativeAdapter schemaRegistry;
	BaseTypeConverter.TextBuffer nilValue = new BaseTypeConverter.TextBuffer();

	public SObjectUnmarshaller() {
		super(Phase.UNMARSHAL);
		
		// Placing the interceptor after XML message parsing and before doc-literal databinding
		// lets it install the parsed objects before databinding runs.
		addAfter(XMLMessageInInterceptor.class.getName());
		addBefore(DocLiteralInInterceptor.class.getName());
	}
	
	void setSchemaRegistry(SforceNativeAdapter schemaRegistry) {
		this.schemaRegistry = schemaRegistry;
	}
	
	@Override
	public void handleMessage(Message message) {
		MessageInfo messageInfo = getMessageInfo(message, message.getExchange().getBindingOperationInfo(), true);
		// The operation is recognised by the local name of the first message part, for example
		// "queryResponse".
		String opNameString = messageInfo.getMessageParts().get(0).getConcreteName().getLocalPart();

		// query, queryMore and queryAll share the QueryResult body format. Other operations are
		// left unchanged for later interceptors.
		if (opNameString.equals("queryResponse") || opNameString.equals("queryMoreResponse") || opNameString.equals("queryAllResponse")) {
			DepthXMLStreamReader xmlReader = getXMLStreamReader(message);
			getDataReader(message);
			
			MessageContentsList responseList = new MessageContentsList();
			QueryResult qrResponse = readQueryResult(xmlReader);
			responseList.put(messageInfo.getMessageParts().get(0), qrResponse);
			message.setContent(List.class, responseList);			
		}
		else if (opNameString.equals("retrieveResponse")) {
			DepthXMLStreamReader xmlReader = getXMLStreamReader(message);
			getDataReader(message);
			
			MessageContentsList responseList = new MessageContentsList();
			List<SObject> qrResponse = readSObjects(xmlReader);
			responseList.put(messageInfo.getMessageParts().get(0), qrResponse);
			message.setContent(List.class, responseList);			
		}
			
		
		return;
	}

	private QueryResult readQueryResult(DepthXMLStreamReader xmlReader) {

		QueryResult qrResponse = null;
		
        try {
        	// Moves from the wrapper element into its first child. The loop then ends at the
        	// wrapper's end tag.
        	int level = xmlReader.next();
        	while (level != XMLStreamConstants.END_ELEMENT) {
        		// SOAP Response message
        		xmlReader.require(XMLStreamConstants.START_ELEMENT, PARTNER_NAMESPACE, RESULT_ELEMENT);
        		// If several result elements arrive, each one overwrites the previous one, so only
        		// the last is returned.
        		qrResponse = readQueryResultElement(xmlReader); 
        		level = xmlReader.next();
        	}
        }
        catch (XMLStreamException ex) {
        	throw new RuntimeException("Couldn't parse stream.", ex);
        }
        
		return qrResponse;
	}
	
	private List<SObject> readSObjects(DepthXMLStreamReader xmlReader) {
		ArrayList<SObject> qrResponse = new ArrayList<SObject>();
		
        try {
        	int level = xmlReader.next();
        	while (level != XMLStreamConstants.END_ELEMENT) {
        		// SOAP Response message
        		xmlReader.require(XMLStreamConstants.START_ELEMENT, PARTNER_NAMESPACE, RESULT_ELEMENT);
				// A result marked xsi:nil="true" adds nothing to the list, so retrieving 3 IDs
				// where one is nil returns 2 SObjects.
				String nilAttr = xmlReader.getAttributeValue(XSI_NAMESPACE, NIL_ATTR);
				boolean nilFlag = nilAttr != null && nilAttr.equals("true");
				
				if (! nilFlag) {
	        		SObject sobj = readSObject(xmlReader); 
	        		qrResponse.add(sobj);
				}
				else {
				    // Steps past the nil element's end tag, so the following next() reaches the
				    // next sibling.
				    xmlReader.next();
				}
				level = xmlReader.next();
        	}
        }
        catch (XMLStreamException ex) {
        	throw new RuntimeException("Couldn't parse stream.", ex);
        }
        
		return qrResponse;
	}


	private QueryResult readQueryResultElement(DepthXMLStreamReader xmlReader) throws XMLStreamException {

		QueryResult qrResult = new QueryResult();

		xmlReader.next();
		// The children are read in a fixed order: done first, then queryLocator. Any other order
		// fails in require.
		xmlReader.require(XMLStreamConstants.START_ELEMENT, PARTNER_NAMESPACE, DONE_ELEMENT);
		BaseTypeConverter.TextBuffer doneStr = BaseTypeConverter.readElementText(xmlReader, nilValue);
		// done is true unless the element has text that reads as false, so a nil or empty done
		// counts as true.
		qrResult.setDone(! (doneStr != null && doneStr.isFalse()));
		
		xmlReader.next();
		xmlReader.require(XMLStreamConstants.START_ELEMENT, PARTNER_NAMESPACE, QUERY_LOCATOR_ELEMENT);
		qrResult.setQueryLocator(readText(xmlReader));
		
		// Records are appended to the list returned by getRecords. Records and size may appear in
		// any order after queryLocator.
		List<SObject> sobjects = qrResult.getRecords();
		
		int level = xmlReader.next();
	
		while (level != XMLStreamConstants.END_ELEMENT) {
		    String localName = xmlReader.getLocalName();
		    if (localName.equals(RECORDS_ELEMENT)) {
		    	sobjects.add(readSObject(xmlReader));
		    }
		    else if (localName.equals(SIZE_ELEMENT)) {
		       	// size must be integer text, because it is passed directly to Integer.parseInt.
		       	qrResult.setSize(Integer.parseInt(readText(xmlReader)));
		    }
		    level = xmlReader.next();
		}

		return qrResult;
	}

	private SObject readSObject(DepthXMLStreamReader xmlReader) throws XMLStreamException {
		SObject sobj = new SObject();

		xmlReader.next();
		// The context carries the reader and registry to the converters, which read each field's
		// text from the current element.
		ConversionContext context = new ConversionContext(xmlReader, schemaRegistry);

		xmlReader.require(XMLStreamConstants.START_ELEMENT, SOBJECT_NAMESPACE, TYPE_ELEMENT);
		String typeName = readText(xmlReader);
		sobj.setType(typeName);

		// The metadata is looked up by type name in the first package only. An unknown type leaves
		// metaObject null, so every field then uses the default converter.
		SforceObject metaObject = (SforceObject) schemaRegistry.getPackage(0).getObjectByName(typeName);

		xmlReader.next();
		xmlReader.require(XMLStreamConstants.START_ELEMENT, SOBJECT_NAMESPACE, ID_ELEMENT);
		String id = readText(xmlReader);
		// A nil Id leaves the SObject's Id unset.
		if (id != null)
			sobj.setId(id);
		
		int level = xmlReader.next();
	
		// Read fields as an untyped pseudo-sequence
		
		List<Object> anyList = sobj.getAny();
		
		while (level != XMLStreamConstants.END_ELEMENT) {
			// Any event other than a start element, including whitespace text, aborts parsing of
			// this record.
			if (level != XMLStreamConstants.START_ELEMENT) {
				// Could be whitespace or something else unexpected.
				throw new XMLStreamException("Unexpected parser state processing SObject: " +
						typeName + ":" + id);
			}


			// Could be a field, or a relationship (nested record).
			// The XSI type tells which.

			String xsiType = xmlReader.getAttributeValue(XSI_NAMESPACE, TYPE_ATTR);
			// A field with no xsi:type, or with an xsd: type, is a scalar value. Other types mark
			// a nested relationship.
			if (xsiType == null || xsiType.startsWith(XSD_PREFIX)) {
				SforceColumn field = null;
				if (metaObject != null)
					field = (SforceColumn) metaObject.getChildByName(xmlReader.getLocalName());
				
				try {
					// For a type such as "xsd:dateTime", the value becomes a Timestamp and is
					// stored as the text of its toString form, "yyyy-mm-dd hh:mm:ss.fffffffff".
					if (xsiType != null && xsiType.endsWith(DATETIME_TYPE)) {
						// Date-time values are converted, then stored in string form.
						Timestamp value = (Timestamp) DateTimeAccessor.instance.toJava(nilValue, field, context);
						anyList.add(value.toString());
					}
					else {
						// Without matching column metadata, the value goes through
						// ConverterDefaults.DEFAULT.
						BaseTypeConverter converter = (field != null) ? field.converter : 
							ConverterDefaults.DEFAULT;
						anyList.add(
							converter.toJava(nilValue, field, context));
					}
	
					level = xmlReader.next();
				}
				catch (ConversionException e) {
					// A stream error cause is rethrown as is; any other conversion error is wrapped.
					if (e.getCause() instanceof XMLStreamException)
						throw (XMLStreamException) e.getCause();
					throw new XMLStreamException(e.getMessage(), e);
				}
			}
			else if (xsiType.equals(QUERY_RESULT_TYPE)) {
				// A child relationship is stored as a nested QueryResult in the record's value
				// list.
				anyList.add(readQueryResultElement(xmlReader));
				level = xmlReader.next();			
			}
			else if (xsiType.equals(SOBJECT_TYPE)) {
				anyList.add(readSObject(xmlReader));	// Handles its own "next"
				level = xmlReader.next();
			}
			else
				throw new XMLStreamException("Unexpected XSI type:" +
					xsiType + " processing SObject: " + typeName + ":" + id);
		}

		return sobj;
	}

	/**
	 * Returns null when the element is nil, and otherwise its text.
	 */
	String readText(DepthXMLStreamReader xmlReader) throws XMLStreamException {
		
		BaseTypeConverter.TextBuffer text = BaseTypeConverter.readElementText(xmlReader, nilValue);
		if (text == null)
			return null;
		return text.toString();
	}

}
