package com.ellefen.phoenix6_00_1327.api.metadata;

import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;

/**
 * A MetaPath identifies a field within a set of metadata. The names, types
 * and subscripts that lead to the field are encoded in a compact byte array.
 */
public class MetaPath
        implements Cloneable, Comparable {

    /**
     * Each level is laid out as a name segment, then a type varint. The name segment is a varint
     * byte length followed by the name bytes, or a single zero byte when the name is empty. LIST,
     * MAP and TUPLE types are followed by a subscript varint, SET, POSITION and VARIANT by another
     * type varint, and every other type by the next name. The array must stay unchanged after
     * construction, because the hash is cached and copies share it.
     */
    private final byte[] encoded;
    /**
     * A MAP type counts as two levels; every other type counts as one.
     */
    private short numLevels;
    /**
     * Type code of the last level in the path.
     */
    private short type;

    /**
     * Builds a one-level path. For example, name "ab" with a type below 128 encodes as 0x02, 'a',
     * 'b', then one type byte.
     */
    public MetaPath(String firstElement, int firstType) {
        if(firstElement == null || firstElement.length() == 0) {
            throw new IllegalArgumentException("Cannot have null or empty path element");
        }
        byte[] part1 = concat(null, firstElement);
        encoded = appendVarInt(part1, firstType);
        // The hash must be computed after encoded is assigned, because computeHash reads it.
        _hash = computeHash();
        numLevels = (short)(firstType == SqlType.mapOrdinal ? 2 : 1);
        this.type = (short) firstType;
    }

    public MetaPath(MetaPath head, String pathElement, int pathType) {
        if(pathElement == null || pathElement.length() == 0) {
            throw new IllegalArgumentException("Cannot have null or empty path element");
        }
        byte[] part1 = concat(head.encoded, pathElement);
        encoded = appendVarInt(part1, pathType);
        _hash = computeHash();
        numLevels = (short)(head.numLevels + (pathType == SqlType.mapOrdinal ? 2 : 1));
        this.type = (short) pathType;
    }

    /**
     * A negative idx writes no subscript, so only the type is appended after head.
     */
    public MetaPath(MetaPath head, int idx, int pathType) {
        byte[] part1 = head.encoded;
        if(idx >= 0)
            part1 = appendVarInt(head.encoded, idx);
        encoded = appendVarInt(part1, pathType);
        _hash = computeHash();
        numLevels = (short)(head.numLevels + (pathType == SqlType.mapOrdinal ? 2 : 1));
        this.type = (short) pathType;
    }

    public MetaPath(MetaPath prefix, MetaPath mid, MetaPath suff) {
        // Replaces the leading prefix bytes of suff with mid; suff must start with prefix. For
        // example, prefix 4 bytes, mid 6 and suff 10 give 6 + (10 - 4) = 12 bytes.
        encoded = new byte[suff.encoded.length - prefix.encoded.length + mid.encoded.length];
        System.arraycopy(mid.encoded, 0, encoded, 0, mid.encoded.length);
        System.arraycopy(suff.encoded, prefix.encoded.length, encoded, mid.encoded.length,
                suff.encoded.length - prefix.encoded.length);
        _hash = computeHash();
        // The level count swaps the prefix levels for the mid levels; the type is copied from suff.
        numLevels = (short)(suff.numLevels - prefix.numLevels + mid.numLevels);
        this.type = suff.type;
    }

    private MetaPath(byte[] encoded) {
        this.encoded = encoded;
        this._hash = computeHash();
        // Parsed bytes carry no level count, so the count and the type are derived by walking the
        // encoding.
        computeLevels();
    }
    private MetaPath(MetaPath cloneFrom) {
        // Shares the byte array instead of copying it. The cached hash stays valid only while
        // neither path's bytes change.
        this.encoded = cloneFrom.encoded;
        this._hash = cloneFrom._hash;
        this.numLevels = cloneFrom.numLevels;
        this.type = cloneFrom.type;
    }

    /**
     * (Get a reference to) the bytes representing this MetaPath.
     * @return Guaranteed non-null byte array.
     */
    public byte[] getEncoded() {
        // Returns the internal array itself. Writing to it changes this path and every copy that
        // shares it, and leaves the cached hash stale.
        return encoded;
    }

    /**
     * Uses the same name/type/subscript state machine as parse. With escaped=true it produces the
     * toString form. With escaped=false it produces the short form that fromString reads: the type
     * code (or the ordinal when the code is a digit), and subscripts only when greater than zero.
     */
    private static String format(StringBuilder sb, byte[] path, boolean escaped) {
        int idx = 0;
        final int phaseName = 1; //Use same style as parsing
        final int phaseType = 0;
        final int phaseSubscript = 2;
        int progressPhase = phaseName;
        while(idx < path.length) {
            switch(progressPhase) {
                case phaseName: //Get the first field name at this level
                    String firstName = new String(readSegment(path, idx), StringUtils.CHARSET);
                    idx += segmentLength(path, idx);
                    if(escaped) sb.append('"');
                    if(containsEscapable(firstName, escaped))
                        appendEscaped(sb, firstName, escaped);
                    else
                        sb.append(firstName);
                    if(escaped) sb.append('"');
                    progressPhase = phaseType;
                    break;
                case phaseType:
                    sb.append('/');
                    int typeOrd = readVarInt(path, idx);
                    idx += varIntLength(path, idx);
                    // typeOrd must be a valid SqlType ordinal; otherwise indexing values() throws
                    // ArrayIndexOutOfBoundsException.
                    char tc = SqlType.values()[typeOrd].getTypeCode();
                    if(escaped)
                        sb.append(SqlType.values()[typeOrd]);
                    else if(tc >='0' && tc <= '9')
                        sb.append(typeOrd);
                    else
                        sb.append(tc);
                    if(typeOrd == SqlType.listOrdinal || typeOrd == SqlType.mapOrdinal || typeOrd == SqlType.tupleOrdinal) {
                        progressPhase = phaseSubscript;
                    } else if(typeOrd == SqlType.setOrdinal || typeOrd == SqlType.positionOrdinal || typeOrd == SqlType.variantOrdinal) {
                        /* noop */ // still phaseType
                    } else {
                        progressPhase = phaseName;
                    }
                    break;
                case phaseSubscript:
                default:
                    typeOrd = readVarInt(path, idx);
                    idx += varIntLength(path, idx);
                    if(escaped) sb.append('(');
                    // A zero subscript is left out of the short form. parse reads an empty digit
                    // run as 0, so the round trip still holds.
                    if(escaped || typeOrd>0) sb.append(typeOrd);
                    if(escaped) sb.append(')');
                    progressPhase = phaseType;
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * The flag is passed straight to needsEscape; when it is true, double quotes count as
     * escapable.
     */
    private static boolean containsEscapable(CharSequence in, boolean unescaped) {
        for(int idx = 0, in_len = in.length(); idx < in_len; idx++) {
            final char c = in.charAt(idx);
            if(needsEscape(c, unescaped))
                return true;
        }
        return false;
    }

    private static boolean needsEscape(char c, boolean unescaped) {
        switch(c) {
            // Every character escaped here is written as a backslash, 'u' and four hex digits.
            // That is the only escape form unescape and parse accept.
            case ' ': // protect against trailing or leading spaces
            case '/': // field delimiter is always escaped
            case '{': // keep braces away from subscript
            case '}':
            case '\\':// escape character might have to be escaped
                return true;
            case '"':
                return unescaped; // if escaped was not requested it must be rendered plain
            case '«':
            case '»':   // guillemets are ok to render plain
                return false;
            default:
                // only printing ASCII characters can be rendered unescaped
                if(c <= ' ' || c > (char)'~')
                    return true;
                else return false;
        }
    }

    /**
     * Returns whether any character was escaped, which lets escape() return its input unchanged
     * when none was.
     */
    private static boolean appendEscaped(StringBuilder sb, CharSequence in0, boolean withQuotes) {
        boolean escaped = false;
        for(int idx = 0, in_len = in0.length(); idx < in_len; idx++) {
            final char c = in0.charAt(idx);
            if(needsEscape(c, withQuotes)) {
                appendUnicodeEscape(sb, c);
                escaped = true;
            } else
                sb.append(c);
        }
        return escaped;
    }

    /**
     * Convert a provided string to escaped syntax, according to the rules of {@link #toString()}.
     * However the returned string does not include leading/trailing double-quotes. The input string
     * is returned as-is if no escape characters were required.
     * @param src A CharSequence
     * @return  The escaped string
     */
    public static String escape(CharSequence src) {
        StringBuilder sb = new StringBuilder();
        // The flag is false, so double quotes are left plain, matching a result that carries no
        // surrounding quotes.
        boolean escaped = appendEscaped(sb, src, false);
        return escaped ? sb.toString() : src.toString();
    }

    /**
     * Escape <tt>in0</tt> by appending to <tt>sb</tt> as needed in
     * Unicode/JSON-safe form.
     * @param sb The destination mutable result buffer
     * @param in0 A non-null CharSequence to be escaped
     * @param withQuotes An indicator whether double-quotes within
     *     <tt>in0</tt> should be escaped as well.
     * @return The same <tt>StringBuilder</tt> for convenience if there are
     *     calls to in-place modifiers as argument to another method; does not
     *     have any value otherwise.
     */
    public static StringBuilder escapeInto(StringBuilder sb, CharSequence in0, boolean withQuotes) {
        appendEscaped(sb, in0, withQuotes);
        return sb;
    }

    /**
     * Convert provided {@link CharSequence} to an unescaped <tt>String</tt>.
     * The reverse of {@link #escape(CharSequence)}.
     * @param src The source string
     * @return A Java String with any escaping backslashes removed and the characters restored.
     */
    public static String unescape(CharSequence src) {
        if(src == null) return null;
        if(src.length() == 0) return "";
        StringBuilder sb = new StringBuilder();
        // After a backslash, only 'u' followed by four uppercase hex digits is accepted; anything
        // else throws.
        for(int idx = 0; idx < src.length();) {
            char c = src.charAt(idx++);
            if(c == '\\') {
                // The pre-decrement makes the message report the offset of the character that is
                // not 'u'.
                if(src.charAt(idx++) != 'u')
                    throw new IllegalArgumentException("Character at offset " + --idx + " in MetaPath is not 'u'");
                if(idx+4 > src.length())
                    throw new IllegalArgumentException("Not enough characters at end of string to " +
                            "satisfy Unicode escape sequence");
                // For example, digits 002F give 0*4096 | 0*256 | 2*16 | 15 = 47, which is the
                // character '/'.
                c = (char) (hexDigit(src, idx++)*4096 | hexDigit(src, idx++)*256 |
                           hexDigit(src, idx++)*16  | hexDigit(src, idx++));
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Convert this MetaPath to a string of its field names, leaving out
     * types and subscripts.
     * @param sep A separator character to insert between field names
     * @return A string representation of this MetaPath using separators in place of the structure
     *  characters
     */
    public String toSeparatedString(char sep) {
        // Emits only field names and skips types and subscripts. The separator is added only when
        // the buffer is non-empty, so an empty leading name puts no separator before the next
        // name.
        StringBuilder sb = new StringBuilder();
        int idx = 0;
        final int phaseName = 1; //order matches parsing order, bigger=later
        final int phaseType = 0;
        final int phaseSubscript = 2;
        int progressPhase = phaseName;
        while(idx < encoded.length) {
            switch(progressPhase) {
                case phaseName: //Get the first field name at this level
                    String firstName = new String(readSegment(encoded, idx), StringUtils.CHARSET);
                    idx += segmentLength(encoded, idx);
                    if(sb.length()>0) sb.append(sep);
                    sb.append(firstName);
                    progressPhase = phaseType;
                    break;
                case phaseType:
                    int typeOrd = readVarInt(encoded, idx);
                    idx += varIntLength(encoded, idx);
                    if(typeOrd == SqlType.listOrdinal || typeOrd == SqlType.mapOrdinal
                            || typeOrd == SqlType.tupleOrdinal) {
                        progressPhase = phaseSubscript;
                    } else if(typeOrd == SqlType.setOrdinal || typeOrd == SqlType.positionOrdinal
                            || typeOrd == SqlType.variantOrdinal) {
                        /* noop */ // still phaseType
                    } else {
                        progressPhase = phaseName;
                    }
                    break;
                case phaseSubscript:
                default:
                    // Only the length of the subscript is needed, not its value.
                    idx += varIntLength(encoded, idx);
                    progressPhase = phaseType;
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Convert this MetaPath to a human-readable string. Field names are double-quoted and escaped,
     * each type follows a <tt>'/'</tt> as the name of its {@link SqlType}, and subscripts appear in parentheses.
     * @return A human-displayable representation of the path.
     */
    public String toString() {
        return format(new StringBuilder(), encoded, true);
    }

    /**
     * Write a human-friendly description of the path onto the provided StringBuilder. Might contain spaces.
     * @param sb  The buffer for output. Provide null to make a fresh buffer.
     * @return The contents of the buffer after writing.
     */
    public String describe(StringBuilder sb) {
        // A buffer that is passed in is appended to, not cleared, and its whole contents are
        // returned.
        return format(sb == null ? new StringBuilder() : sb, encoded, true);
    }

    /**
     * Get the most basic information: how many elements in this path.
     * @return A count of the levels in this path.
     */
    public int getNumLevels() {
        return numLevels;
    }

    public int getType(){ return type; }

    private final int _hash;
    /**
     * Returns true if and only if the supplied object is a MetaPath with the same encoding.
     * @param o The object to compare
     * @return true if the Object is a MetaPath and that MetaPath describes the same field location.
     */
    @Override
    public boolean equals(Object o) {
        // Equality is byte equality of the encodings, which matches the byte-based hash.
        if (!(o instanceof MetaPath)) {
            return false;
        }

        MetaPath other = (MetaPath) o;
        byte[] B = other.encoded;
        if(encoded.length != B.length) return false;

        int terminus = encoded.length;
        for(int i=0; i<terminus; i++) {
            if(encoded[i] != B[i]) return false;
        }
        return true;
    }

    /**
     * Evaluates equality when one (or both) of the elements may be null by
     * returning true if they are the same object, or if the first element
     * returns true for equality to the second. Don't use this if you can
     * guarantee that the first element is non-null since you can just use
     * its equals method.
     * @param a  Path 1
     * @param b  Path 2
     * @return  true If the paths are the same, or the first path equals() the second,
     *  false in all other cases
     */
    public static boolean equalPaths(MetaPath a, MetaPath b) {
        // Two nulls give true; a null first argument with a non-null second gives false.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Names are length-prefixed and varints are prefix-free, so a matching byte prefix always ends
     * on an element boundary of this path.
     */
    public boolean hasPrefix(MetaPath prefix) {
        if(prefix == null) throw new IllegalArgumentException("Table path of null matches every field");
        byte[] B = prefix.encoded;
        if(B.length > encoded.length) return false;
        for(int i=0; i<B.length; i++) {
            if(B[i] != encoded[i]) return false;
        }
        return true;
    }

    /**
     * Bytes compare as signed values, so bytes from 0x80 up, such as varint continuation bytes,
     * sort before 0x00 to 0x7F. When one array is a prefix of the other, the shorter one sorts
     * first.
     */
    public int compareEncoded(MetaPath o) {
        byte[] A = this.encoded;
        byte[] B = o.encoded;
        int compLimit = Math.min(A.length, B.length);
        for(int i = 0; i < compLimit; i++) {
            int result = A[i] - B[i];
            if(result != 0) return result;
        }
        return A.length - B.length;
    }

    /**
     * A polynomial hash over unsigned byte values, computed once at construction.
     */
    private int computeHash() {
        int _hash = 0;
        for(int i = 0, terminus = encoded.length; i < terminus; i++) {
            _hash = 31 * _hash + (encoded[i] & 0xFF);
        }
        return _hash;
    }

    public int hashCode() {
        return _hash;
    }

    public MetaPath copy() {
        return new MetaPath(this);
    }

    /**
     * The first level is looked up by name on mob, and a one-level path returns that element
     * directly.
     */
    public DbElement resolve(MetaObject mob, boolean reqExactType) {
        int idx = 0;
        String rootName = new String(readSegment(encoded, idx), StringUtils.CHARSET);
        idx += segmentLength(encoded, idx);
        int typeOrd = readVarInt(encoded, idx);
        idx += varIntLength(encoded, idx);
        DbElement parent = mob.getChildByName(rootName);
        if(idx == encoded.length)
            return parent;
        else
            return resolveFrom(parent, typeOrd, idx, reqExactType);
    }

    /**
     * Each iteration starts with idx just after a type varint and consumes one level. If the
     * metadata does not match the path, the cast to ComplexField throws ClassCastException.
     */
    private DbElement resolveFrom(DbElement e, int typeOrd, int idx, boolean reqExactType) {
        while(idx < encoded.length) {
            // Strategy: each level of resolution accepts enough information
            // to look up a field and get the type of the next level.
            if(typeOrd == SqlType.setOrdinal) {
                e = ((ComplexField) e).getChildAt(0);
                typeOrd = readVarInt(encoded, idx);
            } else if(typeOrd == SqlType.listOrdinal) {
                idx += varIntLength(encoded, idx); // ignore subscript
                e = ((ComplexField) e).getChildAt(0);
                typeOrd = readVarInt(encoded, idx);
            } else if(typeOrd == SqlType.mapOrdinal || typeOrd == SqlType.tupleOrdinal) {
                int pos = readVarInt(encoded, idx);
                // Map or tuple, number part is sole discriminator
                idx += varIntLength(encoded, idx);
                e = ((ComplexField) e).getChildAt(pos);
                typeOrd = readVarInt(encoded, idx);
            } else if(typeOrd == SqlType.udtOrdinal) {
                String childName = new String(readSegment(encoded, idx), StringUtils.CHARSET);
                idx += segmentLength(encoded, idx);
                e = ((ComplexField) e).findChildByName(childName);
                typeOrd = readVarInt(encoded, idx);
            } else if(typeOrd == SqlType.variantOrdinal) {
                typeOrd = readVarInt(encoded, idx);
                final ComplexKind enumVal = typeOrd > SqlType.mapOrdinalAlias ? null : ComplexKind.fromTypeCode(typeOrd);
                // If no child matches the variant label, e stays on the variant field itself.
                for(DbElement child : ((ComplexField) e).getChildren()) {
                    if(typeOrd == SqlType.simpleOrdinal) {
                        if(!child.isComposite()) {
                            e = child;
                            break;
                        }
                    } else {
                        if(child.isComposite() && ((ComplexField) child).kind == enumVal) {
                            e = child;
                            break;
                        }
                    }
                    // otherwise continue to next child
                }
            } else {
                // Types with no case above cannot be resolved further, so a path that continues
                // past one of them throws.
                throw new IllegalArgumentException("Path at offset " + idx + " is inconsistent for " +
                    e.getOwner() + '.' + toString());
            }
            // Every branch leaves idx on the type varint it just read; skipping that varint moves
            // on to the next level.
            idx += varIntLength(encoded, idx);
        }
        return e;
    }

    /**
     * Test whether a particular type code belongs to this path.
     * @param typeOrd A type code.
     * @return true if this type exists within it.
     */
    public boolean containsType(int typeOrd) {
        // Only type positions are compared, with names and subscripts skipped, so a subscript
        // equal to typeOrd does not count as a match.
        int idx = 0;
        final int phaseName = 1; //order matches parsing order, bigger=later
        final int phaseType = 0;
        final int phaseSubscript = 2;
        int progressPhase = phaseName;
        while(idx < encoded.length) {
            switch(progressPhase) {
                case phaseName: //Skip the field name at this level
                    idx += segmentLength(encoded, idx);
                    progressPhase = phaseType;
                    break;
                case phaseType:
                    int typeInPath = readVarInt(encoded, idx);
                    if(typeInPath == typeOrd) return true;
                    idx += varIntLength(encoded, idx);
                    if(typeInPath == SqlType.listOrdinal || typeInPath == SqlType.mapOrdinal
                            || typeInPath == SqlType.tupleOrdinal) {
                        progressPhase = phaseSubscript;
                    } else if(typeInPath == SqlType.setOrdinal || typeInPath == SqlType.positionOrdinal
                            || typeInPath == SqlType.variantOrdinal) {
                        /* noop */// phaseType must repeat
                    } else {
                        progressPhase = phaseName;
                    }
                    break;
                case phaseSubscript:
                default:
                    idx += varIntLength(encoded, idx);
                    progressPhase = phaseType;
                    break;
            }
        }
        return false;
    }

    // Unescape Unicode characters
    private static int hexDigit(CharSequence formatted, int idx) {
        final char c = formatted.charAt(idx);
        if(c >= '0' && c <= '9')
            return c - '0';
        else if(c >= 'A' && c <= 'F')
            return c - 'A' + 10;
        else
            throw new IllegalArgumentException("Character at " + idx + " is not a hex character but is " +
                    (int) c);
    }

    private static void appendUnicodeEscape(StringBuilder sb, char c) {
        sb.append("\\u");
        // Writes four 4-bit groups from the top, using shifts 12, 8, 4 and 0. For example, '/'
        // (0x2F) gives the digits 002F.
        int shift = 16;
        while(shift>0) {
            shift -= 4;
            sb.append("0123456789ABCDEF".charAt((c>>shift & 0xF)));
        }
    }

    /**
     * Re-derives numLevels and type from the bytes using the same rule as the public constructors:
     * MAP adds 2, every other type adds 1.
     */
    private void computeLevels() {
        numLevels = 0;
        int idx = 0;
        final int phaseName = 1;
        final int phaseType = 0;
        final int phaseSubscript = 2;
        int progressPhase = phaseName;
        while(idx < encoded.length) {
            switch(progressPhase) {
                case phaseName: //Get the first field name at this level
                    idx += segmentLength(encoded, idx);
                    progressPhase = phaseType;
                    break;
                case phaseType:
                    // This ends up holding the last type read, which is the type of the path.
                    type = (short) readVarInt(encoded, idx);
                    idx += varIntLength(encoded, idx);
                    if(type == SqlType.setOrdinal || type == SqlType.positionOrdinal || type == SqlType.variantOrdinal) {
                        // stays at phaseType
                        numLevels += 1;
                    } else if(type == SqlType.listOrdinal || type == SqlType.tupleOrdinal) {
                        progressPhase = phaseSubscript; // ignore subscript
                        numLevels += 1;
                    } else if(type == SqlType.mapOrdinal) {
                        progressPhase = phaseSubscript; // number is key
                        numLevels += 2; // adds a level implicitly
                    } else {
                        progressPhase = phaseName;
                        numLevels += 1;
                    }
                    break;
                case phaseSubscript:
                default:
                    idx += varIntLength(encoded, idx);
                    progressPhase = phaseType;
                    break;
            }
        }
    }

    /**
     * The short form that fromString accepts: unquoted names, type codes instead of type names,
     * and zero subscripts left out.
     */
    public String toUnescapedString() {
        return format(new StringBuilder(), encoded, false);
    }

    /**
     * Parse the specified string into a MetaPath. A field name is followed by a forward slash <tt>/</tt>
     * and a type, given either as its ordinal in digits or as one of the letters
     * <tt>*</tt>, <tt>U</tt>, <tt>T</tt>, <tt>L</tt>, <tt>M</tt>, <tt>S</tt>, <tt>P</tt> and <tt>V</tt>.
     * LIST, MAP and TUPLE types are followed by a numeric subscript; SET, POSITION and VARIANT types are
     * followed by another type, and all other types by the next field name.
     * Characters within names can be written as a backslash, the letter <tt>u</tt> and four uppercase hex digits.
     * @param src The string used to parse
     * @return A new MetaPath which has an implementation based on <tt>src</tt>.
     * @throws IllegalArgumentException if the input is incorrectly formatted.
     */
    public static MetaPath fromString(CharSequence src)
            throws IllegalArgumentException {
        // A null input gives null instead of an exception. An empty input throws, because no type
        // was ever read.
        if(src == null) return null;
        byte[] encoded = parse(src);
        return new MetaPath(encoded);
    }

    // Parse an "unescaped" string which uses '/' delimiters into an encoded byte array.
    private static byte[] parse(CharSequence src) {
        byte[] ret = null;
        int idx = 0;
        final int phaseName = 1; // the "name" phase obtains the name of the next field at this opening
        final int phaseType = 0; // completing a name (leaves at type), a type corresponds to that name
        final int phaseSubscript = 2; // the subscript number after (phaseType corresponding to) a list
        int progressPhase = phaseName; // a path starts with a name
        // True while the path so far ends in a name or a subscript, neither of which may end a
        // path. After SET, POSITION or VARIANT the path may end.
        boolean expectType = true;
        StringBuilder fullName = new StringBuilder(src.length());
        while(idx < src.length()) {
            switch(progressPhase) {
                case phaseName: //Get the first field name at this level
                    fullName.setLength(0);
                    while(idx < src.length()) {
                        char c = src.charAt(idx);
                        // A name runs up to the next '/'. An escaped slash is written as hex
                        // digits, so it never ends the name.
                        if(c == '/')
                            break;
                        else {
                            idx++;
                            if(c == '\\') {
                                if(src.charAt(idx++) != 'u') {
                                    throw new IllegalArgumentException("Character at offset " + idx + " in "
                                            + "MetaPath is not 'u'");
                                }
                                if(idx+4 > src.length())
                                    throw new IllegalArgumentException("Not enough characters at end of string to " +
                                            "satisfy Unicode escape sequence");
                                c = (char) (hexDigit(src, idx++)*4096 | hexDigit(src, idx++)*256 |
                                        hexDigit(src, idx++)*16  | hexDigit(src, idx++));
                            }
                            fullName.append(c);
                        }
                    }
                    // An empty name, as in a leading '/', is stored as a single zero byte.
                    ret = concat(ret, fullName);
                    progressPhase = phaseType;
                    expectType = true;
                    break;
                case phaseType:
                    // Every type must be introduced by '/', including one that follows a subscript
                    // or a SET, POSITION or VARIANT type.
                    if(src.charAt(idx) != '/')
                        throw new IllegalArgumentException("Character at offset " + idx + " in MetaPath is " +
                                "not slash; MetaPath serialization is malformed");
                    idx++;
                    /* intermediate variable for explicit ordinal */
                    int typeOrdinal = 0;
                    // This stays true until a digit is read. Only while it is true is a single
                    // letter taken as a type code.
                    boolean anyDigits = true;
                    while(idx < src.length()) {
                        char tc = src.charAt(idx);
                        if(tc >= '0' && tc <= '9') {
                            typeOrdinal *= 10;
                            typeOrdinal += tc - '0';
                            anyDigits = false;
                            idx++;
                        } else {
                            if(anyDigits) {
                                switch(tc) {
                                    case '*': typeOrdinal = SqlType.simpleOrdinal; break; // for anything but a nested field
                                    case 'U': typeOrdinal = SqlType.udtOrdinal; break;
                                    case 'T': typeOrdinal = SqlType.tupleOrdinal; break;
                                    case 'L': typeOrdinal = SqlType.listOrdinal; break;
                                    case 'M': typeOrdinal = SqlType.mapOrdinal; break;
                                    case 'S': typeOrdinal = SqlType.setOrdinal; break;
                                    case 'P': typeOrdinal = SqlType.positionOrdinal; break;
                                    case 'V': typeOrdinal = SqlType.variantOrdinal; break;
                                }
                                idx++;
                            } // else it's an explicit ordinal and the character is left for the next phase
                            break;
                        }
                    }

                    ret = appendVarInt(ret, typeOrdinal);
                    progressPhase = typeOrdinal == SqlType.listOrdinal || typeOrdinal == SqlType.mapOrdinal
                        || typeOrdinal == SqlType.tupleOrdinal ? phaseSubscript : // number is element ordinal or key
                    typeOrdinal == SqlType.setOrdinal || typeOrdinal == SqlType.positionOrdinal ||
                            typeOrdinal == SqlType.variantOrdinal ? phaseType : // don't read another field name; keep the variant label
                    phaseName; // everything else is followed by the next field name
                    expectType = false;
                    break;
                case phaseSubscript:
                default:
                    // An empty digit run stores subscript 0, which is how zero subscripts left out
                    // of the short form come back.
                    typeOrdinal = 0;
                    while(idx < src.length()) {
                        char tc = src.charAt(idx);
                        if(tc >= '0' && tc <= '9') {
                            typeOrdinal *= 10;
                            typeOrdinal += tc - '0';
                            idx++;
                        } else {
                            break;
                        }
                    }
                    ret = appendVarInt(ret, typeOrdinal);
                    progressPhase = phaseType;
                    expectType = true;
                    break;
            }
        }
        if(expectType)
            throw new IllegalArgumentException("Path must end with a type");
        return ret;
    }

    /**
     * Big-endian base 128: each byte holds 7 bits, and every byte except the last has the high bit
     * set. For example, 300 becomes 0x82 0x2C, which is 2 with the flag and then 44. Negative
     * values throw.
     */
    private static byte[] appendVarInt(byte[] n, int idx) {
        byte[] ret;
        if(idx < 0) { throw new IllegalArgumentException("Cannot store negative integer " +
                idx + " as variable-length"); }
        else if(idx < 128) {
            ret = concat(n, new byte[] { (byte) idx });
        } else if(idx < 16384) {
            ret = concat(n, (byte) ((idx >> 7 & 0x7F) | 0x80),
                    (byte) (idx & 0x7F));
        } else if(idx < 2097152) {
            ret = concat(n, (byte) ((idx >> 14 & 0x7F) | 0x80),
                    (byte) ((idx >> 7 & 0x7F) | 0x80),
                    (byte) (idx & 0x7F));
        } else if(idx < 268435456) {
            ret = concat(n, (byte) ((idx >> 21 & 0x7F) | 0x80),
                    (byte) ((idx >> 14 & 0x7F) | 0x80),
                    (byte) ((idx >> 7 & 0x7F) | 0x80),
                    (byte) (idx & 0x7F));
        } else {
            // Values from 2^28 up take five bytes; the top byte holds the remaining high bits of
            // the int.
            ret = concat(n, (byte) ((idx >> 28 & 0x7F) | 0x80),
                    (byte) ((idx >> 21 & 0x7F) | 0x80),
                    (byte) ((idx >> 14 & 0x7F) | 0x80),
                    (byte) ((idx >> 7 & 0x7F) | 0x80),
                    (byte) (idx & 0x7F));
        }
        return ret;
    }

    public static int readVarInt(byte[] a, int idx) {
        // Reads until it reaches a byte without the high bit. A truncated varint runs off the end
        // of the array and throws ArrayIndexOutOfBoundsException.
        int n = a[idx] & 0x7F;
        while((a[idx] & 0x80) > 0) {
            n = (n << 7) | (a[++idx] & 0x7F);
        }
        return n;
    }

    /**
     * Return the length of the varint that starts at <i>idx</i>.
     * @param a  A non-null byte array
     * @param idx  The byte offset in <i>a</i> of the varint
     * @return  The length of the varint, including its indicators
     */
    public static int varIntLength(byte[] a, int idx) {
        int len = 1;
        while((a[idx] & 0x80) > 0) {
            idx++;
            len++;
        }
        return len;
    }

    /**
     * Take the encoding of the name, prefixed by its length, and concatenate it to <i>A</i>,
     * returning a new byte array.
     * @param A One byte array. Can be null.
     * @param name  The name to append.
     * @return The concatenated byte array.
     */
    private static byte[] concat(byte[] A, CharSequence name) {
        // The zero byte written for an empty name is the same as a zero length prefix, which
        // readSegment and segmentLength handle as a special case.
        if(name.length() == 0) {
            return appendVarInt(A, 0);
        } else {
            byte[] encodedName = StringUtils.toBytes(name);
            // The prefix is the encoded byte length, not the character count.
            byte[] newName = appendVarInt(A, encodedName.length);
            return concat(newName, encodedName);
        }
    }

    /**
     * Returns the raw name bytes; callers decode them with StringUtils.CHARSET.
     */
    public static byte[] readSegment(byte[] a, int idx) {
        if(a[idx] == 0) return new byte[0];
        int len = readVarInt(a, idx);
        byte[] segm = new byte[len];
        System.arraycopy(a, idx + varIntLength(a, idx), segm, 0, len);
        return segm;
    }

    /**
     * Get the total length of name, including length encoding and all element bytes.
     * @param a  A byte array
     * @param idx  The index of the name segment
     * @return The length of the segment including its varint length, minimum 1.
     */
    public static int segmentLength(byte[] a, int idx) {
        if(a[idx] == 0) return 1; // an empty name is a single zero byte
        // For example, a 3-byte name gives 1 + 3 = 4.
        return varIntLength(a, idx) + readVarInt(a, idx);
    }

    /**
     * Always returns a new array, except when suffix is empty; then a itself is returned, possibly
     * null.
     */
    private static byte[] concat(byte[] a, byte ... suffix) {
        if(suffix.length == 0) {
            return a;
        } else if(a == null) {
            byte[] ret = new byte[suffix.length];
            System.arraycopy(suffix, 0, ret, 0, suffix.length);
            return ret;
        } else {
            byte[] ret = new byte[a.length + suffix.length];
            System.arraycopy(a, 0, ret, 0, a.length);
            System.arraycopy(suffix, 0, ret, a.length, suffix.length);
            return ret;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shares the byte array, as copy() does, and never throws CloneNotSupportedException.
        return copy();
    }

    /**
     * Comparison for sorters and such. Compares the encoded byte sequences element by element.
     * @param obj A MetaPath.
     * @return  A basic byte comparison.
     */
    @Override
    public int compareTo(Object obj) {
        // An argument that is not a MetaPath throws ClassCastException.
        return compareEncoded((MetaPath) obj);
    }
}
