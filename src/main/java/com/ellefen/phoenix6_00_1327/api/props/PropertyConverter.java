/*
 * Converts raw property values, such as text, boxed numbers, char arrays, JSON nodes and URLs,
 * into the typed value a property kind needs. Each enum constant implements convert, and the
 * PropertyRegistry passed in supplies the per-key ranges and enum names that the checks use. Most
 * rejected values raise errors built by ErrorFactory that carry the value and key. Shared static
 * helpers trim whitespace and one pair of outer braces from text and parse integers with an
 * optional hex prefix and k/M/G suffix. SECRET returns what the ValueEncryptor makes of the
 * trimmed characters rather than the plain text.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.SwaggerLoader;
import com.ellefen.phoenix6_00_1327.api.type.TypeUtil;
import com.ellefen.util6_00_000341.TextUtil;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts a value to the target data type.
 */
public enum PropertyConverter {

    /**
     * Text is tested with TextUtil first, then the Integers 1 and 0; anything else, such as the
     * Integer 2 or unrecognised text, reaches the Boolean cast below.
     */
    BOOLEAN {
        @Override
        Object convert(PropertyRegistry props, String key, Object value, ValueEncryptor enc) {
            if( value instanceof CharSequence){
                if( TextUtil.isTrue( (CharSequence) value) )
                    return( true);
                if( TextUtil.isFalse( (CharSequence) value) )
                    return( false);
            }
            if( value instanceof Integer ) {
                if( ((Integer) value).intValue() ==  1)
                    return( true);
                if( ((Integer) value).intValue() ==  0)
                    return( false);
            }
            // throws a ClassCastException if the value does not wrap a boolean
            if(value!=null)
                return ((Boolean)value).booleanValue();
            else
                throw ErrorFactory.createErrorWithContextArgs(null, null, 9562, new Object[]{value, key});
        }
    },

    CHARACTER {
        @Override
        Object convert(PropertyRegistry t, String key, Object value, ValueEncryptor enc) {
            Character ch = null;
            if(value instanceof String)
                ch=TypeUtil.toCharacter((String)value);
            else if(value instanceof Character)
                ch=((Character)value);
            if ((ch==null)||(ch.charValue()==65535))
                throw ErrorFactory.createErrorWithContextArgs(null, null, 9551, new Object[]{value, key});
            return(ch);
        }
    },

    DOUBLE {
        @Override
        Object convert(PropertyRegistry t, String key, Object value, ValueEncryptor enc) {
            // Kept so the error below carries the parse failure as its cause; types not tested
            // here, such as Long, reach the throw with it still null.
            NumberFormatException nfe = null;
            try {
                if(value instanceof Integer)
                    return( ((Integer) value).doubleValue());
                if(value instanceof Float)
                    return( ((Float) value).doubleValue());
                if(value instanceof Double)
                    return( ((Double) value).doubleValue());
                if(value instanceof CharSequence)
                    return(  Double.parseDouble( value.toString() ));
            } catch (NumberFormatException e) {
                nfe = e;
            }
            throw ErrorFactory.createErrorWithContextArgs(null, nfe, 9551, new Object[]{value, key});
        }
    },

    /**
     * Converts enum values represented as shorts or by the enum constant name.
     */
    ENUM {
        @Override
        Object convert(PropertyRegistry props, String key, Object value, ValueEncryptor enc) {
            // A Short is taken as the index directly. Any other value is matched by its toString,
            // ignoring case, against the registry's names, and the position is returned as a
            // short; with names {"NONE","BASIC"}, "basic" gives 1. Null entries are skipped.
            if(value instanceof Short)
                return(((Short)value).shortValue());
            else {
                String[] uppercaseNames = props.getEnumNames(key);
                for(short i=0; i<uppercaseNames.length; i++) {
                    if((uppercaseNames[i]!=null)&&(uppercaseNames[i].toString().equalsIgnoreCase(value.toString())))
                        return(i);
                }
            }
            throw ErrorFactory.createErrorWithContextArgs(null, null, 9551, new Object[]{value, key});
        }
    },

