/*
 * Bridges a byte-array request and reply protocol to the driver's Result objects. execute checks
 * the frame, which is a type byte followed by a four-byte big-endian length, and decodes it with
 * Result.parse. It sends type 31 to connect, which opens and starts the session held by the
 * instance, and sends every other type to that session. It then encodes the reply into a buffer
 * reused across calls. Failures while handling a request become encoded error replies, while bad
 * framing or a failed write returns the fixed errorReply. The constructor configures
 * ConnectionContext and loads the listed driver classes; the remaining methods dump bytes and
 * memory figures to the log.
 */
package com.ellefen.phoenix.api.core;

import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.core.CalendarRowReader;
import com.ellefen.phoenix6_00_1327.api.core.BinaryValueWriter;
import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.phoenix6_00_1327.sql.TaskScheduler;
import com.ellefen.phoenix6_00_1327.sql.result.Result;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

public class JniCommunicator {
	
	static String footprint = "$Revision$";
	/**
	 * Built once in the constructor with the logger, and passed to ConnectionContext.connect for
	 * each connect request.
	 */
	private final ErrorFactory engine;
	/**
	 * Reused across calls: execute hands it to each BinaryValueWriter, stores back whatever buffer
	 * the writer ends with, and returns that same array to the caller.
	 */
	private byte[] responseBuffer = new byte[4096]; 
	private final CloudLogger logger;
	/**
	 * Fixed reply that abort returns whenever a request can't be framed or its reply can't be
	 * written; every such call returns this one shared array.
	 */
	private static final byte[] errorReply = new byte[]{2,0,0,0,37,0,0,0,0,5,0,0,0,0,0,0,0,0,0,0,65,66,79,82,84,0,0,0,0,0,0,0,0,0,0,0,0};
	/**
	 * One type byte followed by a four-byte length, as execute reads them; a shorter request
	 * cannot carry its own length.
	 */
	private static final int headerLength = 5;
	/**
	 * One calendar is shared by every reader and writer this instance creates, so date and time
	 * values are decoded and encoded with the same time zone, which connect logs.
	 */
	private final GregorianCalendar calendar = new GregorianCalendar();
	/**
	 * Null until a connect request succeeds; every other message type is parsed and executed
	 * against it.
	 */
	private ConnectionContext session;
	
	// Driver classes loaded when a communicator is created.
	private static final String[] driverClassNames = new String[]{
		"com.ellefen.jdbc.acton.ActOnDriver",
		"com.ellefen.jdbc.adp.ADPDriver",
		"com.ellefen.jdbc.amazons3.AmazonS3Driver",
		"com.ellefen.jdbc.box.BoxDriver",
		"com.ellefen.jdbc.cassandra.CassandraDriver",
		"com.ellefen.jdbc.concur.ConcurDriver",
		"com.ellefen.jdbc.dynamicscrm.DynamicsCRMDriver",
		"com.ellefen.jdbc.elasticsearch.ElasticSearchDriver",
		"com.ellefen.jdbc.eloqua.EloquaDriver",
		"com.ellefen.jdbc.googleanalytics.GoogleAnalyticsDriver",
		"com.ellefen.jdbc.googlebigquery.GoogleBigQueryDriver",
		"com.ellefen.jdbc.googlebigtable.GoogleBigTableDriver",
		"com.ellefen.jdbc.hbase.HBaseDriver",
		"com.ellefen.jdbc.hbase.HBaseDriver",
		"com.ellefen.jdbc.hubspot.HubSpotDriver",
		"com.ellefen.jdbc.jira.JiraDriver",
		"com.ellefen.jdbc.kintone.KintoneDriver",
		"com.ellefen.jdbc.marketo.MarketoDriver",
		"com.ellefen.jdbc.marvel.MarvelDriver",
		"com.ellefen.jdbc.miniords.MiniOrdsDriver",
		"com.ellefen.jdbc.mongodb.MongoDBDriver",
		"com.ellefen.jdbc.normand.NormandDriver",
		"com.ellefen.jdbc.odata.ODataDriver",
		"com.ellefen.jdbc.onedrive.OneDriveDriver",
		"com.ellefen.jdbc.oraclesalescloud.OracleSalesCloudDriver",
		"com.ellefen.jdbc.oracleservicecloud.OracleServiceCloudDriver",
		"com.ellefen.jdbc.ords.ORDSDriver",
		"com.ellefen.jdbc.pardot.PardotDriver",
		"com.ellefen.jdbc.paypal.PayPalDriver",
		"com.ellefen.jdbc.autorest.AutoRESTDriver",
		"com.ellefen.jdbc.rollbase.RollbaseDriver",
		"com.ellefen.jdbc.sforce.SForceDriver",
		"com.ellefen.jdbc.servicenow.ServiceNowDriver",
		"com.ellefen.jdbc.snowflake.SnowflakeDriver",
		"com.ellefen.jdbc.solr.SolrDriver",
		"com.ellefen.jdbc.splunk.SplunkDriver",
		"com.ellefen.jdbc.sugarcrm.SugarCRMDriver",
		"com.ellefen.jdbc.sumologic.SumoLogicDriver",	
		"com.ellefen.jdbc.swagger.SwaggerDriver",	
		"com.ellefen.jdbc.teamcity.TeamCityDriver",	
		"com.ellefen.jdbc.teampulse.TeamPulseDriver",	
		"com.ellefen.jdbc.telligent.TelligentDriver",
		"com.ellefen.jdbc.twilio.TwilioDriver",		
		"com.ellefen.jdbc.twitter.TwitterDriver",
		"com.ellefen.jdbc.xactly.XactlyDriver",
		"com.ellefen.jdbc.zendesk.ZendeskDriver"
	};

