/*
 * Parses comma-separated text whose fields are all expected to be double-quoted, using a character
 * state machine whose state objects share one field buffer and one field list. parse reads a whole
 * reader into a new ListRowSet, while setInputStreams, openStream and readStream feed a
 * BatchRowSet one row per readStream call and move to the next stream when one ends. Both paths
 * start after the first opening quote has been consumed. The first row an instance completes
 * becomes the column names.
 */
package com.ellefen.jdbc.sforce.adapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.logging.Level;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.type.ValueFactory;

class CsvParser
{
  static String footprint = "$Revision$";

 private final SForceErrorMapper context;
 private final StringBuilder           fieldBuffer = new StringBuilder();
 private final ArrayList<String>       fieldValues = new ArrayList<String>();
 private final ParserState              unquotedState = new UnquotedState();
 private final ParserState              fieldStartState = new FieldStartState();
 private final ParserState              quotedState = new QuotedState();
 private final ParserState              quoteEndState = new QuoteEndState();
 private final ParserState              commaState = new CommaState();
 private final ParserState              rowEndState = new RowEndState();
 private ParserState                    state;
 /**
  * One-based position of the character being accepted within the current row, reported in parse
  * errors; it starts at 2 because the opening quote was read before parsing began.
  */
 private int                            currentPosition;
 private int                            rowNumber;
 private AbstractRowSet                 target;
 private BufferedReader                 reader; 
 private int                            currentChar;
 /**
  * Set when a row reaches the target; readStream clears it and returns, so each call delivers one
  * row.
  */
 private boolean                        rowEnded;
 /**
  * Never reset, so only the first row this instance completes goes to initialize.
  */
 private boolean                        firstRow = true;
  private int                            streamIndex;
  InputStream [] inputStreams;
  
  
  CsvParser(SForceErrorMapper context)
  {
    super();
    this.context = context;
    reader = null;
    this.rowEnded = false;
    this.streamIndex = 0;
  }

  public void close() 
  {
	try
	{
		reader.close();
	} catch (IOException ex)
	{
		throw ErrorFactory.fromIoException(ex);
	} 
  }
	
  ListRowSet parse(BufferedReader in) throws PhoenixException
  {
    target = new ListRowSet(context);
    currentPosition = 2;
    rowNumber = 1;
    state = fieldStartState;
    fieldBuffer.setLength(0);
    fieldValues.clear();
	 
    try {
      int ch = in.read();
      while (ch != -1) {
        state.accept((char)ch);
        currentPosition++;
        ch = in.read();
      }
      // A row is emitted only when the character after its newline arrives, so a synthetic newline
      // flushes the last one.
      if (state == rowEndState) {
        state.accept('\n');
      }
    }
    catch (IOException ex) {
      throw ErrorFactory.fromIoException(ex);
    }

    // Leftover buffer text, such as what UnquotedState gathered after a blank line, is only logged
    // and then dropped.
    if ((context.logger.isLoggable(Level.FINEST)) && (fieldBuffer.length() > 0)) {
      context.logger.log(Level.FINEST, "Discarding:\n" + fieldBuffer.toString());
    }
    if (target == null) {
      throw context.createError(null, 9055);
    }
    target.finalizeSizes();

    // Return the result
    ListRowSet result = (ListRowSet)target; 
    target = null;
    return result;
  }
  
  public void setInputStreams(InputStream[] inputStreams)
  {
	  this.inputStreams = inputStreams;
	  target = new BatchRowSet(context, this);
  }
  
  public BatchRowSet getTarget()
  {
	  return (BatchRowSet) target;
  }
  
  /**
   * Only when the stream's first character is a quote are the counters and buffers reset and its
   * first row read; an empty stream returns without reading.
   */
  void openStream(int inputStreamIndex) throws PhoenixException
  {
	InputStreamReader inputStreamReader = new InputStreamReader(inputStreams[inputStreamIndex], StringUtils.CHARSET);
	
	if (reader != null)
	{
		try
		{
			reader.close();
		} catch (IOException ex)
		{
			throw ErrorFactory.fromIoException(ex);
		}
	}
	reader = new BufferedReader(inputStreamReader);
	// Read first character
	int firstChar;
    try 
    {
    	firstChar = reader.read();
	} catch (IOException ex)
	{
	  throw ErrorFactory.fromIoException(ex);
	}
	if (firstChar !=  '"')
	{
		return;
	}
	
    currentPosition = 2;
    rowNumber = 1;
    state = fieldStartState;
    fieldBuffer.setLength(0);
    fieldValues.clear();
    
    readStream();
  }

