/*
 * Turns HTTP responses into string rows for a paged query and builds request bodies from rows. For
 * JSON pages it walks a slash-separated source path down a stack of nodes and calls extractRow for
 * each record, so column paths can resolve against the record and its ancestors. CSV pages are
 * split line by line, and their fields are matched to columns by header name or path. Both kinds
 * of page add rows to the collector's row list. For writes, populateJsonNode fills a JSON object
 * and buildMultipartEntity a multipart form, skipping columns by the same flags.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.DoubleNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import com.ellefen.phoenix6_00_1327.api.FetchTask;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.PagedResponseHandler;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.core.CommandType;
import com.ellefen.phoenix6_00_1327.api.core.HttpResponseBody;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.ColumnMapping;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.JsonHandler;
import com.ellefen.phoenix6_00_1327.api.zephyr.type.ValueConverter;
import com.ellefen.util6_00_000341.TextUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;

public class ResponseParser
{
	/**
	 * Reads paging markers from the body before extracting rows: a non-empty value at the server's
	 * total-pages element cancels the collector, and the value at the next-page element becomes
	 * the mapping's alias. Returns walkJsonPath's count from the root, which sums array sizes
	 * rather than counting rows actually added.
	 */
	public static int parsePageFromJson(ZephyrConnection connection, PagedResponseHandler handler, HttpResponseBody response, HttpResponse headers) throws PhoenixException
	{
		final CloudLogger logger = connection.logger;

		if (logger.isLoggable(Level.FINE))
		{
			logger.beginSection();
			// The raw body is written only when FINE logging is on, and in full detail only at
			// FINER.
			response.writeRaw(logger, logger.isLoggable(Level.FINER));

			logger.log(Level.FINE, "parsePageFromJSON");
		}

		ResponseCollector collector = (ResponseCollector) handler;
		PagedQuery query = (PagedQuery) handler.getMapping();

		// check for an error in-page

		String error = query.getOptions().getServerInfo().getTotalPagesElement();
		if (error != null)
		{
			error = StringUtils.getText(StringUtils.getNode(response.peekBody(), error), null);

			if (TextUtils.hasText(error))
				collector.cancel();
		}

		String token = query.getOptions().getServerInfo().getNextPageElement();
		if (token != null)
		{
			token = StringUtils.getText(StringUtils.getNode(response.peekBody(), token), null);

			// query is this same mapping object, so the token found here is sent as the next
			// page's paging parameter.
			handler.getMapping().setAlias(token);
		}

		// start unpacking

		final Stack<JsonNode> stack = new Stack<JsonNode>();

		// The root body sits at the bottom of the stack, so extractRow can resolve column paths
		// all the way up to it.
		stack.push(response.peekBody());

		return walkJsonPath(stack, query.getSourceName(), collector.getRows(), query, handler.getResult(), connection, headers, 0);
	}

	/**
	 * Reads a CSV body into rows for the collector. Column positions come from the first line when
	 * CSV headers are enabled, otherwise from the query's root value split on commas. Returns the
	 * size of the collector's whole row list.
	 */
	public static int parseCsvPage(ZephyrConnection connection, PagedResponseHandler handler, HttpResponseBody response) throws PhoenixException
	{
		final ResponseCollector collector = (ResponseCollector) handler;
		// one character pushed back between line reads, -1 when empty
		int [] skipBackAt = { -1 };
		Reader reader;
		String [] row;

		boolean hasHeader = collector.getPagedQuery().getOptions().isCsvHeaders();

		try
		{
			reader = new InputStreamReader(response.getContent(), StringUtils.CHARSET);

			if (hasHeader)
			{
				row = splitCsvLine(reader, skipBackAt);
			}
			else
			{
				row = StringUtils.split(collector.getPagedQuery().getRootValue(), ',');
			}
		}
		catch (IOException e)
		{
			connection.getAuthenticator2().onRowError(collector.getBinding().toString(), e, response.getDuration());
			throw connection.getErrorHandler().wrapIoError(e, "I/O Error in mapping CSV/REST labels", "[mode=CSV][row=header][uri=" + collector.getBinding() + ']', false);
		}

		// ix[x] holds the field position for column x, or -1 when nothing matches, which leaves
		// that column null in every row.
		int [] ix = new int[collector.getPagedQuery().getColumnTotal()];

		Arrays.fill(ix, -1);

		for (int x = 0; x < collector.getPagedQuery().getColumnTotal(); x++)
		{
			ZephyrColumn column = (ZephyrColumn) collector.getPagedQuery().getColumns() [x].getInfo();
			String name;

			if (hasHeader)
			{
				// With a header, the export name is tried first, then the label, then the name;
				// without a header, the column path is matched against the root value's entries.
				name = column.getExportName();
				if (name == null)
					name = column.getLabel();
				if (name == null)
					name = column.getName();
			}
			else
			{
				name = column.getPath();
			}

			// There is no break, so when a header repeats, the last matching position wins.
			for (int y = 0; y < row.length; y++)
			{
				if (row [y].equals(name))
					ix[x] = y;
			}
		}

		// count is the 1-based row number, used only in error messages.
		long count = 1;

		while (true)
		{
			try
			{
				row = splitCsvLine(reader, skipBackAt);

				// An empty array means the stream ended with nothing read; a blank line yields one
				// empty field and does not stop the loop.
				if (row.length == 0)
					break;
			}
			catch (IOException e)
			{
				connection.getAuthenticator2().onRowError(collector.getBinding().toString(), e, response.getDuration());
				throw connection.getErrorHandler().wrapIoError(e, "I/O Error in mapping CSV/REST relative row " + count, "[mode=CSV][row=" + count + "][uri=" + collector.getBinding() + ']', false);
			}

			final String [] nested = new String[collector.getPagedQuery().getColumnTotal()];

			for (int x = 0; x < collector.getPagedQuery().getColumnTotal(); x++)
			{
				// Short rows leave the missing columns null rather than failing.
				if (ix [x] != -1 && ix [x] < row.length)
					nested[x] = row[ix[x]];
			}

			collector.getRows().add(nested);
			count++;
		}

		return collector.getRows().size();
	}

	/**
	 * Reads one CSV record from reader and returns its fields with the quote characters removed.
	 * inQuote is false outside quotes, true inside, and null once the record is done. After a bare
	 * '\r', skipBackAt carries the one character read ahead into the next call, so callers pass
	 * the same array for every line of a stream.
	 */
	static String [] splitCsvLine(Reader reader, int [] skipBackAt) throws IOException
	{
		Boolean inQuote = false;
		ArrayList<String> results = new ArrayList<String>();
		StringBuilder value = new StringBuilder();
		int ch;

		while (inQuote != null)
		{
			if (skipBackAt [0] == -1)
				ch = reader.read();
			else
			{
				ch = skipBackAt [0];
				skipBackAt [0] = -1;
			}

			switch (ch)
			{
			// At end of stream a pending empty field is dropped: "a," gives ["a"], while "a,\n"
			// gives ["a", ""].
			case -1:
				if (value.length() > 0)
					results.add(value.toString());

				inQuote = null;
				break;

			case '\r':
				if (inQuote)
				{
					value.append('\r');
				}
				else
				{
					// Treats CRLF as one terminator; any other following character, end of stream
					// included, is kept for the next read.
					int nextCh = reader.read();
					if (nextCh != '\n')
						skipBackAt [0] = nextCh;

					results.add(value.toString());
					inQuote = null;
				}
				break;

			case '\n':
				if (inQuote)
				{
					value.append('\n');
				}
				else
				{
					results.add(value.toString());
					inQuote = null;
				}
				break;

			case ',':
				if (inQuote)
				{
					value.append(',');
				}
				else
				{
					results.add(value.toString());
					value.setLength(0);
				}
				break;

			case '"':
				// The quote character is never stored, so "a""b" reads as ab, and a quoted field
				// may hold commas and line breaks: x,"1,2" gives ["x", "1,2"].
				inQuote = !inQuote;
				break;

			default:
				value.append((char) ch);
			}
		}

		return results.toArray(new String[0]);
	}

	/**
	 * Follows carve recursively, one slash-separated segment per level, with the stack's top as
	 * the node being read and lower entries as its ancestors. Each level pops what it pushed
	 * before returning, so the caller's stack is unchanged. fetchPageIndex rises by one for each
	 * array crossed and is reported to fetcher through updateMaxFetched.
	 */
	private static int walkJsonPath(Stack<JsonNode> stack, String carve, ArrayList<String[]> out, PagedQuery query, FetchTask fetcher, ZephyrConnection connection, HttpResponse headers, int fetchPageIndex) throws PhoenixException
	{
		int count = 0;
		JsonNode currentNode = stack.peek();

		int nextSlashIndex = carve.indexOf('/');

		boolean stackPushed = false;

		if (nextSlashIndex == -1)
		{
			// this is a child node to process

			if (!carve.equals("."))
			{
				currentNode = currentNode.get(carve);
				if (currentNode == null)
					return 0;

				stack.push(currentNode);
				stackPushed = true;
			}

			if (currentNode == null || currentNode instanceof NullNode)
			{
				// null nodes produce no rows
			}
			else if (currentNode.isArray())
			{
				// count takes the full array size even when the fetcher's window extracts fewer
				// rows.
				count += currentNode.size();

				fetcher.updateMaxFetched(fetchPageIndex + 1);

				// Only elements from the fetcher's state up to its row limit become rows; for a
				// 10-element array, state 2 and a limit of 5, elements 2, 3 and 4 are extracted.
				int index = fetcher.resolveState();
				int lastIndex = Math.min(count, fetcher.resolveMaxRows());

				while (index < lastIndex)
				{
					// The array's stack slot is overwritten with each element, so its ancestors
					// stay below it; when nothing was pushed, the element is pushed before
					// extractRow and popped after.
					if (stackPushed)
						stack.set(stack.size() - 1, currentNode.get(index));
					else
						stack.push(currentNode.get(index));

					extractRow(stack, out, query, connection, headers);

					if (!stackPushed)
						stack.pop();

					index++;
				}

				fetcher.onComplete();
			}
			else
			{
				// A single object at the end of the path yields exactly one row.
				extractRow(stack, out, query, connection, headers);
				count++;
			}
		}
		else
		{
			// we resolve nested levels until the path reference is finished (notated as a slash)
			JsonNode child = currentNode.get(carve.substring(0, nextSlashIndex));

			if (child == null)
				return 0;

			stack.push(child);
			stackPushed = true;

			carve = carve.substring(nextSlashIndex + 1);

			// An array at an intermediate segment is entered element by element, so "orders/lines"
			// over two orders walks the lines of each order in turn.
			if (child.isArray())
			{
				// we have multiple child entries to process at this level
				for (int x = 0; x < child.size(); x++)
				{
					if (stackPushed)
						stack.set(stack.size() - 1, child.get(x));
					else
						stack.push(child.get(x));

					fetcher.updateMaxFetched(fetchPageIndex + 1);

					count += walkJsonPath(stack, carve, out, query, fetcher, connection, headers, fetchPageIndex + 1);

					if (!stackPushed)
						stack.pop();
				}
			}
			else
			{
				// we can resolve a single nested child
				count += walkJsonPath(stack, carve, out, query, fetcher, connection, headers, fetchPageIndex);
			}
		}

		if (stackPushed)
			stack.pop();

		return count;
	}

	/**
	 * Builds one row from the node at the top of the stack, one string per query column, and adds
	 * it to out.
	 */
	static void extractRow(Stack<JsonNode> stack, ArrayList<String []> out, PagedQuery query, ZephyrConnection connection, HttpResponse response) throws PhoenixException
	{
		final Map<String, String> defaults = connection.getDefaultQueryOptions();

		JsonNode currentNode = stack.peek();
		int width = query.getColumnTotal();
		String [] row = new String [width];
		int index = 0;

		final Map<ColumnMapping, Object> values = query.getValues();

		for (int x = 0; x < width; x++)
		{
			final ColumnMapping column2 = query.getColumns() [x];
			ZephyrColumn column = (ZephyrColumn) column2.getInfo();

			// A "?" in the path is replaced by the column's position, so "items/?" for column 2
			// reads "items/2".
			String name = column.getPath().replace("?", "" + x);

			// The checks run in order. Internal columns take the value set on the query, converted
			// to text, or else the connection default for their native type name. Columns flagged
			// by isReadOnly2 take the response header named by their path. Columns flagged by
			// isNullable2 take the whole node's text when the response has an entity. All other
			// columns read from the JSON.
			if (column.isInternal())
			{
				if (values.containsKey(column2))
				{
					ValueConverter converter = (ValueConverter) column.getNativeTypeHandler();
					row [x] = (String) converter.toNativeObject(values.get(column2), column, connection);
				}
				else if (defaults != null)
					row [x] = defaults.get(column.getNativeTypeName());
			}
			else if (column.isReadOnly2())
			{
				final Header values2 = response.getFirstHeader(column.getPath());
				row [x] = values2 == null ? null : values2.getValue();
			}
			else if (column.isNullable2())
			{
				row [x] = response.getEntity() == null ? null : currentNode.asText();
			}
			else
			{
				JsonNode node;

				// A column whose getColumnIndex is -1 stays null; when the current node is itself
				// an array, columns take its elements in order, and index counts only the columns
				// that reach this branch.
				if (query.getColumnIndex(x) == -1)
				{
					node = null;
				}
				else if (currentNode.isArray())
				{
					node = currentNode.get(index);
					index++;
				}
				else
				{
					node = StringUtils.resolvePath(stack, name);
				}

				if (node == null || node instanceof NullNode)
				{
					row [x] = null;
				}
				else if (column.getNativeType().isArray())
				{
					row [x] = joinArrayNode((ArrayNode) node);
				}
				else if (column.getNativeType().isStructured())
				{
					row [x] = joinJsonFields(node);
				}
				else if (column.getNativeTypeHandler() instanceof JsonHandler)
				{
					row [x] = node.toString();
				}
				else if (node instanceof DoubleNode)
				{
					// use the exact decimal form of the number
					row [x] = node.decimalValue().toString();
				}
				else
				{
					row [x] = node.asText();
				}
			}
		}

		out.add(row);
	}

	/**
	 * Joins the elements' texts with commas: [1,"a"] gives 1,a.
	 */
	private static String joinArrayNode(ArrayNode node)
	{
		StringBuilder out = new StringBuilder();

		for (int x = 0; x < node.size(); x++)
		{
			if (x > 0)
				out.append(',');

			out.append(node.get(x).asText());
		}

		return out.toString();
	}

	/**
	 * Joins fields as key=value pairs with each value rendered as JSON, so {"a":1,"b":"x"} gives
	 * a=1,b="x".
	 */
	private static String joinJsonFields(JsonNode node)
	{
		StringBuilder out = new StringBuilder();

		Iterator<Map.Entry<String, JsonNode>> i = node.fields();

		while (i.hasNext())
		{
			Map.Entry<String, JsonNode> element = i.next();
			if (out.length() > 0)
				out.append(',');

			out.append(element.getKey()).append('=').append(element.getValue());
		}

		return out.toString();
	}

	/**
	 * Writes row's values into payload under each column's path and returns whether any collection
	 * column passed the skip checks. Columns are skipped when they are internal, generated,
	 * flagged by isReadOnly2, not createable on INSERT, or not updateable on UPDATE.
	 */
	static boolean populateJsonNode(ObjectNode payload, ZephyrConnection connection, ColumnMapping [] mapping, int width, Object [] row, CommandType verb) throws PhoenixException
	{
		boolean hasNested = false;

		for (int x = 0; x < mapping.length; x++)
		{
			ZephyrColumn column = (ZephyrColumn) mapping [x].getInfo();

			if (column.isInternal())
			{
				// internal columns are not sent
			}
			else if (column.isGenerated() || column.isReadOnly2())
			{
				// just skip this column
			}
			else if (verb == CommandType.INSERT && !column.isCreateable())
			{
				// skip fields that cannot be inserted
			}
			else if (verb == CommandType.UPDATE && !column.isUpdateable())
			{
				// skip fields that cannot be updated
			}
			else if (column.getNativeType().isCollection())
			{
				// nested columns are only flagged, not written
				hasNested = true;
			}
			else
			{
				final Object value = row [x];

				ObjectNode node = payload;
				String name = column.getPath();

				int index = name.indexOf('/');

				// Each slash segment becomes a nested object, created on first use and shared with
				// later columns: "address/city" and "address/zip" both go under one "address"
				// object.
				while (index > -1)
				{
					String child = name.substring(0, index);

					name = name.substring(index + 1);
					index = name.indexOf('/');

					ObjectNode childNode = (ObjectNode) node.get(child);
					if (childNode == null)
						node = node.putObject(child);
					else
						node = childNode;
				}

				// A null value throws for a mandatory column, is left out on INSERT, and is
				// otherwise set as null explicitly.
				if (value == null)
				{
					if (column.isMandatory())
					{
						throw connection.getZephyrRequest().getSettings().missingValueError(null, column.getName());
					}
					else if (verb == CommandType.INSERT)
					{
						// ignore adding null values
					}
					else
					{
						node.set(name, (JsonNode) null);
					}
				}
				else
				{
					final ValueConverter converter = column.getNativeTypeHandler();

					// switch on the column's SQL type code
					switch (column.getHsqlType().getTypeCode())
					{
					case -6:
					case 4:
					case 5:
						node.put(name, converter.toInt(value, column, connection));
						break;

					case 3:
						node.put(name, converter.toBigDecimal(value, column, connection));
						break;

					case 8:
						node.put(name, converter.toDouble(value, column, connection));
						break;

					case 16:
						node.put(name, converter.toBoolean(value, column, connection));
						break;

					case 25:
						node.put(name, converter.toLong(value, column, connection));
						break;

					default:
						node.put(name, (String) converter.toNativeObject(value, column, connection));
					}
				}
			}
		}

		return hasNested;
	}

	/**
	 * Builds a multipart form body with one text part per column that passes the same skip checks
	 * as populateJsonNode, except that collection columns are not set apart. Null values are still
	 * handed to the converter.
	 */
	static HttpEntity buildMultipartEntity(ZephyrConnection connection, ColumnMapping [] mapping, int width, Object [] row, CommandType verb) throws PhoenixException
	{
		final MultipartEntityBuilder payload = MultipartEntityBuilder.create();

		for (int x = 0; x < mapping.length; x++)
		{
			ZephyrColumn column = (ZephyrColumn) mapping [x].getInfo();

			if (column.isInternal())
			{
				continue;
			}
			else if (column.isGenerated() || column.isReadOnly2())
			{
				// just skip this column
				continue;
			}
			else if (verb == CommandType.INSERT && !column.isCreateable())
			{
				// skip fields that cannot be inserted
				continue;
			}
			else if (verb == CommandType.UPDATE && !column.isUpdateable())
			{
				// skip fields that cannot be updated
				continue;
			}

			final Object value = row [x];
			final ValueConverter converter = column.getNativeTypeHandler();

			String name = column.getName();
			// Part names keep only the first letter upper case: "FIRST_NAME" becomes "First_name".
			name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();

			payload.addTextBody(name, (String) converter.toNativeObject(value, column, connection));
		}

		return payload.build();
	}
}