	static {
		errorReply[0] = (byte)2;
		errorReply[4] = (byte)37;
		errorReply[9] = (byte)5;
		errorReply[20] = (byte)65;
		errorReply[21] = (byte)66;
		errorReply[22] = (byte)79;
		errorReply[23] = (byte)82;
		errorReply[24] = (byte)84;
	}
	
	/**
	 * Compared by checkForOldConnect with the int at offset 4 of a type 0 request.
	 */
	private static final int oldConnectType = 17;

	public JniCommunicator(String url, String localeName) {
		ConnectionContext.configure(localeName, url);	
		String product = ConnectionContext.productName(url);
		// The logger name ends with the product name derived from url, so each product logs under
		// its own logger.
		Logger nativeLogger = Logger.getLogger("datadirect.cloud.drivercommunication."+product);
		logger = new CloudLogger(nativeLogger);
		engine = new ErrorFactory(null, logger);
		// Load and initialize the driver classes.
		for (String driverClassName : driverClassNames) {
			try {
				// Class.forName loads and initializes each class, running its static initializers;
				// one class failing does not stop the loop.
				Class.forName(driverClassName);
			} catch (ClassNotFoundException e) {
				// A driver class that is simply absent is not reported.
				if (ClassLoader.getSystemResource(driverClassName.replace('.', '/') + ".class") != null || !driverClassName.equals(e.getMessage()) )
					complain(driverClassName, e);
			} catch (Throwable throwable) {
				// Any other throwable, such as an error raised while a class initializes, is
				// always reported.
				complain(driverClassName, throwable);
			}
		}
	}
	
	private void complain(String driverClassName, Throwable throwable) {
		// Logs at WARNING with the class name and the throwable; the constructor then goes on to
		// the next class.
		logger.beginSection().withPair("class", driverClassName).withThrowable(throwable, true).log(Level.WARNING, "JniCommunicator.ctor");
	}	
	
