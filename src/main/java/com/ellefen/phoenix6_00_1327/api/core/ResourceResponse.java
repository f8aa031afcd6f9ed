package com.ellefen.phoenix6_00_1327.api.core;

import com.ellefen.phoenix6_00_1327.api.RestSession;
import org.apache.http.HttpVersion;
import org.apache.http.ProtocolVersion;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response that does not come from the network: a bundled resource (res:), a jar entry (jar:),
 * a local file (file:) or, in playback, a snapshot file written while recording. The body is
 * captured by the session's sink as a network body would be.
 */
public class ResourceResponse extends BasicHttpResponse implements CloseableHttpResponse {

	public enum Source {
		RES, JAR, FILE
	}

	private String sessionId;

	/**
	 * A response read from a recorded snapshot: the first line holds the recording's session id,
	 * the request part ends with an empty line, then come the status line, the response headers
	 * ("name=value"), an empty line and the body.
	 */
	public ResourceResponse(HttpRequestBase request, BufferedResponseStream sink, File snapshot, String sessionId) throws IOException {
		super(new BasicStatusLine(HttpVersion.HTTP_1_1, 200, "OK"));
		try (InputStream in = new FileInputStream(snapshot)) {
			String first = readLine(in);
			int space = first.indexOf(' ');
			String recorded = space < 0 ? first : first.substring(0, space);
			this.sessionId = sessionId == null ? recorded : sessionId;
			// request line, comments, request headers and the optional body ("length" then text)
			for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
				if (line.indexOf('=') < 0 && !line.isEmpty() && line.chars().allMatch(Character::isDigit)) {
					long skip = Long.parseLong(line);
					while (skip > 0) {
						long n = in.skip(skip);
						if (n <= 0)
							break;
						skip -= n;
					}
					readLine(in);
				}
			}
			String status = readLine(in);
			if (status != null && !status.isEmpty()) {
				String[] parts = StringUtils.split(status, 0, ' ', 3, true);
				int code = Integer.parseInt(parts[0]);
				ProtocolVersion version = HttpVersion.HTTP_1_1;
				if (parts.length > 1 && parts[1].startsWith("HTTP/")) {
					String[] mm = parts[1].substring(5).split("\\.");
					version = new ProtocolVersion("HTTP", Integer.parseInt(mm[0]), mm.length > 1 ? Integer.parseInt(mm[1]) : 0);
				}
				setStatusLine(new BasicStatusLine(version, code, parts.length > 2 ? parts[2] : ""));
			}
			String contentType = null;
			for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
				int eq = line.indexOf('=');
				String name = eq < 0 ? line : line.substring(0, eq);
				String value = eq < 0 ? "" : line.substring(eq + 1);
				// The recorded body is already decoded and may differ in length.
				if (name.equalsIgnoreCase("Content-Encoding") || name.equalsIgnoreCase("Content-Length")
						|| name.equalsIgnoreCase("Transfer-Encoding"))
					continue;
				if (name.equalsIgnoreCase("Content-Type"))
					contentType = value;
				addHeader(name, value);
			}
			ByteArrayEntity entity = new ByteArrayEntity(StringUtils.readBytes(in, null));
			if (contentType != null)
				entity.setContentType(contentType);
			setEntity(entity);
		}
		sink.capture(this);
	}

	/** A response whose body is a resource of the session, a jar entry or a local file. */
	public ResourceResponse(BufferedResponseStream sink, Source source, RestSession session, String path, ResultFormat format) throws IOException {
		super(new BasicStatusLine(HttpVersion.HTTP_1_1, 200, "OK"));
		ResourceEntity entity = source == Source.FILE ? new ResourceEntity(new File(path), format)
				: new ResourceEntity(session, path, format);
		setEntity(entity);
		if (entity.getContentType() != null)
			setHeader(entity.getContentType());
		if (entity.getContentEncoding() != null)
			setHeader(entity.getContentEncoding());
		sink.capture(this);
	}

	/** The session id of the recording this response was played back from. */
	public String getSessionId() {
		return sessionId;
	}

	@Override
	public void close() {
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) >= 0 && c != '\n') {
			if (c != '\r')
				b.write(c);
		}
		if (c < 0 && b.size() == 0)
			return null;
		return new String(b.toByteArray(), StringUtils.CHARSET);
	}
}
