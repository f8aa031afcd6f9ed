/*
 * Serializes a Jackson tree with the shared object mapper from StringUtils, writes it to the
 * stream as one println and flushes at once.
 */
package com.ellefen.phoenix.api.core;

import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.util.DefaultIndenter;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.PrintStream;

/**
 * Prints JSON replies of the command line: indented by two spaces a level (indent 0), or on one
 * line (indent -1).
 */
public final class JsonPrinter {
	private JsonPrinter() {
	}

	public static void print(PrintStream out, JsonNode node, int indent) {
		try {
			String text;
			// Any negative indent gives compact output; every other value, not only 0, gets the
			// two-space pretty printer with a line feed after each element.
			if (indent < 0) {
				text = StringUtils.objectMapper.writeValueAsString(node);
			} else {
				DefaultPrettyPrinter pp = new DefaultPrettyPrinter();
				pp.indentArraysWith(new DefaultIndenter("  ", DefaultIndenter.SYS_LF));
				pp.indentObjectsWith(new DefaultIndenter("  ", DefaultIndenter.SYS_LF));
				text = StringUtils.objectMapper.writer(pp).writeValueAsString(node);
			}
			out.println(text);
			out.flush();
		} catch (JsonProcessingException e) {
			// Serialization failures surface unchecked, so callers need no catch clause.
			throw new IllegalStateException(e);
		}
	}
}