	public byte[] execute(byte[] inputBuffer) {
		if(inputBuffer == null || inputBuffer.length <= 0)
			return abort("Invalid request buffer");

		if(logger.isFinestLoggable())
			this.logBytes(inputBuffer,true); // debug info

		if(inputBuffer.length < headerLength)
			return abort("Invalid request buffer length");
		
		// The big-endian length in bytes 1 to 4 counts the whole message, header included; e.g. a
		// 40-byte buffer starting 07 00 00 00 28 has length 40 and passes, while a value of 3 or
		// 41 is rejected.
		int messageLength = extractInt(inputBuffer, 1);
		if (messageLength < headerLength || messageLength > inputBuffer.length) {
			return abort("Invalid request message length");
		}

		// Bytes past messageLength are ignored, because the stream and the reader below both stop
		// at messageLength.
		if(logger.isFinestLoggable() && messageLength < inputBuffer.length) {
			String configMessage = "buffer length ("+ inputBuffer.length+") is greater than message length ("+ messageLength +")";
			logger.withName(configMessage).log(Level.CONFIG,"JniCommunicator.inputBytes");
		}

		try {
			try {
				Result response;
				ByteArrayInputStream inputBytes = new ByteArrayInputStream(inputBuffer, 0, messageLength);
				DataInputStream inputStream = new DataInputStream(inputBytes);

				// read returns the first byte as 0 to 255 and leaves the stream at offset 1 for
				// Result.parse.
				int messageType = inputStream.read();
				// Only a type 0 request longer than 20 bytes is checked; a version mismatch thrown
				// there is caught by the inner catch and returned as an error reply.
				if (messageType == 0 && inputBuffer.length > 20)
					checkForOldConnect(inputBuffer);
					
				// The reader covers offsets 1 through messageLength - 1, which is everything after
				// the type byte.
				CalendarRowReader reader = new CalendarRowReader(inputBuffer, 1, messageLength - 1, calendar);
			
				// Type 31 is parsed without a session and handed to connect; every other type goes
				// to the current session, so it needs an earlier successful connect.
				if (messageType == 31) {
					response = Result.parse(null, null, messageType, inputStream, reader, true);
					response = connect(response);
				} else {
					Result request = Result.parse(session, null, messageType, inputStream, reader, true);
					response = session.execute(request);
				}
			
				BinaryValueWriter writer = new BinaryValueWriter(responseBuffer, calendar);
				response.write(writer, false);
				responseBuffer = writer.getBuffer();
			} catch(Throwable throwable) { 
				Result response = Result.fromThrowable(throwable);
				BinaryValueWriter writer = new BinaryValueWriter(responseBuffer, calendar);
				response.write(writer, false);
				responseBuffer = writer.getBuffer();
			}
			
		} catch(Throwable throwable) {
			// Reached only if writing a reply, including an error reply, throws; the fixed
			// errorReply is returned instead.
			return abort(throwable.getMessage());
		}

		if (logger.isFinestLoggable()) {
			logBytes(responseBuffer, false);
			logMemoryUsage("JNI after");
		}
		
		return responseBuffer;			
	}
	
	/**
	 * The caller only calls this for buffers longer than 20 bytes, which keeps the reads at
	 * offsets 0, 4 and 16 in bounds. It throws only when the int at 0 exceeds 20, the int at 4
	 * equals oldConnectType and the int at 16 is not 14.
	 */
	private void checkForOldConnect(byte[] buffer) {
		if (extractInt(buffer, 0) > 20 && extractInt(buffer, 4) == oldConnectType) {
			int errorCode = extractInt(buffer, 16);
			if (errorCode != 14)
				throw ErrorFactory.versionMismatch(14, errorCode);
		}
	}
		
	private byte[] abort(String message) {
		// The message is logged at CONFIG, and the fixed reply is then dumped at FINEST.
		logger.withName("ProtocolError").withPair("message", message).log(Level.CONFIG,"JniCommunicator.abort");
		if(logger.isFinestLoggable())
			logBytes(errorReply, false); // debug info
		return errorReply;
	}
	
		
	private Result connect(Result connectRequest) throws DriverException {
		if (logger.isFinerLoggable()) {
			logger.beginSection().withPair("TimeZone", calendar.getTimeZone().toString()).log(Level.FINER,"JniCommunicator.connect");
		}
		
		// On an error result, session is left as it was, so an earlier session stays in use; on
		// success, a new session replaces it and is started before the reply is written.
		Result response = ConnectionContext.connect(logger, engine, connectRequest);
		if (!response.isError()) {
			session = TaskScheduler.createSession(response.getConnectionId(), response.getSessionId());
			session.start();
		}

		return response;
	}
		
	/**
	 * Masking each byte with 0xFF stops sign extension, so bytes 00 00 01 FF read as 511 rather
	 * than 255; offsets offset to offset+3 must lie inside the buffer.
	 */
	public static int extractInt(byte buffer[], int offset) {
		return ((buffer[offset++] & 0xFF) << 24) + ((buffer[offset++] & 0xFF) << 16)
				+ ((buffer[offset++] & 0xFF) <<  8) + (buffer[offset] & 0xFF);
	}
		
