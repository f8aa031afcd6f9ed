/*
 * Fetches a report page with GET and parses it as HTML to learn the report's form. After a single
 * parse pass, the handler's input parameters go to prepareFields, its hidden parameters go to
 * setFields, and the form action becomes the report's redirect URL. The report is addressed by its
 * id when it has one, else by its stored URL. SAX, parser configuration and IO failures map to
 * errors 10009, 10010 and the framework's IO error.
 */
package com.ellefen.jdbc.sforce.adapter;

import org.ccil.cowan.tagsoup.jaxp.SAXFactoryImpl;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class GetParameterInfoHandler extends SfRequestHandler {

	static String footprint = "$Revision$";
	private final MetaReport report;

	GetParameterInfoHandler(SforceSession client, MetaReport report) {
		super(client);
		this.report = report;
		this.getRequest = true;
	}
	
	@Override
	String getOperationName() {
		return "GET PARAMETER INFO";
	}	
	
	@Override
	String getURL(String url) throws PhoenixException {
		StringBuilder baseUrl = new StringBuilder();
		baseUrl.append(url);
		String reportID = report.getID();
		if (reportID == null) {
			baseUrl.append(report.getURL());
		} else {
			baseUrl.append(reportID);
		}
		return baseUrl.toString();
	}
	
	@Override
	void processResponse(InputStream result) throws PhoenixException {
		FormParameterHandler handler = new FormParameterHandler();
		// TagSoup's factory yields a SAX parser that accepts ordinary, not well-formed HTML.
		SAXParserFactory factory = new SAXFactoryImpl();
		try {
			SAXParser parser = factory.newSAXParser();
			parser.parse(result, handler);
			ReportField[] fields = handler.getInputParameters();
			// All three values come from the one parse, so they must be read only after parse
			// returns.
			this.report.prepareFields(fields);
			fields = handler.getHiddenParameters();
			this.report.setFields(fields);
			String uriStr = handler.getFormAction();
			this.report.setRedirectURL(uriStr);
		} catch (SAXException e) {
			throw context.fromException(e, 10009);
		} catch (ParserConfigurationException e) {
			throw context.fromException(e, 10010);
		} catch (IOException e) {
			throw ErrorFactory.fromIoException(e);
		}		
	}
}