  /**
   * At the end of a stream it flushes a pending row, or else advances streamIndex and reads the
   * next stream recursively.
   */
  void readStream() throws PhoenixException
  {
    try {
        currentChar = reader.read();
      while (currentChar != -1) {
        state.accept((char)currentChar);
        currentPosition++;
        // The character that completed the row has already set the state for the next row, so
        // stopping here loses no input.
        if (rowEnded)
        {
        	rowEnded = false;
        	break;
        }
        currentChar = reader.read();
        
      }
      if ((currentChar == -1) && ! rowEnded)
      {
    	  // Emit a row ended by the last newline of this stream; the next read switches streams
    	  if (state == rowEndState) {
    	    state.accept('\n');
    	    rowEnded = false;
    	    return;
    	  }
    	  // Switch to next stream
    	  streamIndex++;
    	  if (streamIndex < inputStreams.length)
    	  {
    		  openStream(streamIndex);
    		  readStream();
    	  }
      }
      if (state == rowEndState) {
        state.accept('\n');
      }
    }
    catch (IOException ex) {
      throw ErrorFactory.fromIoException(ex);
    }

    if ((context.logger.isLoggable(Level.FINEST)) && (fieldBuffer.length() > 0)) {
      context.logger.log(Level.FINEST, "Discarding:\n" + fieldBuffer.toString());
    }
    if (target == null) {
      throw context.createError(null, 9055);
    }
  }
  
  /**
   * E.g. in the row "a",x the x is character 5, so CommaState reports the current row number and
   * position 5.
   */
  private PhoenixException createParseError()
  {
    return context.createParseException(rowNumber, currentPosition);
  }

  /**
   * An empty buffer yields null, so a quoted empty field "" becomes null rather than an empty
   * string.
   */
  private void addField()
  {
    // Save field and clear internal buffer
	String field;
	if (fieldBuffer.length() == 0)
	{
		field = null;
	}
	else
	{
		field = ValueFactory.mapString(fieldBuffer.toString());
	}
    fieldValues.add(field); 
    fieldBuffer.setLength(0);
  }

    abstract class ParserState
  {	
    abstract void accept(char ch) throws PhoenixException;
  }

  class FieldStartState extends ParserState
  {    
    @Override
    void accept(char ch) throws PhoenixException
    {
      // Is this char a quote?
      if (ch == '"') {
        state = quoteEndState;
      }
      else {
        state = quotedState;
        fieldBuffer.append(ch);
      }
    }
  }

  /**
   * After a quote inside a field, another quote is a literal quote, a comma or newline closes the
   * field, and anything else, including a carriage return, is a parse error.
   */
  class QuoteEndState extends ParserState
  {    
   @Override
   void accept(char ch) throws PhoenixException
    {
      if (ch == '"') {
        fieldBuffer.append(ch);
        state = quotedState;
      }
      else if (ch == ',') {
        state = commaState;
      }
      else if (ch == '\n') {
        state = rowEndState;
      }
      else {
        throw createParseError();
      }
    }
  }

  /**
   * The field is stored only when the next character arrives, and that character must open the
   * next quoted field.
   */
  class CommaState extends ParserState
  {    
    @Override
    void accept(char ch) throws PhoenixException
    {
      addField();
      if (ch == '"') {
        state = fieldStartState;
      }
      else {
        throw createParseError();
      }
    }
  }

  class QuotedState extends ParserState
  {    
    @Override
    void accept(char ch) throws PhoenixException
    {
      // Is this char a quote?
      if (ch == '"') {
        state = quoteEndState;
      }
      else {
        fieldBuffer.append(ch);
      }
    }
  }

  /**
   * Runs on the first character after a row's newline; a second newline switches to UnquotedState,
   * so text after a blank line is never parsed.
   */
  class RowEndState extends ParserState
  {
    
    @Override
    void accept(char ch) throws PhoenixException
    {
      addField();

      String[] fields = new String[fieldValues.size()];
      fieldValues.toArray(fields);
      fieldValues.clear();
      if (firstRow) {
        target.initialize(fields);
        firstRow = false;
      }
      else {
        target.addRow(fields);
      }
      rowEnded = true;

      // Is this char a quote?
      if (ch == '"') {
        state = fieldStartState;
      }
      // Is this char a line break?
      else if (ch == '\n') {
        state = unquotedState;
      }
      rowNumber++;
      currentPosition = 1;
    }
  }

  class UnquotedState extends ParserState
  {    
    @Override
    void accept(char ch) throws PhoenixException
    {
      fieldBuffer.append(ch);
    }
  }
}