    INTEGER {
        @Override
        Object convert(PropertyRegistry props, String key, Object value, ValueEncryptor enc) {
            // range[0] and range[1] are the inclusive lower and upper bounds checked below.
            long[] range = props.getRange(key);
            NumberFormatException nfe = null;
            try {
                Integer intVal = null;
                if(value instanceof Integer)
                    intVal=((Integer)value);
                else if(value instanceof CharSequence){
                    long dv = parseLongWithUnits( (CharSequence) value);
                    // A parsed value outside int range fails this test, e.g. "4G" is 4294967296,
                    // whose int cast is 0, so intVal stays null and the range error is raised.
                    if( dv == (int) dv)
                        intVal = Integer.valueOf( (int) dv);
                }
                if( (null != intVal ) &&
                        (intVal.intValue() >= range[0]) &&
                        (intVal.intValue() <= range[1]) )
                    return( intVal);
            } catch (NumberFormatException e) {
                nfe = e;
            }
            throw ErrorFactory.createErrorWithContextArgs(null, nfe, 9560,
                    new Object[]{value, key, Long.valueOf(range[0]), Long.valueOf(range[1])});
        }
    },

    JSON {
        @Override
        Object convert(PropertyRegistry props, String key, Object value, ValueEncryptor enc) {
            // An entry that is already wrapped passes through, and a bare JsonNode is wrapped with
            // a null route.
            if( value instanceof UriNodeEntry )
                return( value);
            if( value instanceof JsonNode )
                return( new UriNodeEntry( (String)null, (JsonNode) value));
            if( value instanceof CharSequence ) {
                JsonNode node;
                String valStr = null;
                String route = value.toString();
                if( route.length() == 0)
                    return( null);

                String delim = "\uffff";
                int iStart = route.indexOf( delim );
                if( iStart > -1) {
                    valStr = route.substring( 0, iStart );
                    route = route.substring( iStart + 1 );
                }
                // A route starting with '{' or '[' is read as literal JSON. Anything else goes to
                // MetadataParser, and then the route itself, not the text before the delimiter, is
                // passed to UriNodeEntry.
                if( (route.charAt(0) == '{') || (route.charAt( 0 ) == '[')) {
                    try {
                        node = StringUtils.objectMapper.readValue( route, JsonNode.class );
                        return( new UriNodeEntry( valStr, node));
                    } catch (Exception ex) {
                        throw ErrorFactory.createErrorWithContextArgs(null, ex, 9503, new Object[]{key});
                    }
                }else {
                    try {
                        SwaggerLoader swag = new SwaggerLoader();
                        node = swag.loadSwagger( null, route );
                        return( new UriNodeEntry( route, node));
                    } catch (Exception ex) {
                        throw ErrorFactory.createErrorWithContextArgs(null, ex, 9503, new Object[]{key});
                    }
                }
            }
            // Values that are neither text nor JSON nodes, such as an Integer, end here.
            throw ErrorFactory.createErrorWithArgs( 9503, new Object[]{key});        }
    },

    LONG {
        @Override
        Object convert(PropertyRegistry props, String key, Object value, ValueEncryptor enc) {
            // Accepts a Long, a widened Integer, or text through parseLongWithUnits; "0x10k"
            // parses as 16 * 1024 = 16384 before the inclusive range check.
            long[] range = props.getRange(key);
            NumberFormatException nfe = null;
            try {
                Long longVal = null;
                if(value instanceof Long)
                    longVal=((Long)value);
                else if(value instanceof Integer)
                    longVal =((Integer)value).longValue();
                else if(value instanceof CharSequence){
                    long dv = parseLongWithUnits( (CharSequence) value);
                    longVal = Long.valueOf(dv);
                }
                if( (null != longVal ) && (longVal >= range[0]) && (longVal <= range[1]) )
                    return( longVal);
            } catch (NumberFormatException e) {
                nfe = e;
            }
            throw ErrorFactory.createErrorWithContextArgs(null, nfe, 9563,
                    new Object[]{value, key, Long.valueOf(range[0]), Long.valueOf(range[1])});
        }
    },

