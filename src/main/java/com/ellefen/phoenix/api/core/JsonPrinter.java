package com.ellefen.phoenix.api.core;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.util.DefaultIndenter;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.PrintStream;

/**
 * Prints JSON replies of the command line: indented by two spaces a level (indent 0 or more), or
 * on one line (indent -1).
 */
public final class JsonPrinter {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private JsonPrinter() {
	}

	public static void print(PrintStream out, JsonNode node, int indent) {
		try {
			String text;
			if (indent < 0) {
				text = MAPPER.writeValueAsString(node);
			} else {
				DefaultPrettyPrinter pp = new DefaultPrettyPrinter();
				pp.indentArraysWith(new DefaultIndenter("  ", DefaultIndenter.SYS_LF));
				pp.indentObjectsWith(new DefaultIndenter("  ", DefaultIndenter.SYS_LF));
				text = MAPPER.writer(pp).writeValueAsString(node);
				if (indent > 0) {
					StringBuilder pad = new StringBuilder();
					for (int i = 0; i < indent; i++)
						pad.append("  ");
					text = pad + text.replace(DefaultIndenter.SYS_LF, DefaultIndenter.SYS_LF + pad);
				}
			}
			out.println(text);
			out.flush();
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(e);
		}
	}
}
