package com.ellefen.phoenix6_00_1327.api.core;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.RestSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * An entity wrapper for resource data, either a local file or a resource
 * looked up through the session.
 * 
 */
class ResourceEntity implements HttpEntity
{
	/** The local file, or null if the resource is not a file. */
	private File file;
	private String resourceName;

	private long length = -1;
	private Header contentType = null;
	private Header contentEncoding = null;

	private static final Header GZIP_ENCODING = new BasicHeader("Content-Encoding", "gzip");
	private static final Header TEXT_PLAIN_TYPE = new BasicHeader("Content-Type", "text/plain;charset=UTF-8");

	InputStream content = null;

	protected ResourceEntity() {}
	
	/**
	 * Header detection may read the file's first byte, so the file must be readable at
	 * construction.
	 */
	ResourceEntity(File inputFile, ResultFormat format) throws IOException
	{
		this.file = inputFile;
		resourceName = null;

		initHeaders(format, inputFile.getName());
	}

	/**
	 * Constructs an entity wrapper for a resource of the session.
	 * 
	 * @param session
	 *            the session resolving the resource
	 * @param inputURI
	 *            the resource name
	 * @param format
	 *            the result format, used to pick the content type
	 */
	ResourceEntity(RestSession session, String inputURI, ResultFormat format) throws IOException
	{
		URI uri;

		try
		{
			uri = session.getResourceURL(inputURI).toURI();
		}
		catch (URISyntaxException exception)
		{
			throw ErrorFactory.fromUriSyntax(exception);
		}

		// file: URIs are read straight from disk, which lets BufferedResponseStream use the file
		// in place. Any other resource is reopened by name on every openStream.
		if ("file".equals(uri.getScheme()))
		{
			this.file = new File(uri.getSchemeSpecificPart());
			this.resourceName = null;
		}
		else
		{
			this.file = null;
			this.resourceName = inputURI;
		}

		// The path serves as the name hint, so a query string cannot hide the extension. An opaque
		// URI has no path, so its scheme-specific part serves instead.
		initHeaders(format, uri.isOpaque() ? uri.getSchemeSpecificPart() : uri.getPath());
	}

	protected void initHeaders(ResultFormat format, String nameHint) throws IOException
	{
		this.contentType = detectContentType(format, nameHint);
		this.contentEncoding = detectContentEncoding(nameHint);
	}
	
	File getFile()
	{
		return file;
	}

	/**
	 * Order: the format's own media type, then the first byte of the content, then the file
	 * extension.
	 */
	private Header detectContentType(ResultFormat format, String nameHint) throws IOException
	{
		String mediaType = format.getContentType();
		
		if (mediaType != null)
		{
			return new BasicHeader("Content-Type", mediaType + ";charset=UTF-8");
		}

		try (InputStream potentialMagic = openStream())
		{
			// reads the first byte of the content and compares it against
			// known leading characters ('<' for xml, '[' or '{' for json)

			int firstCh = potentialMagic.read();

			for (int i = 5; i >= 0; --i)
			{
				switch (firstCh)
				{
				case -1:
					i = 0;
					break;

				case '<':
					return StringUtils.XML_CONTENT_TYPE;

				case '[':
				case '{':
					return StringUtils.JSON_CONTENT_TYPE;

				case 31:
					// first byte of the gzip signature
					i = 0;
					break;

				default:
					// ignore
					break;
				}
			}
		}

		// falls back to using the extension

		if (nameHint.endsWith(".gz"))
		{
			nameHint = nameHint.substring(0, nameHint.length() - 3);
		}

		// Example: "data.json.gz" is cut to "data.json" and maps to JSON. A name without a dot is
		// compared whole.
		switch (nameHint.substring(nameHint.lastIndexOf('.') + 1))
		{
		case "xml":
			return StringUtils.XML_CONTENT_TYPE;

		case "json":
			return StringUtils.JSON_CONTENT_TYPE;

		case "yaml":
			return StringUtils.YAML_CONTENT_TYPE;

		default:
			return TEXT_PLAIN_TYPE;
		}
	}

	/**
	 * gzip encoding is decided by the name alone.
	 */
	private Header detectContentEncoding(String inputPath)
	{
		if (inputPath.endsWith(".gz"))
		{
			return GZIP_ENCODING;
		}

		return null;
	}

	/*
	 * --------------------------------------------------------
	 * --------------------------------------------------------
	 * --------------------------------------------------------
	 * 
	 * Interface implementation
	 * 
	 * @see org.apache.http.HttpEntity#isRepeatable()
	 */

	@Override
	public boolean isRepeatable()
	{
		return true;
	}

	@Override
	public boolean isChunked()
	{
		return false;
	}	

	@Override
	public long getContentLength()
	{
		// The length is computed once and then cached, with -1 meaning not yet known.
		if (length != -1)
		{
			return length;
		}
		else if (file != null)
		{
			// file resource, file length
			length = file.length();
			return length;
		}
		else
		{
			// classpath resource, look up file length
			length = 0;
			
			InputStream resourceStream = RestSession.findResourceStream(null, null, resourceName);

			if (resourceStream != null)
			{
				while (true)
				{
					try
					{
						long skipped = resourceStream.skip(Long.MAX_VALUE);

						if (skipped <= 0)
							break;
						else
							length += skipped;
					}
					catch (IOException exception)
					{
						throw ErrorFactory.fromIoException(exception);
					}
				}
				
				// resourceStream is open and processed, close (and release native resources if necessary)
				StringUtils.closeQuietly(resourceStream);
			}

			return length;
		}
	}

	@Override
	public Header getContentType()
	{
		return contentType;
	}

	@Override
	public Header getContentEncoding()
	{
		return contentEncoding;
	}

	/**
	 * Each call opens a fresh stream, which the caller must close.
	 */
	InputStream openStream() throws IOException
	{
		if (file == null)
		{
			return RestSession.findResourceStream(null, null, resourceName);
		}
		else
		{
			return new FileInputStream(file);
		}
	}

	@Override
	public InputStream getContent() throws IOException
	{
		// Returns the same stream until consumeContent closes and clears it.
		if (content == null)
		{
			content = openStream();
		}
		
		return content;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException
	{
		// Buffer size is the known length capped at BUFFER_LIMIT. Example: a 100-byte file uses a
		// 100-byte buffer, and a known length of 0 writes nothing.
		long maxLen = BufferedResponseStream.BUFFER_LIMIT;
		
		if (this.length == -1 && file != null)
			this.length = file.length();

		if (this.length > -1)
			maxLen = Math.min(maxLen, this.length);
		
		if (maxLen == 0)
		{
			return;
		}

		byte[] buf = new byte[(int) maxLen];

		int read = 0;

		try (InputStream in = this.openStream())
		{
			while ((read = in.read(buf)) > 0)
			{
				out.write(buf, 0, read);
			}
		}
	}

	@Override
	public boolean isStreaming()
	{
		return true;
	}

	@Override
	public void consumeContent() throws IOException
	{
		// The next getContent opens a new stream.
		StringUtils.closeQuietly(content);
		content = null;
	}
}