    MAP {
        @Override
        Object convert(PropertyRegistry t, String key, Object value, ValueEncryptor enc) {
            // Non-String values fail this cast. Outer parentheses are stripped only when the text
            // is at least four characters long. "(a=1;b=2)" yields {a=1, b=2}: '=' closes a key,
            // ';' stores the pair and clears the key.
            String val = (String) value;
            Map<String,String> m = new HashMap<>();

            StringBuilder sb = new StringBuilder();
            int iFirst = 0;
            int iLast = val.length()-1;
            if(iLast>2 && val.charAt(0)=='(' && val.charAt(iLast)==')'){
                iFirst++;
                iLast--;
            }
            String s = "";
            loop: for(int i=iFirst; i<=iLast; i++) {
                char ch = val.charAt(i);
                switch(ch){
                    case '=':
                        s = sb.toString();
                        sb.setLength(0);
                        break;
                    case ';':
                        m.put(s, sb.toString());
                        s = null;
                        sb.setLength(0);
                        break;
                    case '\\':
                        // A backslash before one of these characters emits that character, with b,
                        // f, n, r and t turned into control characters, so '=', ';' and
                        // parentheses can appear inside keys and values.
                        if( (i+1<=iLast) && ("'\"bfnrt;=()\\".indexOf(val.charAt(i+1))>-1) ) {
                            ch = val.charAt(++i);
                            switch(ch){
                                case 'b': ch = '\b'; break;
                                case 'f': ch = '\f'; break;
                                case 'n': ch = '\n'; break;
                                case 'r': ch = '\r'; break;
                                case 't': ch = '\t'; break;
                            }
                            sb.append(ch);
                            continue loop;
                        }else {
                            String more = val.substring(i+1);
                            if( more.matches("^u[0-9a-fA-F]{4}.*") ){
                                char hexChar = (char) Integer.parseInt( more.substring(1, 5), 16);
                                sb.append(hexChar);
                                // Steps over the 'u' and the first three hex digits; the loop
                                // increment then passes the fourth.
                                i+=5;
                                continue loop;
                            }
                            throw ErrorFactory.createErrorWithContextArgs(null, null, 9503, new Object[]{key});
                        }
                    default:
                        sb.append(ch);
                        break;
                }
            }
            // After a ';' the key is null, so trailing text without its own '=' is dropped:
            // "a=1;b" gives only {a=1}.
            if(s!=null)
                m.put(s, sb.toString());
            return(m);
        }
    },

    SECRET {
        @Override
        Object convert(PropertyRegistry props, String key, Object value, ValueEncryptor enc) {
            // A char[] is only brace-trimmed, while other values go through toCharArray, which
            // also trims whitespace; the encryptor's result is what is stored.
            if(value instanceof char[])
                return(enc.encrypt( trimBraces((char[])value)));
            else if(value instanceof CharSequence)
                return(enc.encrypt( toCharArray((CharSequence)value)));
            else
                return(enc.encrypt( toCharArray(value.toString())));
        }
    },

    STRING {
        @Override
        Object convert(PropertyRegistry props, String key, Object value, ValueEncryptor enc) {
            final String str;
            long[] range = props.getRange(key);
            if(value instanceof char[])
                str =new String(trimBraces((char[]) value));
            else if(value instanceof CharSequence)
                str =new String(toCharArray( (CharSequence)value ));
            else
                str =new String(toCharArray( value.toString()));
            // The check uses the trimmed length, so "  {abc} " counts as 3 against the inclusive
            // bounds.
            if( (str.length() >= range[0]) && (str.length() <= range[1]) )
                return( str);
            throw ErrorFactory.createErrorWithContextArgs(null, null, 9559,
                    new Object[]{key, Long.valueOf(range[0]), Long.valueOf(range[1])});
        }
    },

    URI {
        @Override
        Object convert(PropertyRegistry props, String key, Object value, ValueEncryptor enc) {
            String path = null;
            if(value instanceof URI)
                return( value );
            try {
                if(value instanceof URL) {
                    return( ((URL)value).toURI() );
                } else {
                    path = value.toString();
                    // For "res:" the rest has backslashes turned to slashes and '/' trimmed by
                    // StringUtils.trim; a resource RestSession can find becomes a "res" URI with a
                    // leading slash.
                    if( path.startsWith("res:") ) {
                        path = StringUtils.trim(path.substring(4).replace('\\', '/'), '/');
                        if (RestSession.findResourceURL(enc.getContext(), null, path)!=null)
                            return(new URI("res", null, '/'+path ,null));
                    } else {
                        // After "file:" is removed, an existing local file is returned as a file
                        // URI. A missing path with slashes before a drive letter, like "/C:/x", is
                        // retried after StringUtils.removeChars.
                        if( path.startsWith("file:") )
                            path = path.substring(5);
                        File testFile = new File( path );
                        if( !testFile.exists() ){
                            if( path.matches("^[/\\\\]+[A-Za-z]:[/\\\\].*") ){
                                path = StringUtils.removeChars((CharSequence) path, (CharSequence) "/\\");
                                testFile = new File( path );
                            }
                        }
                        if( testFile.exists() )
                            return( testFile.toURI() );
                    }
                    // Reached by text naming no found resource or existing file; it is parsed as a
                    // URI from the original value, and a syntax error becomes error 9551.
                    return( new URI( value.toString() ));
                }
            } catch (URISyntaxException e2) {
                throw ErrorFactory.createErrorWithContextArgs(null, e2, 9551, new Object[]{value, key});
            }
        }
    };

