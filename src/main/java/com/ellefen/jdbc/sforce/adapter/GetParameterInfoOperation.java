package com.ellefen.jdbc.sforce.adapter;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.ccil.cowan.tagsoup.jaxp.SAXFactoryImpl;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class implements the first phase in accessing a report.  We need to retrieve
 * the list of input parameters and hidden parameters.
 */
public class GetParameterInfoOperation extends PostRequestHandler {
	static String footprint = "$Revision$"; //$NON-NLS-1$
	
	private final MetaReport reportRequest;
	
	/**
	 * Initialize the fields.
	 * Defaults to a GET request.
	 * 
	 * @param connection the connection to the source
	 * @param reportRequest the report to be retrieved
	 */
	GetParameterInfoOperation(SforceSession connection, MetaReport reportRequest) {
		super(connection);
		this.reportRequest = reportRequest;
		this.getRequest = true;
	}

	/* (non-Javadoc)
	 * @see com.ellefen.jdbc.sforce.adapter.PostRequestHandler#getOperationName()
	 */
	@Override
	String getOperationName() {
		return "GET PARAMETER INFO2"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ellefen.jdbc.sforce.adapter.PostRequestHandler#getURL(java.lang.String)
	 */
	@Override
	String getURL(String serverURL) throws PhoenixException {
		StringBuilder sb = new StringBuilder();
		sb.append(serverURL);
		// Unlike PostReportOperation, this phase cannot fall back to a report ID. A redirect URL
		// is required, and error 9539 is raised without one.
		String redirectURL = this.reportRequest.getRedirectURL();
		if (redirectURL == null)
			throw context.createError(null, 9539);
		sb.append(redirectURL);
		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see com.ellefen.jdbc.sforce.adapter.PostRequestHandler#processResponse(java.io.InputStream)
	 */
	@Override
	void processResponse(InputStream responseBody) throws PhoenixException {
		InputSource source = null;
		Reader reader = null;
		FormParameterHandler handler = new FormParameterHandler();
		// TagSoup's factory is used because the response is an HTML page, which a strict XML
		// parser would reject.
		SAXParserFactory factory = new SAXFactoryImpl();

		try {
			SAXParser parser = factory.newSAXParser();
			parser.parse(responseBody, handler);
			// Input parameters go through prepareFields before the hidden parameters are handed to
			// setFields. Both calls fill the MetaReport that PostReportOperation reads later.
			ReportField[] fields = handler.getInputParameters();
			this.reportRequest.prepareFields(fields);
			fields = handler.getHiddenParameters();
			this.reportRequest.setFields(fields);
		} catch (SAXException saxe) {
			// SAX failures map to code 10009 and parser setup failures to 10010. I/O errors keep
			// their own mapping.
			throw context.fromException(saxe, 10009);
		} catch (ParserConfigurationException pce) {
			throw context.fromException(pce, 10010);
		} catch (IOException ioex) {
			throw ErrorFactory.fromIoException(ioex);
		}
	}

	/**
	 * Set the POST parameters to allow us to retrieve the report parameters.
	 * 
	 * @param request the request to be submitted
	 * @throws PhoenixException when encoding fails
	 */
	@Override
	void setPostParameters(HttpPost request) throws PhoenixException {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("format", "t")); //$NON-NLS-1$ //$NON-NLS-2$
		// Passes false here; PostReportOperation passes true.
		ReportField[] fields = this.reportRequest.getAllFields(false);
		if (fields != null) {
			for (ReportField field : fields)
				params.add(new BasicNameValuePair(field.getActualName(), field.getValue()));
		}
		try {
			UrlEncodedFormEntity postBody = new UrlEncodedFormEntity(params, "utf-8"); //$NON-NLS-1$
			request.setEntity(postBody);
		} catch (UnsupportedEncodingException ex) {
			throw ErrorFactory.fromIoException(ex);
		}
	}
}
