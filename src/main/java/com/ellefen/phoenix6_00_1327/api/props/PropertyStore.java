package com.ellefen.phoenix6_00_1327.api.props;

import com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.NativeMetaData;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.io.ConnectionStringParser;
import com.ellefen.phoenix6_00_1327.api.type.CharArraySequence;

import java.net.URI;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class PropertyStore
{
    /**
     * The {@link Properties} view of this store.
     */
	private PropertiesBridge       properties = new PropertiesBridge(this);
	
    /**
     * The runtime property data for this instance. 
     * maps key to {@link PropertyDefinition#getType()} specific object.
     */
	private final LinkedHashMap<String, Object> values;			// key=upper-case name -> value (Object)
	
	/**
	 * The registry of properties that this store references. 
	 */
	private final PropertyRegistry     metadata;
	
	/**
	 * Lock flag. This is an execution state (runtime) related property.
	 * It is not related to the properties in this store.
	 */
	private boolean                    locked;				// state property
	
	/**
     * If true, this property store has been frozen. This is an execution state (runtime) related 
     * property.  It is not related to the properties in this store.
	 */
	private boolean                    frozen;            // state property
	
	/**
	 * The cached, compiled User level properties string of this property store.
	 */
	private String                     userSettings;       // cached property
	
    /**
     * The cached, compiled Server level properties string of this property store.
     */
	private String                     serverSettings;     // cached property
	
    /**
     * The cached, compiled properties string of all properties flagged for it,
     * or the user level string when there are none.
     */
	private String                     allSettings;    // cached property

	/**
	 * Dirty flag; set by unfreeze().
	 */
	private boolean                    isDirty;
	
	/**
	 * The driver context that creates the errors raised by this store.
	 */
	private final DriverBase           context;

	/**
	 * Encrypts and decrypts secret values.
	 */
	private final ValueEncryptor       cipher;
	
	/**
	 * Tracks the schema name. This may be the same as the DatabaseName or not. 
	 */
	private String                     schemaName = "";  // will be ignored if blank or null
	
	/**
	 * The property most recently matched by findNode(). It is returned when
	 * findNode() is called with null.
	 */
	private PropertyDefinition         lastMatched = null;

	// Escape marker followed by three digits of the alphabet below (least significant first).
	private static final char ESCAPE = 0xb7;
	/**
	 * Thirty-one letters give base 41, and three digits cover every char because 41*41*41 = 68921
	 * > 65535. For example, ';' (59) is written as ESCAPE then "SBA": 59 % 41 = 18 gives 'S', 59 /
	 * 41 = 1 gives 'B', and 0 gives 'A'.
	 */
	private static final char[] ENCODE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmno".toCharArray();
	private static final char ENCODE_FIRST = ENCODE_ALPHABET[0];
	private static final int  ENCODE_BASE = ENCODE_ALPHABET.length;
	/**
	 * Indexed by the character minus 'A', so the table has 'o' - 'A' + 1 = 47 slots. The slots for
	 * the characters between 'Z' and 'a' stay 0.
	 */
	private static final int[] DECODE_TABLE = new int[ENCODE_ALPHABET[ENCODE_BASE-1] - ENCODE_FIRST+1];
	static {
		for(int i=0; i < ENCODE_ALPHABET.length; i++) {
			DECODE_TABLE[ENCODE_ALPHABET[i] - ENCODE_FIRST] = i;
		}
	}

	public static class ParsedEntry
	{
		public final String name;
		public final String value;
		public final String errorMessage;
		public final boolean seen;
		
		public ParsedEntry(ConnectionStringParser st, boolean seen) {
			this.name = st.getKey();
			this.seen = seen;
			this.value = null;
			this.errorMessage = null;
		}
		public ParsedEntry(ConnectionStringParser st, PhoenixException ex) {
			this.name = st.getKey();
			this.value = st.getValue();
			this.errorMessage = ex.getMessage();
			this.seen = true;
		}
		public ParsedEntry(PhoenixException ex) {
			this.name = null;
			this.value = null;
			this.errorMessage = ex.getMessage();
			this.seen = true;
		}

		@Override
		public String toString() { return name + "=" + value + " " + errorMessage; }
	}
	
	/**
	 * Standard constructor.
	 */
	public PropertyStore(DriverBase context, PropertyRegistry metadata)
	{
		this.context    = context;
		this.values     = new LinkedHashMap<>();
		this.metadata   = metadata;
		this.cipher     = new ValueEncryptor(context);
		this.frozen     = false;
		this.isDirty    = false;
		this.locked     = false;
	}
	
	protected PropertyStore(PropertyStore other)
	{
		this.context   = other.context;
		// The values map is shared, not copied, so changes through either store show in both. The
		// schema name and the cached strings start over.
		this.values    = other.values;
		this.metadata  = other.metadata;
		this.cipher    = other.cipher;    
		this.frozen    = other.frozen;
		this.isDirty   = other.isDirty;
		this.locked    = other.locked;
	}
	
	public DriverBase getContext()
	{
		return context;
	}
	
	/**
	 * @return the dirty flag
	 */
	public boolean isDirty() 
	{
		return this.isDirty;
	}

    /**
     * Allow changing whether this cache is dirty
     * @param isDirty New dirty state of properties
     */
    public void setDirty(boolean isDirty) {
        this.isDirty = isDirty;
	}

	public boolean isLocked() {
		return this.locked;
	}

	public void setLocked(boolean state) {
		this.locked = state;
	}
	
	public Properties getProperties() 
	{ 
		return this.properties; 
	}
	
	/**
	 * This table is a live reference. Any changes to it mirror to this object. 
	 */
	Map<String,Object> getValues()
	{
		return this.values;
	}
	
	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName; 
	}
	public String getSchemaName() {
		// A blank or null schema name falls back to DatabaseName.
		return (StringUtils.isEmpty(this.schemaName))
			?	getString("DatabaseName")
			:   this.schemaName;
	}

	public boolean isTrue(String name) {
		Boolean result = getBoolean(name);
		// An absent property is neither true nor false, so both methods return false for it.
		return (result !=null && result);
	}
	public boolean isFalse(String name) {
		Boolean result = getBoolean(name);
		return (result !=null && !result);
	}
	
	public boolean isAbsent(String name) 
	{ 
		return this.values.get(name.toUpperCase()) == null; 
	}
	/** 
	 * Check if the name exists on a property element.
	 */
	public boolean isKnown(String name) { 
		return (name != null && !name.isEmpty() && this.metadata.getProperty(name) != null); 
	}

	/** 
	 * Looks up a node by its short name and remembers the match.
	 * This lets us link properties that can be synonymous. 
	 * When null is passed, the last matched node is returned.
	 */
	private PropertyDefinition findNode(String name)
	{
		// Returns the node matched by the previous non-null call, which lets parseInto() reuse
		// that match without a second scan.
		if (name == null) return this.lastMatched;	
		if (name.isEmpty()) return null;
		for(PropertyDefinition node : this.metadata.getAll()) {
			if (name.equalsIgnoreCase(node.getShortName())){
				this.lastMatched = node;
				return node;
			}
		}
		return null;
	}
	
	public boolean isEmpty(String name) {
		Object obj = this.values.get(name.toUpperCase());
		if (obj == null) return true;
		else if (obj instanceof String) return ((String)obj).isEmpty();
		else if (obj instanceof char[]) return ((char[])obj).length == 0;
		else return false;
	}
	
	public boolean hasEnumValue(String name, int value) {
		Object obj = this.values.get(name.toUpperCase()); 
		if (obj == null) return false;
		if (obj instanceof Short) {
			return ((Short)obj).intValue() == value;
		}
		throw context.createError(null, 9556, 0, new Object[]{name, describeType(obj), "ENUM"});
	}
	public boolean hasEnumName(String name, String value) {
		Object obj = this.values.get(name.toUpperCase());
		if (obj == null) return false;
		if (obj instanceof Short) {
			String[] names = this.metadata.getEnumNames(name);
			int index = ((Short)obj).shortValue();
			// The stored Short is an index into the enum names of this property.
			return names[index].equalsIgnoreCase(value);
		}
		throw context.createError(null, 9556, 0, new Object[]{name, describeType(obj), "ENUM"});
	}

	public Boolean getBoolean(String name) {
		Object obj = this.values.get(name.toUpperCase());
		if (obj == null) return null;
		if (obj instanceof Boolean) {
			return ((Boolean)obj).booleanValue();
		}

		throw context.createError(null, 9556, 0, new Object[]{name, describeType(obj), "BOOLEAN"});
	}
	public Character getCharacter(String name) {
		Object obj = this.values.get(name.toUpperCase());
		if (obj == null) return null;
		if (obj instanceof Character) {
			return ((Character)obj).charValue();
		}
		throw context.createError(null, 9556, 0, new Object[]{name, describeType(obj), "CHARACTER"});
	}
	public Double getDouble(String name) {
		Object obj = this.values.get(name.toUpperCase());
		// Absent numeric values read as zero. Other getters return null for an absent value.
		if (obj == null) return 0.0;
		if (obj instanceof Double) {
			return ((Double)obj);
		}
		throw context.createError(null, 9556, 0, new Object[]{name, describeType(obj), "DOUBLE"});
	}
	public Integer getInteger(String name) {
		Object obj = this.values.get(name.toUpperCase());
		if (obj == null) return 0;
		if (obj instanceof Integer) {
			return (Integer)obj;
		}
		else if (obj instanceof Short) {
			return ((Short)obj).intValue();
		}
		throw context.createError(null, 9556, 0, new Object[]{name, describeType(obj), "INTEGER or ENUM"});
	}
	public JsonNode getJson(String name) {
		Object obj = this.values.get(name.toUpperCase());
		if (obj == null) return null;
		if (obj instanceof UriNodeEntry) {
			return ((UriNodeEntry)obj).node;
		}
		throw context.createError(null, 9556, 0, new Object[]{name, describeType(obj), "JSON"});
	}	
	public Long getLong(String name) {
		Object obj = this.values.get(name.toUpperCase());
		if (obj == null) return 0L;
		if (obj instanceof Long) {
			return (Long)obj;
		}
		throw context.createError(null, 9556, 0, new Object[]{name, describeType(obj), "LONG"});
	}
	public Map<String,String> getMap(String name) {
		Object obj = this.values.get(name.toUpperCase());
		if (obj == null) return null;
		if (obj instanceof Map) {
			return (Map<String,String>)obj;
		}
		throw context.createError(null, 9556, 0, new Object[]{name, describeType(obj), "MAP"});
	}

	public String getString(String name) {
		Object obj = this.values.get(name.toUpperCase());
		if (obj == null) return null;
		if (obj instanceof String) {
			return (String)obj;
		}
		else if (obj instanceof Short) {
			String[] names = this.metadata.getEnumNames(name);
			int index = ((Short)obj).shortValue();
			return names[index]; 
		}
		else if (obj instanceof UriNodeEntry) {
			return ((UriNodeEntry)obj).uri;
		}
		throw context.createError(null, 9556, 0, new Object[]{name, describeType(obj), "STRING or ENUM"});
	}
	public URI getUri(String name) {
		Object obj = this.values.get(name.toUpperCase());
		if (obj == null) return null;
		if (obj instanceof URI) {
			return (URI)obj;
		}
		throw context.createError(null, 9556, 0, new Object[]{name, describeType(obj), "URI"});
	}
	public char[] getSecret(String name) {
		Object obj = this.values.get(name.toUpperCase());
		if (obj == null) return null;
		if (obj instanceof char[]) {
			// Secrets are stored encrypted and decrypted on each read.
			return cipher.decrypt((char[])obj);
		}
		throw context.createError(null, 9556, 0, new Object[]{name, describeType(obj), "SECRET"});
	}
	
	private static String describeType(Object obj)
	{
		if (obj instanceof Boolean )   return "BOOLEAN";
		if (obj instanceof Character ) return "CHARACTER";
		if (obj instanceof Double)     return "DOUBLE";
		if (obj instanceof Short)      return "ENUM";
		if (obj instanceof Integer)    return "INTEGER";
		if (obj instanceof JsonNode)   return "JSON";
		if (obj instanceof Long)       return "LONG";
		if (obj instanceof Map)        return "MAP";
		if (obj instanceof char[])     return "SECRET";
		if (obj instanceof String)     return "STRING";
		if (obj instanceof URI)        return "URI";
		return obj.getClass().toString();
	}

	public void set(String key, Object value) 
	{ 
		this.store(key, value, false, false); 
	}
	public void setLenient(String key, Object value) 
	{ 
		this.store(key, value, false, true); 
	}

	public void delete(String key) 
	{ 
		// Stored keys are upper-case, so the key is matched upper-case.
		if (key != null) this.values.remove(key.toUpperCase()); 
	}
	
	void parseInto(String connectionString, Map<String,ParsedEntry> seen)
	{
		if (connectionString == null) connectionString = "";
		ErrorFactory emulator = new ErrorFactory(context.getUrl(), null);
		ConnectionStringParser st = new ConnectionStringParser(connectionString, emulator, true);
		final int start = st.getStartPosition(), max = st.getLength();
		for(int index = start; index < max;)
		{
			try {
				index += st.nextToken(index);
			} catch(PhoenixException e) {
				// Without a seen map every error is thrown. With one, errors are recorded as
				// ParsedEntry objects and parsing goes on.
				if (seen == null) throw e;
				else {
					// if we cannot rely on the connection string, we might 
					// as well give up without trying to suppose errors with expected nodes.
					seen.put("", new ParsedEntry(e));
					break;
				}
			}
			// Keys are matched upper-case. A registered name keeps its short name as the nickname,
			// and a short-name alias is replaced by the full name.
			String key = st.getKey().toUpperCase();
			String nickname = null;      // will stay non-null when found as alternate version of a property name
			if (isKnown(key)) {
				// always parse with the official name parameter
				nickname = this.metadata.getProperty(key).getShortName();
			} else if (findNode(key) != null) {
				// this gives us the opportunity to have alternate names for a property
				nickname = key;
				key = findNode(null).getName().toUpperCase();
			} else {
				// preemptively mark properties as touched even though we did not support them
				//     ignoring null (can be set if seen was null)
				if (seen !=null)
				{
					ParsedEntry entry = seen.get(key);
					if (entry  == null) {
						entry = new ParsedEntry(st, false);
						seen.put(key, entry);
					} else if (entry.seen) {
						// An unknown name already marked as seen is skipped, so it is neither
						// stored again nor overwritten.
						key = null;  // skip entries already marked as seen
					}
				}
			}
			if (key != null) {
				String value = st.getValue();
				// Empty values are not stored and leave no entry in the seen map.
				if (value.length() != 0) 
				{
					try {
						store(key, value, false, false);
						if (seen != null) {
                            seen.put(key, new ParsedEntry(st, true));
							if (nickname != null) seen.put(nickname, new ParsedEntry(st, true));
						}
					} catch(PhoenixException e) {
						if (seen == null) throw e;
						else {
							seen.put(key, new ParsedEntry(st, e));
							// The error is recorded once under the full name, and the alias is
							// marked as seen without the error.
							if (nickname != null) seen.put(nickname, new ParsedEntry(st, true));
						}
					}
				}
			}
		}
	}
	
	public static String unescape(CharSequence input)
	{
		int start=0, index = indexOfEscape(input, 0);
		if (index == -1) return input.toString();
		StringBuilder sb = new StringBuilder(input.length());
		while(index > -1) {
			sb.append(input.subSequence(start, index));
			char ch = decodeChar(input, index+1);
			sb.append(ch);
			// Skips the marker and its three digits, so decoding resumes at the first character
			// after the escape.
			index += 4;
			start = index;
			index = indexOfEscape(input, index);
		}
		sb.append(input.subSequence(start, input.length()));
		return sb.toString();
	}
	private static int indexOfEscape(CharSequence input, int start)
	{
		final int max = input.length();
		for(int index = start; index < max; index++)
		{
			if (input.charAt(index) == ESCAPE) return index;
		}
		return -1;
	}
	
	void put(String key, String value) { this.store(key, value, true, false); }
	
	private void store(String key, Object value, boolean toleratesUnknownKeys, boolean allowEncodedEscape)
	{
		if (key == null) return;
		key = key.toUpperCase();
		if (key.equals("DATABASE")) {
			// alias of DatabaseName
			key = "DATABASENAME";

		//
		// Settings held by the cipher rather than the value table.
		//
		} else if (key.equals("RANDOMGENERATOR")) {
			// These two settings live in the cipher and return before the value table is touched.
			// They are never part of the settings strings.
			if (isLockedChange(key, cipher.getRandomGenerator(), value))
			{
                throw context.createError(null, 9557, 0, new String[]{key});
			}
			if (value instanceof Short) {
				// An enum index is turned into its name before it reaches the cipher.
				value = RandomGenerator.VALUES[((Short)value).shortValue()];
			}
			cipher.setRandomGenerator((String)value);
			return;
		} else if (key.equals("SECURERANDOMALGORITHM")) {
			if (isLockedChange(key, cipher.getSecureRandomAlgorithm(), value))
			{
                throw context.createError(null, 9557, 0, new String[]{key});
			}
			cipher.setSecureRandomAlgorithm((String)value);
			return;
		}
		
		PropertyConverter from = this.metadata.getType(key);
		// Unknown names throw unless the caller tolerates them, as put() does. put() then treats
		// them as plain strings.
		if (from == null) {
			if (toleratesUnknownKeys) 
				from = PropertyConverter.STRING;
			else
				throw context.createError(null, 9502, 0, new String[]{key});
		}

		// A null value is recorded only for secrets and for names starting with '_'. For any other
		// property a null is ignored and the current value stays.
		if (value == null) 
		{
			if (from == PropertyConverter.SECRET) 
			{
				if (isLockedChange(key, this.values.get(key), value))
				{
				    throw context.createError(null, 9557, 0, new String[]{key});
				}
				this.values.put(key,  null);
			} 
			else 
			{
			    // a private property (starts with _) can be unset
			    if (key.charAt(0) == '_')
			    {
			        this.values.put(key,  null);
			    }
			}
			return;
		}
		
        // Quote and backslash handling applies only to character values. It runs when the value
        // goes through setLenient() or the property is a secret.
        if ( (value instanceof CharSequence) && (allowEncodedEscape || from == PropertyConverter.SECRET)) 
        {
        	// strip matching leading and trailing quotes and collapse doubled inner quotes
            String s = value.toString();
            
            // Strings shorter than two characters get 0 at both ends, so a lone quote character is
            // never stripped.
            char begin = (s.length() < 2) ? 0 : s.charAt(0);
            char end = (s.length() < 2) ? 0 : s.charAt(s.length()-1);
            if (begin == '\'' && end == '\'') {
            	// For example, 'it''s' becomes it's. Only a matching pair of outer quotes is
            	// removed.
            	s = s.substring(1, s.length()-1).replace("''", "'");
            } else if (begin == '"' && end == '"') {
            	s = s.substring(1, s.length()-1).replace("\"\"", "\"");
            }
            if (allowEncodedEscape && s.indexOf('\\') > -1)
            {
                StringBuilder sb = new StringBuilder();
                for(int i=0; i < s.length(); i++) {
                	char ch = s.charAt(i);
                	switch(ch) {
                	// A doubled backslash becomes one backslash, and a single backslash is
                	// dropped. For example, a\b becomes ab.
                	case '\\':
                		if (i+1 < s.length() && s.charAt(i+1) == '\\') {
                			sb.append('\\');
                			i = i + 1;
                		} 
                		break;
                	default:
                		sb.append(ch);
                	}
                }
                s = sb.toString();
            }
            
            value = s;
        }
		
		// The value is converted before the lock check, so the current and incoming values are
		// compared in their stored form.
		Object target = from.convert(metadata, key, value, cipher);
		
		if (isLockedChange(key, this.values.get(key), target))
		{
		    throw context.createError(null, 9557, 0, new String[]{key});
		}
		values.put(key,  target);

	}
	
	private boolean isLockedChange(String key, Object current, Object incoming)
	{
	    // Changes are refused only while frozen, and only for properties flagged as user or server
	    // settings. Setting an equal value is allowed.
	    if (!this.frozen) return false;
        if (current == null && incoming == null) return false;
        // Values are compared with equals(), so char[] secrets compare by identity. Any new secret
        // array therefore counts as a change.
        if (current == null || incoming == null || !current.equals(incoming)) {
	        PropertyDefinition node = this.metadata.getProperty(key);
	        if (node.isFlag2() || node.isFlag1())
	        return true;
        }
        return false;

	}
	
	/** 
	 * Normalizes and then validates all values put into this store, builds the
	 * cached settings strings and marks the store as frozen.
	 */
	public void freeze()
	{
		if (this.frozen) return;
		// Works on a snapshot of the keys because normalizers receive this store and may add or
		// remove entries while the loop runs.
		Set<String> keys = new HashSet<>(this.values.keySet());
		for(String key : keys) {
			PropertyNormalizer hint = this.metadata.getHint(key);
			if (hint != null) hint.normalize(context, this.metadata.getProperty(key), this);
		}
		// Validation starts only after every value is normalized, so checks that span several
		// properties see the final values.
		for(String key : keys) {
			PropertyNormalizer hint = this.metadata.getHint(key);
			if (hint != null) hint.validate(context, this.metadata.getProperty(key), this);
		}
		
		buildSettingStrings();
		this.frozen = true;
	}
	
	/**
	 * Builds all setting strings.  They are cached and returned by
	 * {@link #getAllSettings()}, {@link #getUserSettings()} and {@link #getServerSettings()}.
	 */
	private void buildSettingStrings()
	{
		StringBuilder sb = new StringBuilder(), server = new StringBuilder(), all = new StringBuilder(); 
		for(String key : this.values.keySet()) {
			PropertyDefinition node = this.metadata.getProperty(key);
			if (this.values.get(key) == null) continue;
			// When users may share config, USER is left out of the user settings string.
			if (node.isFlag2() && (!this.context.allowUsersToShareConfig() || !key.equals("USER"))) {
				if (sb.length() > 0) sb.append(';');
				sb.append(key);
				sb.append('=');
				// In HIDE mode secret values render as nothing, giving "KEY=" with an empty value.
				// Keys appear upper-case in insertion order, for example
				// "DATABASENAME=sales;PORT=1234".
				appendValue(sb, node, this.values.get(key), this.cipher, ValueMode.HIDE);
			}
			if (node.isFlag1()) {
				if (server.length() > 0) server.append(';');
				server.append(key);
				server.append('=');
				appendValue(server, node, this.values.get(key), this.cipher, ValueMode.HIDE);
			}
			if (node.isFlag4()) {
				if (all.length() > 0) all.append(';');
				all.append(key);
				all.append('=');
				appendValue(all, node, this.values.get(key), this.cipher, ValueMode.HIDE);
			}
		}
		
		this.serverSettings = server.toString();
		this.userSettings = sb.toString();
		// When no property is flagged for the all-settings string, the user string is reused.
		if (all.length() == 0) this.allSettings = this.userSettings;
		else this.allSettings = all.toString();
	}
	/**
	 * Serialization routine. Writes out all properties flagged as a Secret property to form:
	 * {key}'='{value};...
	 */
	public String serializeSecrets()
	{
		StringBuilder sb = new StringBuilder();
		for(String key : this.values.keySet()){
			PropertyDefinition node = this.metadata.getProperty(key);
			if (node.getType() != PropertyConverter.SECRET) continue;
			if (sb.length() > 0) sb.append(';');
			sb.append(key);
			sb.append('=');
			// ENCRYPT writes the stored, still-encrypted characters in escaped form. A null secret
			// gives "KEY=".
			appendValue(sb, node, this.values.get(key), this.cipher, ValueMode.ENCRYPT);
		}
		return sb.toString();
	}
	
    /**
     * Joins the decrypted values of all non-empty secret properties 
     * set in this store, separated by ';'.  This is valid to call on an 
     * unfrozen instance.
     */
	public String joinSecrets() 
	{
		StringBuilder sb = new StringBuilder();
		for(String key : this.values.keySet()) {
			if (this.metadata.getProperty(key).getType() != PropertyConverter.SECRET) continue;
			char[] str = getSecret(key);
			// Absent and empty secrets are skipped, so no empty fields appear between separators.
			if (StringUtils.isEmptyChars(str)) continue;
			if (sb.length() > 0) sb.append(';');
			sb.append(str);
		}
		return StringUtils.asString(sb);
	}

	/**
	 * Generate a string that represents the default value for the 
	 * referenced property node.
	 * The string is relative to the node and does not have a prefix or a suffix.
	 */
	public static String defaultString(PropertyDefinition node) 
	{
		StringBuilder sb = new StringBuilder();
		appendValue(sb, node, node.getDefaultValue(), null, ValueMode.HIDE);
		return sb.toString();
	}

	/**
	 * Resolves parameters and concatenates the results.
	 * @see #resolve(String, NativeMetaData)
	 * @param origins Keys to check.  <tt>User|RA_User</tt> will check for key <tt>User</tt>.  If not found, it will check for <tt>RA_User</tt>.
	 * @param metadata Native metadata if available.
	 * @return Resolved parameters or an empty string if none is found.
	 */
	public String resolveAll(String[] origins, NativeMetaData metadata)
	{
		StringBuilder sb = new StringBuilder();
		for(String origin : origins) {
			appendResolved(sb, origin, metadata);
		}
		return sb.toString();
	}

	/**
	 * Resolves a parameter.
	 * @see PropertyStore#resolveAll(String[], NativeMetaData)
	 * @param origin Keys to check.  <tt>User|RA_User</tt> will check for key <tt>User</tt>.  If not found, it will check for <tt>RA_User</tt>.
	 * @param metadata Native metadata if available.
	 * @return Resolved parameter or an empty string if not found.
	 */
	public String resolve(String origin, NativeMetaData metadata)
	{
		StringBuilder sb = new StringBuilder();
		appendResolved(sb, origin, metadata);
		return sb.toString();
	}
	
	private void appendResolved(StringBuilder sb, String origin, NativeMetaData metadata)
	{
		if (StringUtils.isEmpty(origin)) {
			return;
		}
		
		// A quoted origin is a literal and is appended without its quotes. '.' does not match line
		// breaks, so a literal containing one is treated as key names.
		if (origin.matches("'.*'")) {
			sb.append(origin.substring(1, origin.length()-1));
			return;
		}
		
		// The alternatives are tried in order, and the first non-null value wins. Native metadata
		// is consulted when the key is not registered or has no stored value.
		for(String key : origin.split("\\|")) {
			Object value = null;
			PropertyDefinition node = this.metadata.getProperty(key);
			if (node != null) {
				value = this.values.get(node.getName().toUpperCase());
			}
			// fall back to the native metadata when the store has no value
			if (metadata != null && (node == null || value == null)) {
				value = metadata.getAttribute(key);
			}
			
			if (value != null) {
	            // DECRYPT appends secrets in clear and skips escaping.
	            appendValue(sb, node, value, this.cipher, ValueMode.DECRYPT);
	            break;
			}
		}
	}
	
	/**
	 * Printable check following the XML 1.0 character ranges within the BMP.
	 */
	private static boolean isPrintable(char ch) {
		// Surrogates and U+FFFE/U+FFFF fall outside these ranges, so each half of a surrogate pair
		// is escaped separately.
		switch(ch) {
		case 0x9: case 0xa: case 0xd: 
			return true;
		default:
			// XML 1.0 character checks.
			return ch >= 0x20 && ch <= 0xd7ff || 
			        ch >= 0xe000 && ch <= 0xfffd;  
		}
	}

	/**
	 * The different rendering modes passed to appendValue()
	 */
	enum ValueMode { HIDE, ENCRYPT, DECRYPT };
	
	private static void appendValue(StringBuilder sb, PropertyDefinition node, Object value, ValueEncryptor cipher, ValueMode valueMode)
	{	
        if (value == null) return; 
        
		if (value instanceof Boolean) {
			// Booleans render as 1 or 0, and characters as their decimal code, so 'A' becomes
			// "65".
			sb.append(((Boolean)value).booleanValue() ? '1' : '0'); 
			return;
		}
		if (value instanceof Character) {
			sb.append(Integer.toString(((Character)value).charValue())); 
			return;
		}
		if (value instanceof Map) {
			Map<?,?> map = (Map<?,?>)value;
			sb.append('(');
			boolean first = true;  // first item
			for(Map.Entry<?,?> i : map.entrySet()) {
				if (first) first = false; else sb.append(';');
				appendEscaped(sb, (CharSequence)i.getKey());
				sb.append('=');
				appendEscaped(sb, (CharSequence)i.getValue());
			}
			sb.append(')');
			return;
		}
		if (value instanceof char[]) {
			switch(valueMode) {
            case DECRYPT:
                value = new CharArraySequence(cipher.decrypt((char[])value));
                break;
            case ENCRYPT:
                value = new CharArraySequence((char[])value);
                break;
            default:
                return;
            }
			
		}
		if (value instanceof Short) { // only for enums
			String strings[] = (String[])node.getMin();
			value = strings[((Short)value).shortValue()];
		}
		
		CharSequence s = (value instanceof CharSequence) ? (CharSequence)value: value.toString();
		if (valueMode ==ValueMode.DECRYPT) {
			sb.append(s);
		} else {
		    appendEscaped(sb, s);
		}
	}
	
	private static void appendEscaped(StringBuilder sb, CharSequence s)
	{
		for(int h=0; h < s.length(); h++) {
			char ch = s.charAt(h);
			// ESCAPE itself is escaped too; otherwise unescape() would misread a literal marker as
			// the start of an encoded character.
			if (!isPrintable(ch) 
					|| ch == ';' || ch == '=' || ch == '\'' || ch == '"' 
					|| ch == '(' || ch == ')' || ch == ESCAPE) {
				// written as ESCAPE followed by three digits of ENCODE_ALPHABET
				appendEscapedChar(sb, ch);
			} else {
				sb.append(ch);
			}
		}
	}
	
	private static void appendEscapedChar(StringBuilder sb, char ch)
	{
		sb.append(ESCAPE);
		int val = ch;
		sb.append(ENCODE_ALPHABET[val%ENCODE_BASE]);
		val = (val - (val % ENCODE_BASE))/ENCODE_BASE;
		sb.append(ENCODE_ALPHABET[val%ENCODE_BASE]);
		val = (val - (val % ENCODE_BASE))/ENCODE_BASE;
		sb.append(ENCODE_ALPHABET[val%ENCODE_BASE]);
	}
	
	private static char decodeChar(CharSequence input, int index)
	{
		// reverse of appendEscapedChar()
		int index0 = input.charAt(index++) - ENCODE_FIRST;
		int index1 = input.charAt(index++) - ENCODE_FIRST;
		int index2 = input.charAt(index++) - ENCODE_FIRST;
		// Least significant digit first, so "SBA" gives 18 + 1*41 + 0*1681 = 59, which is ';'. The
		// three characters after the marker must come from ENCODE_ALPHABET.
		int result = (DECODE_TABLE[index0] + DECODE_TABLE[index1] * ENCODE_BASE + DECODE_TABLE[index2] * ENCODE_BASE*ENCODE_BASE);
		return (char)result;
	}
	
	public PropertyRegistry getMetadata() 
	{ 
		return this.metadata; 
	}
	public String getUserSettings() 
	{ 
		if (!this.frozen) throw context.createError(null, 9558, 0, (Object[])null); 
		return this.userSettings; 
	}
	public String getServerSettings() 
	{ 
		if (!this.frozen) throw context.createError(null, 9558, 0, (Object[])null); 
		return this.serverSettings; 
	}
	public String getAllSettings() 
	{ 
		if (!this.frozen) throw context.createError(null, 9558, 0, (Object[])null); 
		return this.allSettings; 
	}

	public void unfreeze()
	{
		this.frozen = false;
		this.userSettings = null;
		this.serverSettings = null;
		this.allSettings = null;
        // Clears the cached strings so the getters refuse until the next freeze(), and marks the
        // store dirty.
        this.isDirty = true;
	}
	
	@Override
	public String toString()
	{
		// secret values are never rendered
		StringBuilder sb = new StringBuilder("{");
		for(Map.Entry<String,Object> i : this.values.entrySet()) {
			PropertyDefinition node = this.metadata.getProperty(i.getKey());
			if (sb.length() > 1) sb.append(", ");
			sb.append(i.getKey()).append('=');
			if (node.getType() == PropertyConverter.SECRET){
				sb.append("«SECRET»");
				continue;
			}
			appendValue(sb, node, i.getValue(), this.cipher, ValueMode.HIDE);
		}
		sb.append('}');
		return sb.toString();
	}
}
