package com.ellefen.phoenix6_00_1327.api.io;

import java.util.Properties;
import java.util.TreeSet;

/**
 * Connection-string text of a property set.
 */
public final class ConnectionStrings {
	private ConnectionStrings() {
	}

	/** "name=value;name=value", names sorted; a value holding ';' or braces is put in braces. */
	public static String toConnectionString(Properties props) {
		StringBuilder sb = new StringBuilder();
		for (String name : new TreeSet<>(props.stringPropertyNames())) {
			String value = props.getProperty(name);
			if (sb.length() > 0)
				sb.append(';');
			sb.append(name).append('=');
			if (value.indexOf(';') >= 0 || value.indexOf('{') >= 0 || value.indexOf('}') >= 0)
				sb.append('{').append(value.replace("}", "}}")).append('}');
			else
				sb.append(value);
		}
		return sb.toString();
	}
}
