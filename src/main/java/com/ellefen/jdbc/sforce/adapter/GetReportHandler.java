/*
 * Downloads a report as CSV through export parameters on the report's URL and parses it with the
 * base class's parseCsvResponse into reportResult.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;

import java.io.InputStream;

public class GetReportHandler extends SfRequestHandler {

	static String footprint = "$Revision$";
	ListRowSet reportResult;
	private final MetaReport report;
	
	GetReportHandler(SforceSession client, MetaReport report) {
		super(client);
		this.getRequest = true;
		this.report = report;
	}
	
	@Override
	String getOperationName() {
		return "GET REPORT";
	}	
	
	@Override
	String getURL(String url) throws PhoenixException {
		StringBuilder urlWithParams = new StringBuilder();
		urlWithParams.append(url);
		String reportID = report.getID();
		// A stored URL must already carry a query string, since the export parameters are joined
		// with '&'; a bare id starts one with '?', e.g. "00O1" gives
		// "00O1?export=1&enc=UTF-8&xf=csv".
		if (reportID == null) {
			urlWithParams.append(report.getURL());
			urlWithParams.append('&');
		} else {
			urlWithParams.append(reportID);
			urlWithParams.append('?');
		}
		urlWithParams.append("export=1&enc=UTF-8&xf=csv");
		return urlWithParams.toString();
	}
	
	@Override
	void processResponse(InputStream result) throws PhoenixException {
		this.reportResult = parseCsvResponse(result);
	}
	
	
}