    /**
     * Returns the same array when nothing is trimmed and a copy otherwise. Only one brace pair
     * goes: " {ab} " gives "ab", "{{a}}" gives "{a}", "{}" gives an empty array, and a lone "{"
     * stays.
     */
    static char[] trimBraces(char[] arr) {
        int i=0;
        int l=arr.length;
        if(l==0)
            return(arr);
        while((i<l) && Character.isWhitespace(arr[i]))
            i++;
        while((i<l) && Character.isWhitespace(arr[l-1]))
            l--;
        if( l-i>1){
            if(arr[i]=='{'&& arr[l-1]=='}'){
                i+=1;
                l-=1;
            }
        }
        if((i==0)&&(l==arr.length))
            return(arr);
        char[] result = new char[l-i];
        System.arraycopy(arr, i, result, 0, result.length);
        return(result);
    }

    /**
     * Same trimming as trimBraces, but it always builds a new array from the sequence.
     */
    static char[] toCharArray(CharSequence str) {
        int i=0;
        int l=str.length();
        while((i<l) && Character.isWhitespace(str.charAt(i)))
            i++;
        while((i<l) && Character.isWhitespace(str.charAt(l-1)))
            l--;
        if( l-i>1){
            if(str.charAt(i)=='{'&& str.charAt(l-1)=='}'){
                i+=1;
                l-=1;
            }
        }
        char[] arr = new char[l-i];
        for(int c=0; c<arr.length; c++)
            arr[c]= str.charAt(c+i);
        return(arr);
    }

    /**
     * Converts a string representation of an integer into a long. The number may be hexadecimal
     * with a "0x" prefix and may end with a k, M or G coefficient; coefficients are powers of 1024.
     */
    static long parseLongWithUnits(CharSequence str){
        int i=0;
        int l=str.length();
        // trim white-spaces
        while((i<l) && Character.isWhitespace(str.charAt(i)))
            i++;
        while((i<l) && Character.isWhitespace(str.charAt(l-1)))
            l--;
        int radix = 10;
        // Only a lowercase "0x" switches to base 16; "0X10" stays decimal and fails in
        // Long.parseLong.
        if((i+1<l)&&(str.charAt(i) =='0') && (str.charAt(i+1)=='x')){
            radix=16;
            i+=2;
        }
        long coef=1;
        final int K=1024;
        if(i<l) {
            final char ch = str.charAt(l-1);
            switch(ch){
                case 'k':
                case 'K':
                    coef = K;
                    l-=1;
                    break;
                case 'm':
                case 'M':
                    coef = K*K;
                    l-=1;
                    break;
                case 'g':
                case 'G':
                    coef = K*K*K;
                    l-=1;
                    break;
            }
        }
        // Plain decimal text goes straight to Long.parseLong, which handles its own sign, so "-5"
        // gives -5. With a hex prefix or a suffix a leading sign is rejected, e.g. "-2k" throws,
        // while "2M" gives 2 * 1048576 = 2097152. Text empty after trimming gives an empty string
        // that parseLong rejects.
        if( ( (radix==10) && (coef <= 1) ) || 
            (i >= l ) ||  !(( str.charAt(i) =='-' ) ||  str.charAt(i) =='+' ))
            return(Long.parseLong( str.subSequence(i,l).toString(), radix)*coef);
        throw new NumberFormatException();
    }

    /**
     * Each constant's conversion; the registry supplies per-key metadata and the encryptor's
     * context is used by SECRET and URI.
     */
    abstract Object convert(PropertyRegistry props, String key, Object value, ValueEncryptor enc);
}
