package com.ellefen.phoenix6_00_1327.jdbc;

import com.ellefen.jdbc.base6_00_000632.BaseConnectionProperties;
import com.ellefen.jdbc.base6_00_000632.BaseDriver;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;

public abstract class CloudDriver extends BaseDriver {
	private static String footprint = "$Revision$";

	@Override
	protected String initializeLogging(String tmpFile, BaseConnectionProperties bcp) {
			String settings = CloudConnection.loggingSettings(bcp
					.get("LogConfigFile"), getLogConfigPath(bcp));
			return ((settings == null) ? tmpFile : settings);
	}

	protected abstract String getLogConfigPath(BaseConnectionProperties bcp);

	/**
	 * "jdbc:", the vendor word that the framework's logger names start with, and ':'; the portal
	 * strips the same prefix.
	 */
	@Override
	protected String getUrlPrefix() {
		String common = CloudLogger.log.getName();
		return "jdbc:" + common.substring(0, common.indexOf('.')) + ':';
	}
}
