package com.ellefen.jdbc.sforce.adapter;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.metadata.Parameter;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * This classes uses data collected from a previous {@link GetParameterInfoOperation} to extract
 * a result set from the report.
 */
public class PostReportOperation extends PostRequestHandler {
	/**
	 * Revision keyword string for source control; no logic reads it here.
	 */
	static String footprint = "$Revision$"; //$NON-NLS-1$
	
	private final MetaReport reportRequest;
	private final Parameter[] reportParams;
	private final Object[] values;
	private final SforceSession connection;
	
	ListRowSet reportResult;

	/**
	 * Initialize the fields.
	 * 
	 * @param connection the connection to the source
	 * @param reportRequest the report to retrieve
	 * @param reportParams the report parameters specified by the user
	 * @param values the report parameter values specified by the user
	 */
	PostReportOperation(SforceSession connection, MetaReport reportRequest, Parameter[] reportParams, Object[] values) {
		super(connection);
		this.getRequest = true;
		this.reportRequest = reportRequest;
		this.reportParams = reportParams;
		this.values = values;
		this.connection = connection;
	}

	/* (non-Javadoc)
	 * @see com.ellefen.jdbc.sforce.adapter.PostRequestHandler#getOperationName()
	 */
	@Override
	String getOperationName() {
		return "POST REPORT"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ellefen.jdbc.sforce.adapter.PostRequestHandler#getURL(java.lang.String)
	 */
	@Override
	String getURL(String serverURL) throws PhoenixException {
		StringBuilder sb = new StringBuilder();
		sb.append(serverURL);
		// A report ID takes priority. The redirect URL is used only when there is no ID, and
		// having neither raises error 9539.
		String reportId = reportRequest.getID();
		if (reportId == null) {
			String redirectURL = this.reportRequest.getRedirectURL();
			if (redirectURL == null)
				throw context.createError(null, 9539);
			sb.append(redirectURL);
		} else
			sb.append(reportId);
		sb.append('?');
		// Asks for a UTF-8 CSV export, which is the format processResponse hands to
		// parseCsvResponse.
		sb.append("export=1&enc=UTF-8&xf=csv"); //$NON-NLS-1$
		if(this.reportParams != null && this.reportParams.length > 0) {
			ConversionContext ctx = new ConversionContext(connection);
			// values is indexed in step with reportParams, so it must be at least as long. A null
			// value leaves that parameter out of the URL entirely.
			for(int i = 0; i < this.reportParams.length; ++i) {
				Object value = this.values[i];
				if(value != null) {
					// Every parameter passed to this operation must be a ReportField, or this cast
					// fails.
					ReportField field = (ReportField)this.reportParams[i];
					sb.append('&');
					sb.append(field.getActualName());
					sb.append('=');
					// For choice fields the value must be a String. It is matched
					// case-insensitively and the choice's own spelling is sent. With no match, the
					// error reports the caller's original text.
					if(field.getChoiceCount() > 0) {
						String fieldValue = (String)value;
						fieldValue = field.getChoiceIgnoreCase(fieldValue);
						if(fieldValue == null)
							throw context.invalidParameterChoice(field.getName(), (String)value);
						sb.append(field.converter.toTextParam(fieldValue, null, ctx));
					} else
						sb.append(field.converter.toTextParam(value, null, ctx));
				}
			}
		}
		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see com.ellefen.jdbc.sforce.adapter.PostRequestHandler#processResponse(java.io.InputStream)
	 */
	@Override
	void processResponse(InputStream responseBody) throws PhoenixException {
		// The parsed rows are kept in reportResult for the caller to read after the request
		// completes.
		this.reportResult = parseCsvResponse(responseBody);
	}

	/**
	 * Set the POST parameters to include the connected field values.
	 * These are the initial values that were set in the {@link GetParameterInfoOperation}.
	 * 
	 * @param request the request to be submitted
	 * @throws PhoenixException when encoding fails
	 */
	@Override
	void setPostParameters(HttpPost request) throws PhoenixException{
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Both report operations send "format"="t" ahead of the field values.
		params.add(new BasicNameValuePair("format", "t")); //$NON-NLS-1$ //$NON-NLS-2$
		// Passes true, whereas GetParameterInfoOperation passes false for the same call.
		ReportField[] fields = this.reportRequest.getAllFields(true);
		if (fields != null) {
			for (ReportField field : fields)
				params.add(new BasicNameValuePair(field.getActualName(), field.getValue()));
		}
		try {
			UrlEncodedFormEntity postBody = new UrlEncodedFormEntity(params, "utf-8"); //$NON-NLS-1$
			request.setEntity(postBody);
		} catch (UnsupportedEncodingException ex)
		{
			// Java always supports UTF-8, so this is not reached in practice.
			throw ErrorFactory.fromIoException(ex);
		}
	}
}