	void logBytes(byte[] data, boolean isRequest)
	{
		StringBuilder sbuf = new StringBuilder();

		byte messageType = data[0];
		// The dumped length comes from the data's own header, not from data.length.
		int messageLength = extractInt(data, 1);
		int lastLoggedByte = Integer.MAX_VALUE; // Don't mask out any part of the message.
		int firstLoggedByte = Integer.MAX_VALUE;
		// For type 0, only the first 20 bytes are dumped.
		if ((messageType == 0) && (messageLength >20)) {
			messageLength = 20; // Log only the first 20 bytes.
		}
		// Bytes from 13 up to 13 plus the int at offset 9 (exclusive) are replaced by a fixed byte
		// in both columns; e.g. an int of 8 masks offsets 13 to 20. For other types both bounds
		// stay at Integer.MAX_VALUE, so nothing is masked.
		if	( messageType==31) // Mask a length-prefixed field of the connect message
		{
			firstLoggedByte = 13;
			lastLoggedByte = 13 + extractInt(data, 9);
		}

		sbuf.append(Result.typeName( messageType)+ " ");
		sbuf.append(isRequest ? " request: " : " reply: ");
		sbuf.append(messageLength);
		sbuf.append(" bytes\r\n");
	
		// Each pass writes one row of 32 bytes, as hex pairs and then a printable-character
		// column, with positions past messageLength padded with spaces.
		for(int i=0  ; ; i+=32 ) {
			// Put out the hex piece
			for(int j = i; j < (i+32); j++) {
				if (j < messageLength) {
					sbuf.append(byteToHex(j>=firstLoggedByte && j<lastLoggedByte ? (byte)0xcc : data[j]));
				} else {
					sbuf.append("  ");
				}
				sbuf.append(' ');
			}
			sbuf.append("        ");
			// Let's do the ASCII equivalent
			for(int j = i; j < (i+32); j++) {
				if (j < messageLength) {
					sbuf.append(byteToASCII(j>=firstLoggedByte && j<lastLoggedByte ? (byte)0x2A : data[j]));
				} else {
					sbuf.append(' ');
				}
			}
			sbuf.append("\r\n");

			if (i+32 > messageLength) {
			        sbuf.append("\r\n");
				break;
			}
			// Output stops after 1024 bytes, which is 32 rows, whatever the message length.
			if (i+32 >= 1024) {
			        sbuf.append("(truncating output)\r\n");
				break;
			}
		}
		logger.withName(sbuf.toString()).log(Level.CONFIG,"JniCommunicator.logBytes");
	}

	// Logs the bytes of data from the given offset on.
	void logExtraBytes(byte[] data,  int lowestByteToLog)
	{
		StringBuilder sbuf = new StringBuilder();
		int fullLength = data.length;
		
		// Rounds the start down to a 32-byte row boundary; e.g. offset 70 starts the row at 64 and
		// leaves offsets 64 to 69 blank.
		int firstRow = lowestByteToLog - lowestByteToLog % 32;

		sbuf.append("offset: "+ lowestByteToLog);
		sbuf.append("  full length: "+fullLength+"\r\n");

		for(int i = firstRow; ; i+=32) {
			int j;
			// Put out the hex piece
			for(j = i; j < (i+32); j++) {
				if (j >= lowestByteToLog && j < fullLength) {
					sbuf.append(byteToHex(data[j]));
				} else {
					sbuf.append("  ");
				}
				sbuf.append(' ');
			}
			sbuf.append("        ");
			// Let's do the ASCII equivalent
			for(j = i; j < (i+32); j++) {
				if (j >= lowestByteToLog && j < fullLength) {
					sbuf.append(byteToASCII(data[j]));
				} else {
					sbuf.append(' ');
				}
			}
			sbuf.append("\r\n");

			// The loop ends after the row that reaches past fullLength.
			if (i+32 > fullLength)
				break;

		}
			sbuf.append("\r\n");
			
		logger.withName( sbuf.toString()).log(Level.CONFIG,"JniCommunicator.logExtraBytes");
	}
	
	static char[] hex_map = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	static char[] byteToHex(byte b) {
		// The mask keeps the index in range for negative bytes: -1 shifted right stays -1, and &
		// 0xF turns it into 15, giving "FF".
		return new char[] { hex_map[(b >> 4) & 0xF], hex_map[b & 0xF] };
	}

	static char byteToASCII(byte b) {
		// Only codes 32 to 126 are shown as themselves; negative bytes fail the first test and
		// appear as '.'.
		return (b > 31 && b < 127) ? (char)b : '.';
	}
	private void logMemoryUsage(String message) {
		// Integer division truncates each figure to whole mebibytes; e.g. total 268435456 and free
		// 104857600 bytes log as 256 and 100, with inUse 156.
		long const1meg = 1048576l;
		Runtime runtime = Runtime.getRuntime();
		long max = runtime.maxMemory();
		long total = runtime.totalMemory();
		long free = runtime.freeMemory();
		logger.withName("Memory Usage");
		logger.withObject("max", Long.valueOf( max/const1meg) );
		logger.withObject("total", Long.valueOf(total/const1meg) );
		logger.withObject("free", Long.valueOf(free/const1meg) );
		logger.withObject("inUse", Long.valueOf((total-free)/const1meg) );
		logger.log(Level.FINE,message);
	}
}
