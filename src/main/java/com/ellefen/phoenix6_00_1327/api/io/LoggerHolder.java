package com.ellefen.phoenix6_00_1327.api.io;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;

/**
 * Base of the classes that log through one connection's logger.
 */
public abstract class LoggerHolder {
	public final CloudLogger logger;

	protected LoggerHolder(CloudLogger logger) {
		this.logger = logger;
	}
}
