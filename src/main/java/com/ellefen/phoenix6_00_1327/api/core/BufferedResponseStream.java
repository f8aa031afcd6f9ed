/*
 * Buffers an HTTP response body so it can be read, re-read and copied, and serves it as an
 * InputStream that decodes the content encoding. capture (also reached through handleResponse)
 * picks the storage: a file the response entity already has, an in-memory array, or a temp file
 * encrypted with AES/CTR under a per-instance random key. It then opens the decoded read stream
 * that the read methods forward to. restart reopens that stream from the stored data, and copy
 * builds a second reader over the same storage. close and drop release the storage, and a
 * reference count on the temp file lets copies share it.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.CloseableHttpResponse;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.util6_00_000341.ByteUtil;
import com.ellefen.util6_00_000341.TempFiles;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BufferedResponseStream extends InputStream implements ResponseHandler<CloseableHttpResponse>
{
	/**
	 * When true, the content sits in tempFile rather than bytes; set by the boolean constructor,
	 * it lets capture spill large bodies to disk.
	 */
	private boolean fileBacked = false;
	/**
	 * A file containing the buffer; used only if fileBacked is true.
	 */
	private SharedTempFile tempFile = null;
	/**
	 * A byte buffer; used only if fileBacked is false.
	 */
	private byte[] bytes = null;
	/**
	 * The total length of the buffered content.
	 */
	private long length;
	
	/**
	 * Non-null when the response entity already wraps a file; that file is read in place and is
	 * never deleted by drop.
	 */
	private ResourceEntity sourceEntity = null;

	/**
	 * Decoder applied on every read path, so stored data stays in its encoded form and only
	 * readers see decoded bytes.
	 */
	private ContentEncoding encoding;

	/**
	 * Instances from the public constructors free their storage on close; copies start with false
	 * so closing a copy leaves the shared data alone.
	 */
	private boolean dropOnClose = true;
	
	/**
	 * 32 random bytes: the first 16 are the AES key and the last 16 the initial counter; they are
	 * set when encrypting and reused when decrypting the same temp file.
	 */
	private byte [] iv;

	/**
	 * 2 * 1024 * 1024 = 2,097,152 bytes, the size of the first read in capture and the cut-off
	 * between memory and temp-file storage.
	 */
	static final int BUFFER_LIMIT = 2 * 1024 * 1024;

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Current decoded read stream; null means closed, and every read method then throws
	 * IOException.
	 */
	private InputStream stream;
	
	/**
	 * Result of the last getBytes call, reused only when the same limit is asked again.
	 */
	private byte[] cachedBytes = null;

	/**
	 * Passing true lets capture write bodies of BUFFER_LIMIT or more to an encrypted temp file;
	 * false keeps them all in memory.
	 */
	public BufferedResponseStream(boolean add)
	{
		if (add)
		{
			fileBacked = true;
		}
	}

	/**
	 * Wraps bytes already in hand as identity-encoded, so reads return them unchanged and
	 * getLength is the array length.
	 */
	public BufferedResponseStream(byte[] bytes)
	{
		this.stream = new ByteArrayInputStream(bytes);
		this.encoding = ContentEncoding.IDENTITY;
		this.fileBacked = false;
		this.tempFile = null;
		this.bytes = bytes;
		this.length = this.bytes.length;
	}

	public BufferedResponseStream copy()
	{
		return new BufferedResponseStream(this);
	}

	/**
	 * Shares the other instance's storage and key material, raises the temp file count so one drop
	 * does not delete it under the other, and opens an independent stream with restart.
	 */
	private BufferedResponseStream(BufferedResponseStream other)
	{
		this.encoding = other.encoding;
		this.fileBacked = other.fileBacked;
		this.tempFile = other.tempFile;
		if (this.tempFile != null)
		{
			++this.tempFile.counter;
		}
		this.bytes = other.bytes;
		this.length = other.length;
		this.sourceEntity = other.sourceEntity;
		this.dropOnClose = false;
		this.iv = other.iv;
		
		restart();
	}

	public CloseableHttpResponse capture(HttpResponse response) throws IOException
	{
		// determine how the content is encoded

		this.encoding = ContentEncoding.fromResponse(response);

		// if possible, try to reuse a file
		// that is already on the disk

		byte[] b = null;
		InputStream is = null;

		if (response.getEntity() == null)
		{
			b = ByteUtil.EMPTY_BYTES;
		}
		else
		{
			if (response.getEntity() instanceof ResourceEntity
					&& ((ResourceEntity) response.getEntity()).getFile() != null)
			{
				this.sourceEntity = (ResourceEntity) response.getEntity();
				b = null;
			}
			else
			{
				is = response.getEntity().getContent();
				// Reads at most BUFFER_LIMIT bytes first; a shorter result is taken below as the
				// whole body and kept in memory.
				b = StringUtils.readBytes(is, new byte[BUFFER_LIMIT]);
			}
		}

		if (this.sourceEntity != null)
		{
			is = this.encoding.decode(this.sourceEntity.getContent());			
			this.tempFile = new SharedTempFile(this.sourceEntity.getFile());			

			this.fileBacked = true;
			this.length = this.tempFile.file.length();			
		}
		else if (b.length < BUFFER_LIMIT)
		{
			this.fileBacked = false;
			this.bytes = b;
			
			if (is != null)
			{
				is.close();
			}
		}
		else if (!fileBacked)
		{
			// Without file backing, the rest of the stream is read into memory and appended; for 3
			// MB that is 2 MB from b plus 1 MB from tmp.
			byte[] tmp = StringUtils.readBytes(is, null);
			StringUtils.closeQuietly(is);

			this.bytes = new byte[b.length + tmp.length];
			System.arraycopy(b, 0, this.bytes, 0, b.length);
			System.arraycopy(tmp, 0, this.bytes, b.length, tmp.length);
		}
		else
		{
			this.tempFile = new SharedTempFile(TempFiles.createTempFile("page"));

			try (OutputStream fileOutputStream = new CipherOutputStream(new FileOutputStream(this.tempFile.file), newCipher(true)))
			{
				// A repeatable entity is rewritten from its start by writeTo, so the bytes already
				// read are dropped; otherwise they go to the file first so nothing is lost.
				if (response.getEntity().isRepeatable())
				{
					StringUtils.closeQuietly(is);
					StringUtils.closeQuietly(response.getEntity().getContent());
				}
				else
				{
					// dump any data that was already fetched
					fileOutputStream.write(b);
				}

				response.getEntity().writeTo(fileOutputStream);
			}
			this.length = (int) this.tempFile.file.length();
			is = this.encoding.decode(new CipherInputStream(new FileInputStream(this.tempFile.file), this.newCipher(false)));
		}

		// Runs for both in-memory branches; an empty body skips the decoder, so an empty response
		// is never decompressed.
		if (bytes != null)
		{
			if (bytes.length > 0)
			{
				is = encoding.decode(new ByteArrayInputStream(this.bytes));
			}
			else
			{
				is = new ByteArrayInputStream(this.bytes);
			}

			// length counts stored bytes, which are still encoded, so a gzip body reports its
			// compressed size.
			this.length = this.bytes.length;
		}

		this.stream = is;
		
		return (CloseableHttpResponse) response;
	}

	@Override
	public int read() throws IOException
	{
		if (stream == null)
		{
			throw new IOException("Stream closed on read()");
		}
		else
		{
			return stream.read();
		}
	}

	@Override
	public int read(byte[] b) throws IOException
	{
		return read(b, 0, b.length);
	}

	/**
	 * Loops until len bytes arrive or the stream ends, so a short read from a decoder is not
	 * passed on; with len 10 and pieces of 4 then 6 it returns 10, and -1 only when nothing was
	 * read.
	 */
	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (stream == null)
		{
			throw new IOException("Stream closed on read(byte[],int,int)");
		}
		else
		{
			if (off < 0 || len < 0 || (off + len > b.length))
			{
				throw new IndexOutOfBoundsException();
			}
			else if (len == 0)
			{
				return 0;
			}
			else
			{
				int bytesRead = 0;
				
				while(len > 0)
				{
					int bytesNow = stream.read(b, off, len);
					
					if (bytesNow < 0)
					{
						break;
					}
					
					off += bytesNow;
					len -= bytesNow;
					bytesRead += bytesNow;
				}
				
				return bytesRead == 0 ? -1 : bytesRead;
			}
		}
	}

	@Override
	public long skip(long n) throws IOException
	{
		if (stream == null)
		{
			throw new IOException("Stream closed");
		}
		else
		{
			return stream.skip(n);
		}
	}

	@Override
	public int available() throws IOException
	{
		if (stream == null)
		{
			throw new IOException("Stream closed");
		}
		else
		{
			return stream.available();
		}
	}

	public boolean isOpen()
	{
		return stream != null;
	}

	@Override
	public void close() throws IOException
	{
		if (stream != null)
		{
			stream.close();
		}
		
		stream = null;
		cachedBytes = null;

		if (dropOnClose)
		{
			drop();
		}
	}

	/**
	 * While the stream is open, freeing is put off until close; after that the temp file count
	 * drops, the file is deleted at zero, and the array is released.
	 */
	public void drop()
	{
		if (stream != null)
		{
			dropOnClose = true;
		}
		else
		{
			if (tempFile != null && sourceEntity == null)
			{
				tempFile.delete();
			}
			
			tempFile = null;
			bytes = null;
		}		
	}

	public void retain()
	{
		dropOnClose = false;
	}

	@Override
	public boolean markSupported()
	{
		return false;
	}

	public long getLength()
	{
		return length;
	}

	/**
	 * Gets the decoded content, read up to the given limit, or an empty byte
	 * array if there is no underlying data
	 * 
	 * @return the raw bytes
	 */	
	public byte[] getBytes(int limit)
	{
		if (cachedBytes != null && cachedBytes.length == limit)
		{
			return cachedBytes;
		}
		
		InputStream is = null;

		try
		{
			cachedBytes = null;
			
			if (fileBacked)
			{
				if (this.tempFile == null)
				{
					return ByteUtil.EMPTY_BYTES;
				}
				else
				{
					if (sourceEntity == null)
					{
						is = new CipherInputStream(new FileInputStream(this.tempFile.file), newCipher(false));						
					}
					else
					{
						is = sourceEntity.openStream();
					}
					
					is = encoding.decode(is);
				}
			}
			else
			{
				if (this.bytes == null)
				{
					return ByteUtil.EMPTY_BYTES;
				}
				else
				{
					is = new ByteArrayInputStream(this.bytes);
					is = encoding.decode(is);
				}
			}		

			cachedBytes = StringUtils.readBytes(is, limit <= 0 ? null : new byte[limit]);
		}
		catch (IOException exception)
		{
			return ByteUtil.EMPTY_BYTES;
		}
		finally
		{
			StringUtils.closeQuietly(is);
		}
		
		return cachedBytes;
	}

	@Override
	public String toString()
	{
		byte[] b = this.getBytes(1024);
		String result = StringUtils.asString(b);

		return result;
	}
	
	/**
	 * Reopens the stored data from its start, because mark and reset are not supported; for a
	 * source entity, consumeContent closes its cached stream so getContent opens a fresh one.
	 */
	public void restart()
	{
		try
		{
			InputStream baseStream = null;
			
			// reopen the buffered data and wrap it in a decoding
			// stream again
			
			if (fileBacked)
			{
				if (sourceEntity != null)
				{
					sourceEntity.consumeContent();					
					baseStream = sourceEntity.getContent();
				}
				else if (tempFile != null)
				{
					if (this.stream != null)
					{
						StringUtils.closeQuietly(this.stream);
					}
					baseStream = new CipherInputStream(new FileInputStream(tempFile.file), this.newCipher(false));
				}
			}
			else
			{
				if (bytes != null)
				{
					baseStream = new ByteArrayInputStream(this.bytes);
				}
			}
			
			if (baseStream == null)
			{
				baseStream = new ByteArrayInputStream(ByteUtil.EMPTY_BYTES);
				this.stream = baseStream;
			}
			else if (encoding == ContentEncoding.IDENTITY)
			{
				this.stream = baseStream;
			}
			else
			{
				this.stream = encoding.decode(baseStream);
			}
		}
		catch(IOException exception)
		{
			throw ErrorFactory.fromIoException(exception);
		}
		
	}
	
	/**
	 * Encrypting draws new key material each time, so decrypting is only correct after the temp
	 * file was written with the same iv.
	 */
	private Cipher newCipher(boolean encrypt)
	{
		if (encrypt)
		{
			// first 16 bytes hold the key, the remaining 16 bytes the initial counter
			byte[] material = new byte[32];
			RANDOM.nextBytes(material);

			this.iv = material;
		}
		
		try
		{
			Cipher result = Cipher.getInstance("AES/CTR/NoPadding");			
			result.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
					new SecretKeySpec(this.iv, 0, 16, "AES"),
					new IvParameterSpec(this.iv, 16, 16));
			
			return result;
		}
		catch(Exception exception)
		{
			throw ErrorFactory.createErrorWithContext(null, exception, 9937);
		}
		
	}

	/**
	 * Lets this object be passed as an HttpClient ResponseHandler; the response must be a
	 * CloseableHttpResponse or capture's cast fails.
	 */
	@Override
	public CloseableHttpResponse handleResponse(HttpResponse response) throws ClientProtocolException, IOException
	{
		return this.capture(response);
	}
	
	/**
	 * Implements a reference Counter that deletes a file after all files using
	 * it have also finished working with it.
	 */
	private static class SharedTempFile
	{
		private File file;
		int counter;

		private SharedTempFile(File file)
		{
			this.file = file;
			this.counter = 1;
		}

		/**
		 * The file is deleted only when the count reaches zero; with an original and one copy the
		 * count is 2, so the first delete keeps it.
		 */
		private void delete()
		{
			--counter;

			if (counter <= 0)
			{
				file.delete();
			}
		}
	}		
}
