package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnectionProperties;
import com.ellefen.jdbc.base6_00_000632.BaseDriver;

public abstract class CloudDriver extends BaseDriver {
	private static String footprint = "$Revision$";

	@Override
	protected String initializeLogging(String tmpFile, BaseConnectionProperties bcp) {
			String settings = CloudConnection.loggingSettings(bcp
					.get("LogConfigFile"), getLogConfigPath(bcp));
			return ((settings == null) ? tmpFile : settings);
	}

	protected abstract String getLogConfigPath(BaseConnectionProperties bcp);

	@Override
	protected String getUrlPrefix() {
		return "jdbc:datadirect:";
	}
}
