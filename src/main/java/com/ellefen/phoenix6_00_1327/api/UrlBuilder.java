/*
 * Holds a URL path plus an ordered list of query parameters, and toString renders them back into a
 * URL. It can be built from a string, URI, URL, request or another builder. parseUri splits off
 * the query and URL-decodes values. setParameter keeps names unique, deletes on a null value, and
 * keeps the list null whenever it would be empty. When rendering, each parameter is expanded by
 * its name suffix into one or more pairs and encoded by urlEncode, which uses the unsafeChars
 * table built in the static initializer. equals, hashCode and toURI all work on the rendered
 * string.
 */
package com.ellefen.phoenix6_00_1327.api;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.type.HexCodec;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlBuilder implements Cloneable {
    /**
     * Matches a trailing numeric index such as "[2]", which is stripped from the name when
     * rendering.
     */
    public static final Pattern INDEX_SUFFIX_PATTERN = Pattern.compile("\\[(\\d+)\\]$");
    /**
     * Matches a single trailing non-digit character in brackets such as "[,]"; that character
     * splits the value into repeated parameters.
     */
    public static final Pattern NAMED_SUFFIX_PATTERN = Pattern.compile("\\[(\\D)\\]$");
    private String uri;
    /**
     * Null rather than an empty list when there are no parameters.
     */
    private List<NameValuePair> parameters = null;
    /**
     * By default names are written as given and values are percent-encoded.
     */
    private boolean encodeNames = false;
    private boolean encodeValues = true;
    private static final boolean[] unsafeChars;

    public UrlBuilder(CharSequence path) {
        parseUri(path.toString());
    }
    
    public UrlBuilder(HttpRequestBase base) {
        parseUri(base.getURI().toString());
    }

    /**
     * setParameters copies the list, so a later setParameter on either builder does not affect the
     * other.
     */
    public UrlBuilder(final UrlBuilder urlBuilder) {
        setPath(urlBuilder.uri);
        setParameters(urlBuilder.parameters);
        setEncodeNames(urlBuilder.encodeNames);
        setEncodeValues(urlBuilder.encodeValues);
    }

    public UrlBuilder copy() {
        return new UrlBuilder(this);
    }

    public UrlBuilder(final URI uri) {
        parseUri(uri.toString());
    }

    public UrlBuilder(final URL url) {
        parseUri(url.toString());
    }

    void parseUri(final String uri) {
        final int pos = uri.indexOf('?');
        if (pos == -1) {
            this.uri = uri;
            return;
        }
        this.uri = uri.substring(0, pos);
        // For "a?" the only piece has no '=', so parameters stay null.
        final String[] nameValuePairs = uri.substring(pos + 1).split("&");
        try {
            for (final String nvp : nameValuePairs) {
                // Pieces without '=' (char 61) are dropped. Only the value is URL-decoded, and a
                // repeated name keeps its last value because setParameter replaces it.
                final int index2 = nvp.indexOf(61);
                if (index2 > -1) {
                    final String name = nvp.substring(0, index2);
                    final String value = nvp.substring(index2 + 1);
                    setParameter(name, URLDecoder.decode(value, "UTF-8"));
                }
            }
        }
        catch (UnsupportedEncodingException ex) {}
    }

    public void setPath(final String path) {
        this.uri = path;
    }

    public String getPath() {
        return this.uri;
    }

    public String getParameter(final String name) {
        if (this.parameters == null) {
            return null;
        }
        for (final NameValuePair nvp : this.parameters) {
            if (nvp.getName().equals(name)) {
                return nvp.getValue();
            }
        }
        return null;
    }

    /**
     * Removes the first pair with this name and appends the new one at the end, so updating a
     * value moves it last. A null value only deletes, and the list goes back to null once empty.
     */
    public void setParameter(final String name, final String value) {
        if (this.parameters == null) {
            if (value == null) {
                return;
            }
            this.parameters = new ArrayList<NameValuePair>();
        }
        final Iterator<NameValuePair> i = this.parameters.iterator();
        while (i.hasNext()) {
            if (i.next().getName().equals(name)) {
                i.remove();
                if (value == null) {
                    if (this.parameters.isEmpty()) {
                        this.parameters = null;
                    }
                    return;
                }
                break;
            }
        }
        if (value != null) {
            this.parameters.add(new BasicNameValuePair(name, value));
        }
    }

    public void setIntParameter(final String name, final int value) {
        setParameter(name, Integer.toString(value));
    }

    public NameValuePair findParameter(final String pattern) {
        if (this.parameters == null) {
            return null;
        }
        // The pattern is compiled on every call and must match the whole name; the first match
        // wins.
        final Pattern p = Pattern.compile(pattern);
        for (final NameValuePair nvp : this.parameters) {
            if (p.matcher(nvp.getName()).matches()) {
                return nvp;
            }
        }
        return null;
    }

    /**
     * Null or empty clears all parameters.
     */
    public void setParameters(final List<NameValuePair> params) {
        if (params == null || params.isEmpty()) {
            this.parameters = null;
        }
        else {
            this.parameters = new ArrayList<NameValuePair>(params);
        }
    }

    public void clearParameters() {
        this.parameters = null;
    }

    public void setEncodeNames(final boolean encode) {
        this.encodeNames = encode;
    }

    public void setEncodeValues(final boolean encode) {
        this.encodeValues = encode;
    }

    /**
     * A syntax error in the rendered string is converted by ErrorFactory.fromUriSyntax and thrown.
     */
    public URI toURI() {
        try {
            return new URI(this.toString());
        }
        catch (URISyntaxException u) {
            throw ErrorFactory.fromUriSyntax(u);
        }
    }

    @Override
	public String toString() {
        // Without parameters the path is returned unchanged.
        if (this.parameters == null) {
            return this.uri;
        }
        final StringBuilder sb = new StringBuilder(this.uri);
        // The separator starts as '?' (63) and becomes '&' (38) after the first pair.
        int marker = 63;
        for (final NameValuePair nvp : this.parameters) {
            for (final NameValuePair p : expandPair(nvp)) {
                sb.append((char)marker);
                final String name = p.getName();
                if (this.encodeNames) {
                    sb.append(urlEncode(name));
                }
                else {
                    sb.append(name);
                }
                sb.append('=');
                if (this.encodeValues) {
                    sb.append(urlEncode(p.getValue()));
                }
                else {
                    sb.append(p.getValue());
                }
                marker = 38;
            }
        }
        return sb.toString();
    }

    public static List<NameValuePair> expandPair(final NameValuePair nvp) {
        return expandValues(nvp.getName(), nvp.getValue());
    }

    /**
     * "ids[,]" with "1,2,3" gives ids=1, ids=2 and ids=3. "ids[2]" with "7" gives the single pair
     * ids=7. A name with neither suffix passes through unchanged.
     */
    public static List<NameValuePair> expandValues(String name, final String value) {
        String splitpat = null;
        final Matcher suffix = NAMED_SUFFIX_PATTERN.matcher(name);
        if (suffix.find()) {
            splitpat = suffix.group(1);
            name = suffix.replaceAll("");
        }
        else {
            name = INDEX_SUFFIX_PATTERN.matcher(name).replaceAll("");
        }
        final List<NameValuePair> expanded = splitValues(name, value, splitpat);
        return expanded;
    }

    protected static List<NameValuePair> splitValues(final String name, final String value, final String splitpat) {
        String[] values;
        if (splitpat != null) {
            // The character is used as a regular expression, and String.split drops trailing empty
            // strings: "a,,b," gives a, an empty value, and b.
            values = value.split(splitpat);
        }
        else {
            values = new String[] { value };
        }
        final List<NameValuePair> list = new ArrayList<NameValuePair>(values.length);
        for (int i = 0; i < values.length; ++i) {
            list.add(new BasicNameValuePair(name, values[i]));
        }
        return list;
    }

    /**
     * Swaps a trailing "[n]" for repl, e.g. ("col[3]", "[4]") gives col[4]; repl follows
     * replaceAll rules for '$' and '\'.
     */
    public static String replaceIndexSuffix(final String name, final String repl) {
        return INDEX_SUFFIX_PATTERN.matcher(name).replaceAll(repl);
    }

    private static final String urlEncode(final CharSequence value) {
        final byte[] input = StringUtils.toBytes(value);
        // Each byte yields at most three characters, so this buffer cannot overflow.
        final char[] buffer = new char[input.length * 3];
        int j = 0;
        for (final byte b : input) {
            // Masking turns the signed byte into an index from 0 to 255.
            final int y = b & 0xFF;
            // Space becomes '+' before the table is consulted, even though the table marks it
            // unsafe.
            if (y == 32) {
                buffer[j++] = '+';
            }
            else if (UrlBuilder.unsafeChars[y]) {
                // Unsafe bytes become '%' followed by two HEX_UPPER entries, high nibble first;
                // byte 0x2F uses entries 2 and 15.
                buffer[j++] = '%';
                buffer[j++] = HexCodec.HEX_UPPER[(y & 0xF0) >> 4];
                buffer[j++] = HexCodec.HEX_UPPER[y & 0xF];
            }
            else {
                buffer[j++] = (char)y;
            }
        }
        return new String(buffer, 0, j);
    }

    @Override
	public boolean equals(final Object obj) {
        // Builders are equal exactly when they render to the same string, consistent with
        // hashCode.
        return obj instanceof UrlBuilder && this.toString().equals(obj.toString());
    }

    @Override
	public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
	public Object clone() throws CloneNotSupportedException {
        // Returns a copy made by the copy constructor instead of Object.clone, so it never throws.
        return this.copy();
    }

    static {
        // Marks all 256 byte values unsafe, then frees A-Z and a-z (i and i+32), the digits 0-9,
        // and - _ . ! ~ * ' ( ). Every other byte is percent-encoded.
        Arrays.fill(unsafeChars = new boolean[256], true);
        for (int i = 65; i <= 90; ++i) {
            UrlBuilder.unsafeChars[i] = false;
            UrlBuilder.unsafeChars[i + 32] = false;
        }
        for (int i = 48; i <= 57; ++i) {
            UrlBuilder.unsafeChars[i] = false;
        }
        UrlBuilder.unsafeChars[45] = false;
        UrlBuilder.unsafeChars[95] = false;
        UrlBuilder.unsafeChars[46] = false;
        UrlBuilder.unsafeChars[33] = false;
        UrlBuilder.unsafeChars[126] = false;
        UrlBuilder.unsafeChars[42] = false;
        UrlBuilder.unsafeChars[39] = false;
        UrlBuilder.unsafeChars[40] = false;
        UrlBuilder.unsafeChars[41] = false;
    }
}
