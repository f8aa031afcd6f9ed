/*
 * Builds the driver's PhoenixException instances for I/O, login, quota, option, path, schema and
 * data errors. Each dedicated builder composes a message, logs it at CONFIG level when that level
 * is enabled, and returns the exception rather than throwing it. The exception carries a SQL state
 * and a fixed numeric code. Most states come from the inherited getSqlState for that code, while a
 * login failure picks its state from the HTTP status. A few methods only delegate to inherited
 * ErrorFactory helpers.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.ExceptionFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.metadata.AbstractField;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaObject;

import java.io.IOException;
import java.util.logging.Level;

public class ZephyrError extends ErrorFactory {

	private static String footprint = "$Revision$";

	public ZephyrError(String baseSqlState, CloudLogger log) {
		super(baseSqlState, log);
	}

	public PhoenixException wrapIoError(IOException ex, String urlString, String message, boolean defaultToSocket) {
		// Delegates to the inherited socket I/O error builder with the same arguments.
		return super.socketIoError(ex, urlString, message, defaultToSocket);
	}

	public PhoenixException limitExceededError(String message, Object current, Object limit) {
		int sproc = 9911;
		// Example: "Read {actual} of {limit}" with 120 and 100 becomes "Read 120 of 100"; each
		// placeholder is replaced wherever it occurs.
		String formatted = message.replace("{actual}", current.toString()).replace("{limit}", limit.toString());
		if (logger.isLoggable(Level.CONFIG)) {
			logger.withName(formatted).log(Level.CONFIG, "ZephyrError.zephyrLimitExceeded");
		}
		return ExceptionFactory.createException(formatted, getSqlState(sproc), sproc);
	}

	public PhoenixException loginFailedError(int code, String message) {
		String state;
		// The HTTP status sets the SQL state directly instead of through getSqlState. The listed
		// client statuses share one state, the timeout statuses 408 and 504 share another, and any
		// other code gets a general one; the numeric code is 9919 in every case.
		switch (code) {
		case 400:
		case 401:
		case 403:
		case 406:
		case 407:
			state = "28000";
			break;
		case 408:
		case 504:
			state = "HYT01";
			break;
		default:
			state = "HY000";
		}
		if (logger.isLoggable(Level.CONFIG)) {
			logger.beginSection().withPair(Integer.toString(code), message).log(Level.CONFIG,
					"ZephyrError.loginFailed");
		}
		return ExceptionFactory.createException(message, state, 9919);
	}

	public PhoenixException noSuchTableError(String table) {
		int supCode = 9910;
		if (logger.isLoggable(Level.CONFIG)) {
			logger.withName(table).log(Level.CONFIG, "ZephyrError.zephyrNoSuchTableError");
		}
		return ExceptionFactory.createException("There is no table named \"" + table + '"', getSqlState(supCode), supCode);
	}

	public PhoenixException optionError(boolean isPropertyError, String name, String value) {
		int supCode = 9912;
		String message = (isPropertyError ? "Error in configuration option " : "Error in session option ") + name
				+ ": " + value;
		if (logger.isLoggable(Level.CONFIG)) {
			logger.withName(message).log(Level.CONFIG, "ZephyrError.zephyrOptionError");
		}
		return ExceptionFactory.createException(message, getSqlState(supCode), supCode);
	}

	public PhoenixException pathError(MetaObject endPoint, AbstractField... cmi) {
		int supCode = 9902;
		StringBuilder sb = new StringBuilder("");
		// Field names are joined with " or ", each preceded by a space. The lead sentence naming
		// the package-qualified table is inserted in front after the loop.
		for (AbstractField cmii : cmi) {
			if (sb.length() > 0) {
				sb.append(" or ");
			}
			sb.append(" ").append(cmii.getName());
		}
		String packageName = endPoint.getPackage().getName();
		String tableName = endPoint.getName();
		sb.insert(0, "No URI could satisfy the request on table " + packageName + '.' + tableName + ". Supply one of the following sets of criteria:");
		String message = sb.toString();
		if (logger.isLoggable(Level.CONFIG)) {
			logger.withName(message).log(Level.CONFIG, "ZephyrError.zephyrPathError");
		}
		return ExceptionFactory.createException(message, getSqlState(supCode), supCode);
	}

	public PhoenixException quotaError(String message, boolean dropConnection) {
		// Whether the connection is to be dropped selects between the two codes.
		int supCode = dropConnection ? 9914
				: 9913;
		if (logger.isLoggable(Level.CONFIG)) {
			logger.withName(message).log(Level.CONFIG, "ZephyrError.zephyrQuotaError");
		}
		return ExceptionFactory.createException(message, getSqlState(supCode), supCode);
	}

	public PhoenixException readOnlyError(String message) {
		int sproc = 9909;
		if (logger.isLoggable(Level.CONFIG)) {
			logger.withName(message).log(Level.CONFIG, "ZephyrError.zephyrReadOnlyError");
		}
		return ExceptionFactory.createException(message, getSqlState(sproc), sproc);
	}

	public PhoenixException reloginError(String message) {
		int sproc = 9915;
		if (logger.isLoggable(Level.CONFIG)) {
			logger.withName(message).log(Level.CONFIG, "ZephyrError.zephyrReloginError");
		}
		return ExceptionFactory.createException(message, getSqlState(sproc), sproc);
	}

	public PhoenixException sslRequiredError(String host) {
		int sproc = 9908;
		String message = "Connecting to " + host + " requires SSL in this configuration";
		if (logger.isLoggable(Level.CONFIG)) {
			logger.withName(message).log(Level.CONFIG, "ZephyrError.zephyrRequiresSSL");
		}
		return ExceptionFactory.createException(message, getSqlState(sproc), sproc);
	}

	public PhoenixException genericError(String message) {
		// Passes a null cause, so only the message describes the error.
		return super.fromException((Exception) null, message);
	}

	public PhoenixException wrapException(Exception ex) {
		return super.fromException(ex);
	}

	public PhoenixException missingValueError(String detailedMessage, String columnName) {
		int supCode = 9920;
		// A null message is replaced by a default that names the column.
		if (detailedMessage == null) {
			detailedMessage = "Column \"" + columnName + "\" requires a value to complete this operation, but no value was supplied.";
		}
		if (logger.isLoggable(Level.CONFIG)) {
			logger.withName(detailedMessage).log(Level.CONFIG, "ZephyrError.zephyrMissingMandatoryValue");
		}
		return ExceptionFactory.createException(detailedMessage, getSqlState(supCode), supCode);
	}

	public PhoenixException incompatibleColumnsError(String detailedMessage) {
		int supCode = 9921;
		if (logger.isLoggable(Level.CONFIG)) {
			logger.withName(detailedMessage).log(Level.CONFIG, "zephyrIncompatibleColumns.incompatibleColumns");
		}
		return ExceptionFactory.createException(detailedMessage, getSqlState(supCode), supCode);
	}
}
