/*
 * Holds a product version as four numeric parts parsed from dotted text, plus edition, channel and
 * product strings that are only stored and returned. setVersion and setParts both reset the parts
 * and clear the cached text. toString rebuilds that text from the parts, dropping trailing zeros.
 * The driver constructor takes the version from the driver and the product from its URL.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

import java.util.Arrays;

public class ProductVersion
{
	private String				edition;
	private String				_version;
	private String				channel;
	private String				product;

	private String				cachedText		= null;

	/**
	 * Always four slots (major, minor, release, build); parts not supplied stay 0.
	 */
	private final int []		parts			= new int[4];

	public ProductVersion()
	{
	}

	public ProductVersion(ZephyrDriver driver)
	{
		edition = null;
		setVersion(driver.getVersion());
		channel = null;
		product = driver.getUrl();
	}

	public void setParts(int [] newParts)
	{
		Arrays.fill(parts, 0);
		// newParts may hold at most four values; a shorter array leaves the remaining slots 0.
		System.arraycopy(newParts, 0, parts, 0, newParts.length);

		cachedText = null;
	}

	public void setEdition(String edition)
	{
		this.edition = edition;
	}

	/**
	 * <p>Splits the version into its numeric parts.</p>
	 * @param text
	 * Format <b>major[.minor[.release[.build]]]</b> with non-negative decimal elements, such as: <code>5.2.708.0</code>, or <code>100</code>.
	 */
	public void setVersion(String text)
	{
		Arrays.fill(parts, 0);
		_version = text;

		for (int index = 0; index < parts.length; index++)
		{
			// Stops at the first missing token, so "5.2" fills only the first two slots; tokens
			// past the fourth are never read.
			String part = StringUtils.nthToken((CharSequence) text, index, '.');
			if (part == null)
				break;

			parts[index] = parseNumber(part);
		}

		cachedText = null;
	}

	public void setChannel(String channel)
	{
		this.channel = channel;
	}

	public void setProduct(String product)
	{
		this.product = product;
	}

	public String getEdition()
	{
		return edition;
	}

	public String getVersion()
	{
		return _version;
	}

	public String getChannel()
	{
		return channel;
	}

	public String getProduct()
	{
		return product;
	}

	public int [] getParts()
	{
		// Returns the internal array rather than a copy, and the cached text is cleared only by
		// setParts and setVersion.
		return parts;
	}

	private static int parseNumber(CharSequence sequence)
	{
		if (sequence == null)
			return 0;

		int out = 0;

		// Any non-digit makes the whole part 0, and an empty part also gives 0: "12a" and "" both
		// give 0, while "708" gives 708.
		for (int x = 0; x < sequence.length(); x++)
		{
			char ch = sequence.charAt(x);

			if (ch >= '0' && ch <= '9')
			{
				out = out * 10 + ch - '0';
			}
			else
				return 0;
		}

		return out;
	}

	/**
	 * Formats the version in <b>major[.minor[.release[.build]]]</b> format, omitting trailing zero parts
	 */
	@Override
	public String toString()
	{
		if (cachedText != null)
			return cachedText;

		if (parts == null)
			return _version;

		int count;

		for (count = 4; count > 0; count--)
			if (parts[count - 1] != 0)
				break;

		StringBuilder sb = new StringBuilder().append(parts[0]);

		for (int i = 1; i < count; i++)
		{
			sb.append('.').append(parts[i]);
		}

		cachedText = sb.toString();
		return cachedText;
	}

}
