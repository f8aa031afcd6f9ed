package com.ellefen.jdbc.sforce.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/**
 * The default text converter: SOQL string literals and the Bulk API CSV field form, read back by
 * the adapter's own CSV parser.
 */
class ConverterDefaultsTest
{
  @Test
  void soqlLiteralEscapesQuotesBackslashesAndControlCharacters() throws Exception
  {
    assertEquals("'O\\'Brien'", ConverterDefaults.DEFAULT.toQueryValue("O'Brien", null, null));
    assertEquals("'a\\\\b \\\"c\\\"'", ConverterDefaults.DEFAULT.toQueryValue("a\\b \"c\"", null, null));
    assertEquals("'x\\ny\\tz\\r'", ConverterDefaults.DEFAULT.toQueryValue("x\ny\tz\r", null, null));
    // A literal can't be closed early by the value: the query text stays one literal.
    assertEquals("'\\' OR Name != \\''", ConverterDefaults.DEFAULT.toQueryString("' OR Name != '", null, null));
  }

  @Test
  void bulkFieldsAreQuotedAndParseBackUnchanged() throws Exception
  {
    String[] values = { "plain", "a, b", "say \"hi\"", "two\nlines" };
    StringBuilder csv = new StringBuilder("\"Name\"\n");
    for (String v : values)
    {
      csv.append(ConverterDefaults.DEFAULT.toBulkValue(v, null, null)).append('\n');
    }
    assertEquals("\"say \"\"hi\"\"\"", ConverterDefaults.DEFAULT.toBulkValue("say \"hi\"", null, null));

    SForceErrorMapper mapper = new SForceErrorMapper(new CloudLogger(Logger.getLogger("test")));
    CsvParser parser = new CsvParser(mapper);
    BufferedReader in = new BufferedReader(new StringReader(csv.toString()));
    // The caller consumes the opening quote before the parser starts.
    assertEquals('"', in.read());
    ListRowSet rows = parser.parse(in);

    assertEquals(1, rows.getFieldCount());
    assertEquals("Name", rows.getName(0));
    for (String v : values)
    {
      assertEquals(true, rows.read());
      assertEquals(v, rows.getData(0));
    }
    assertEquals(false, rows.read());
    assertNull(ConverterDefaults.DEFAULT.fromBulkValue(null, null, null));
  }
}
