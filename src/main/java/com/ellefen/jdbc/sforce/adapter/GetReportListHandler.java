/*
 * Requests the report list servlet with GET and hands the body to MetaReport.parseReports. The
 * parsed reports are left in the reports field.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;

import java.io.InputStream;
import java.util.ArrayList;

public class GetReportListHandler extends SfRequestHandler {

	static String footprint = "$Revision$";
	/**
	 * Null until processResponse runs.
	 */
	ArrayList<MetaReport> reports;
	
	GetReportListHandler(SforceSession client) {
		super(client);
		this.getRequest = true;
	}
	
	@Override
	String getOperationName() {
		return "GET REPORT LIST";
	}	
	
	@Override
	String getURL(String url) throws PhoenixException {
		return url + "servlet/servlet.ReportList";
	}
	
	@Override
	void processResponse(InputStream result) throws PhoenixException {
		this.reports = MetaReport.parseReports(result, context);
	}
	
}
