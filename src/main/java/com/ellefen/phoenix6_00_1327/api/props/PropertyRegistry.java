/*
 * Holds typed connection property definitions in registration order, keyed by the upper-cased name
 * with any leading '!' and any '|' label removed. Each add method builds a PropertyDefinition from
 * a converter type, a default and two range slots, then stores it under that key, so a second add
 * for the same key replaces the first. For enums, the min slot holds the name array and the max
 * slot holds the enum constants. buildBag, fillDriverInfos and buildConnectionString all walk the
 * same map. As a StringCombiner, it resolves message ids against resource bundles, searching a
 * framework bundle before the built-in one.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.jdbc.base6_00_000632.BaseConnectionProperties;
import com.ellefen.jdbc.base6_00_000632.BaseDriverPropertyInfos;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.jdbc.CloudConnection;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class PropertyRegistry implements StringCombiner {
    private static String footprint = "$Revision$";
    /**
     * Insertion order is kept, so driver infos and connection strings list properties in the order
     * they were registered.
     */
    private final LinkedHashMap<String, PropertyDefinition> properties;
    /**
     * combine searches these bundles in list order, so the one at index 0 wins.
     */
    private final List<ResourceBundle> resourceBundles = new ArrayList<ResourceBundle>();
    /**
     * Offered as the choice list for every visible boolean property, including the empty string.
     */
    private static final String[] booleanChoices = {"false", "true", "no", "yes", "0", "1", "on", "off", ""};

    public PropertyRegistry() {
        properties = new LinkedHashMap<String, PropertyDefinition>();
        loadBundles();
    }

    /**
     * Copies the map of definitions, but reloads only the built-in bundle, so a framework bundle
     * set on the input is not carried over.
     */
    PropertyRegistry(PropertyRegistry input) {
        properties = new LinkedHashMap<String, PropertyDefinition>(input.properties);
        loadBundles();
    }

    private void loadBundles() {
        ResourceBundle bdl = ResourceBundle.getBundle("com.ellefen.phoenix6_00_1327.jdbc.CloudLocal");
        if (bdl != null)
            resourceBundles.add(bdl);
    }

    /**
     * Inserted at the front so its messages take precedence over the built-in bundle.
     */
    void setResourceBundle(ResourceBundle framework) {
        if (framework != null)
            resourceBundles.add(0, framework);
    }

    /**
     * The id encodes more than the name: a leading '!' adds flag 8 and text after '|' becomes the
     * label. For example, "Timeout|Query timeout" with required and hidden set gives name
     * "Timeout", label "Query timeout", flags 1+4=5 and key "TIMEOUT".
     */
    @Deprecated
    public void addBoolean(String id, boolean required, boolean module, boolean hidden, Boolean defaultValue, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this,
                PropertyConverter.BOOLEAN, defaultValue, null, null, hint);
        properties.put(normalizeKey(id), prd);
    }

    /**
     * The caller passes the name, resource and flags separately, but the key still goes through
     * normalizeKey, so a leading '!' or a '|' suffix in key is stripped from the map key.
     */
    public void addBoolean(String key, String resource, int flags, Boolean defaultValue, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(key, resource, flags, this,
                PropertyConverter.BOOLEAN, defaultValue, null, null, hint);
        properties.put(normalizeKey(key), prd);
    }

    @Deprecated
    public void addInteger(String id, boolean required, boolean module, boolean hidden, Integer defaultValue, PropertyNormalizer hint) {
        // Without explicit bounds the range slots are 0 and Integer.MAX_VALUE, which getRange
        // reads back.
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this,
                PropertyConverter.INTEGER, defaultValue, 0, Integer.MAX_VALUE, hint);
        properties.put(normalizeKey(id), prd);
    }

    @Deprecated
    public void addInteger(String id, boolean required, boolean module, boolean hidden, Integer defaultValue, int min, int max, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this,
                PropertyConverter.INTEGER, defaultValue, min, max, hint);
        properties.put(normalizeKey(id), prd);
    }

    public void addInteger(String key, String resource, int flags, Integer defaultValue, int min, int max, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(key, resource, flags, this,
                PropertyConverter.INTEGER, defaultValue, min, max, hint);
        properties.put(normalizeKey(key), prd);
    }

    @Deprecated
    public void addLong(String id, boolean required, boolean module, boolean hidden, Long defaultValue, PropertyNormalizer hint) {
        // Without explicit bounds the range slots are 0 and Long.MAX_VALUE.
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this,
                PropertyConverter.LONG, defaultValue, 0, Long.MAX_VALUE, hint);
        properties.put(normalizeKey(id), prd);
    }

    @Deprecated
    public void addLong(String id, boolean required, boolean module, boolean hidden, Long defaultValue, long min, long max, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this,
                PropertyConverter.LONG, defaultValue, min, max, hint);
        properties.put(normalizeKey(id), prd);
    }

    public void addLong(String key, String resource, int flags, Long defaultValue, long min, long max, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(key, resource, flags, this,
                PropertyConverter.LONG, defaultValue, min, max, hint);
        properties.put(normalizeKey(key), prd);
    }

    @Deprecated
    public void addCharacter(String id, boolean required, boolean module, boolean hidden, Character defaultValue, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this,
                PropertyConverter.CHARACTER, defaultValue, null, null, hint);
        properties.put(normalizeKey(id), prd);
    }

    public void addCharacter(String key, String resource, int flags, Character defaultValue, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(key, resource, flags, this,
                PropertyConverter.CHARACTER, defaultValue, null, null, hint);
        properties.put(normalizeKey(key), prd);
    }

    @Deprecated
    public void addString(String id, boolean required, boolean module, boolean hidden, String defaultValue, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this,
                PropertyConverter.STRING, defaultValue, 0, Integer.MAX_VALUE, hint);
        properties.put(normalizeKey(id), prd);
    }

    @Deprecated
    public void addString(String id, boolean required, boolean module, boolean hidden, String defaultValue, int min, int max, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this,
                PropertyConverter.STRING, defaultValue, min, max, hint);
        properties.put(normalizeKey(id), prd);
    }

    /**
     * Unlike the deprecated forms, the default is any Object, and it is stored unconverted.
     */
    public void addString(String key, String resource, int flags, Object defaultValue, int min, int max, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(key, resource, flags, this,
                PropertyConverter.STRING, defaultValue, min, max, hint);
        properties.put(normalizeKey(key), prd);
    }

    @Deprecated
    public void addEnum(String id, boolean required, boolean module, boolean hidden, Object defaultValue, Enum<?>[] allValues, PropertyNormalizer hint) {
        // Names come from each constant's toString. A default given as the constant itself, or as
        // an equal string, selects its position; there is no break, so with duplicate names the
        // last match wins.
        String[] names = new String[allValues.length];
        int ct = 0;
        Short sel = null;
        for (Enum<?> enu : allValues) {
            names[ct] = enu.toString();
            if (defaultValue == enu || ((defaultValue instanceof CharSequence) && defaultValue.toString().equals(names[ct]))) {
                sel = (short) ct;
            }
            ct++;
        }
        // A numeric default is taken as the index directly and overrides any match found above.
        // For example, with {A,B,C}, a default of "B" gives 1, while Integer 2 gives 2.
        if (defaultValue instanceof Short) {
            sel = (Short)defaultValue;
        } else if (defaultValue instanceof Integer) {
            sel = (short) (int) (Integer) defaultValue;
        }
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this,
                PropertyConverter.ENUM, sel, names, allValues, hint);
        properties.put(normalizeKey(id), prd);
    }

    @Deprecated
    public void addEnum(String id, boolean required, boolean module, boolean hidden, int defaultValue, String[] names, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this,
                PropertyConverter.ENUM, (short) defaultValue, names, null, hint);
        properties.put(normalizeKey(id), prd);
    }

    @Deprecated
    public void addEnum(String id, boolean required, boolean module, boolean hidden, CharSequence defaultValue, String[] allValues, PropertyNormalizer hint) {
        Short sel = null;
        if (defaultValue != null) {
            String match = defaultValue.toString();
            // The match ignores case and the first match stops the loop. For example, with
            // {"none","Full"}, a default of "FULL" gives 1. A null or unmatched default leaves sel
            // null, which fillDriverInfos shows as slot 0.
            for (int ct = 0; ct < allValues.length && sel == null; ct++) {
                if (allValues[ct] != null && allValues[ct].equalsIgnoreCase(match))
                    sel = (short) ct;
            }
        }
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this,
                PropertyConverter.ENUM, sel, allValues, null, hint);
        properties.put(normalizeKey(id), prd);
    }

    public void addEnum(String key, String resource, int flags, CharSequence defaultValue, String[] allValues, PropertyNormalizer hint) {
        Short sel = null;
        if (defaultValue != null) {
            String match = defaultValue.toString();
            for (int ct = 0; ct < allValues.length && sel == null; ct++) {
                // A default may also be the slot number as a decimal string. For example, with
                // {"off", null, "on"}, a default of "2" selects 2. Null slots never match.
                if (allValues[ct] != null && (allValues[ct].equalsIgnoreCase(match) || Integer.toString(ct).equals(match)))
                    sel = (short) ct;
            }
        }
        PropertyDefinition prd = new PropertyDefinition(key, resource, flags, this,
                PropertyConverter.ENUM, sel, allValues, null, hint);
        properties.put(normalizeKey(key), prd);
    }

    @Deprecated
    public void addSecret(String id, boolean required, PropertyNormalizer hint) {
        // The module and hidden flags are always false here; only required and the '!' prefix
        // contribute.
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, false, false), this, PropertyConverter.SECRET, null,
                null, null, hint);
        properties.put(normalizeKey(id), prd);
    }

    @Deprecated
    public void addSecret(String id, boolean required, CharSequence defaultValue, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, false, false), this, PropertyConverter.SECRET, defaultValue,
                null, null, hint);
        properties.put(normalizeKey(id), prd);
    }

    public void addSecret(String key, String resource, int flags, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(key, resource, flags, this, PropertyConverter.SECRET, null,
                null, null, hint);
        properties.put(normalizeKey(key), prd);
    }

    @Deprecated
    public void addUri(String id, boolean required, boolean module, boolean hidden, URI defaultValue, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this, PropertyConverter.URI,
                defaultValue, null, null, hint);
        properties.put(normalizeKey(id), prd);
    }

    public void addUri(String key, String resource, int flags, URI defaultValue, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(key, resource, flags, this, PropertyConverter.URI,
                defaultValue, null, null, hint);
        properties.put(normalizeKey(key), prd);
    }

    public void addDouble(String id, boolean required, boolean module, boolean hidden, Double defaultValue, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this, PropertyConverter.DOUBLE,
                defaultValue, null, null, hint);
        properties.put(normalizeKey(id), prd);
    }

    public void addDouble(String key, String resource, int flags, Double defaultValue, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(key, resource, flags, this, PropertyConverter.DOUBLE,
                defaultValue, null, null, hint);
        properties.put(normalizeKey(key), prd);
    }

    @Deprecated
    public void addMap(String id, boolean required, boolean module, boolean hidden, Map<String, String> defaultValue, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this, PropertyConverter.MAP,
                defaultValue, null, null, hint);
        properties.put(normalizeKey(id), prd);
    }

    public void addMap(String key, String resource, int flags, Map<String, String> defaultValue, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(key, resource, flags, this, PropertyConverter.MAP,
                defaultValue, null, null, hint);
        properties.put(normalizeKey(key), prd);
    }

    @Deprecated
    public void addJson(String id, boolean required, boolean module, boolean hidden, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(extractName(id), extractLabel(id), computeFlags(id, required, module, hidden), this, PropertyConverter.JSON,
                null, null, null, hint);
        properties.put(normalizeKey(id), prd);
    }

    public void addJson(String key, String resource, int flags, PropertyNormalizer hint) {
        PropertyDefinition prd = new PropertyDefinition(key, resource, flags, this, PropertyConverter.JSON,
                null, null, null, hint);
        properties.put(normalizeKey(key), prd);
    }

    private String extractName(String id) {
        // Keeps everything before the first '|', or the whole id when there is none.
        int cutoff = id.indexOf('|');
        return cutoff == -1 ? id : id.substring(0, cutoff);
    }

    private String extractLabel(String id) {
        int cutoff = id.indexOf('|');
        // Returns null when the id has no '|'.
        return cutoff == -1 ? null : id.substring(cutoff + 1);
    }

    private int computeFlags(String id, boolean required, boolean module, boolean hidden) {
        // Bit values: 1 required, 2 module, 4 hidden, 8 for a leading '!'. Because the bits are
        // distinct, the sum acts as a bitmask.
        return (id.startsWith("!") ? 8 : 0) + (required ? 1 : 0) + (module ? 2 : 0) + (hidden ? 4 : 0);
    }

    /**
     * Derives the map key, e.g. "!ssl|Use SSL" becomes "SSL". An empty id makes charAt(0) throw.
     */
    private String normalizeKey(String id) {
        int start = id.charAt(0) == '!' ? 1 : 0;
        int cutoff = id.indexOf('|');
        return (cutoff == -1 ? id.substring(start) : id.substring(start, cutoff)).toUpperCase();
    }

    public void removeProperty(String key) {
        // Only upper-cases, so pass the plain name, not an id with '!' or '|'.
        properties.remove(key.toUpperCase());
    }

    /**
     * Seeds the store with every non-null default, and also with keys starting with '_' even when
     * their default is null. It then parses the input and extra entries into it, and freezes it
     * last, after all values are in.
     */
    public final PropertyStore buildBag(DriverBase driver, String input, Map<String, PropertyStore.ParsedEntry> extra) {
        PropertyStore constants = new PropertyStore(driver, this);
        for (Map.Entry<String, PropertyDefinition> prd : properties.entrySet()) {
            Object defVal = prd.getValue().getDefaultValue();
            if (defVal != null || prd.getKey().charAt(0) == '_')
                constants.set(prd.getKey(), defVal);
        }
        constants.parseInto(input, extra);
        constants.freeze();
        return constants;
    }

    public void fillDriverInfos(BaseDriverPropertyInfos target) {
        for (Map.Entry<String, PropertyDefinition> prd : properties.entrySet()) {
            // Aliases are registered for every definition with a short name, hidden ones included;
            // only the entry below is skipped for hidden properties.
            if (prd.getValue().getShortName() != null)
                target.addAlias(prd.getValue().getShortName(), prd.getValue().getName());
            if (!prd.getValue().isHidden()) {
                String[] choices = null;
                switch (prd.getValue().getType()) {
                    case BOOLEAN:
                        choices = booleanChoices;
                        break;
                    case ENUM:
                        // Skip null slots.
                        ArrayList<String> legal = new ArrayList<String>();
                        // For enums the min slot is the String[] of names; null slots are left out
                        // of the offered choices.
                        for (String key : (String[])prd.getValue().getMin()) {
                            if (key != null)
                                legal.add(key);
                        }
                        choices = legal.toArray(new String[legal.size()]);
                        break;
                    case CHARACTER:
                    case DOUBLE:
                    case INTEGER:
                    case JSON:
                    case LONG:
                    case MAP:
                    case SECRET:
                    case STRING:
                    case URI:
                        break;
                }
                Object dflt = prd.getValue().getDefaultValue();
                String val = "";
                switch (prd.getValue().getType()) {
                    case BOOLEAN:
                        val = dflt != null && (Boolean) dflt ? "true" : "false";
                        break;
                    case ENUM:
                        // A null selection shows slot 0. For example, names {"off","on"} with a
                        // stored index of 1 show "on".
                        int index = dflt == null ? 0 : (Short) dflt;
                        val = ((String[])prd.getValue().getMin())[index];
                        break;
                    case DOUBLE:
                    case INTEGER:
                    case LONG:
                        val = dflt == null ? "0" : dflt.toString();
                        break;
                    case CHARACTER:
                    case STRING:
                    case URI:
                        val = dflt == null ? "" : dflt.toString();
                        break;
                    case JSON:
                    case MAP:
                    case SECRET:
                        val = "";
                        break;
                }
                target.add(prd.getValue().getName(), prd.getValue().getLabel(), val, choices, prd.getValue().isMandatory());
            }
        }
    }

    /**
     * Emits either only SECRET-typed properties or only the others, depending on secrets, so a
     * full string needs both calls. The five credential keys are read from the char[] getters,
     * with null becoming ""; every other key is read with props.get under its upper-cased key.
     */
    public String buildConnectionString(BaseConnectionProperties props, boolean secrets) {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, PropertyDefinition> prd : properties.entrySet()) {
            if (secrets == (prd.getValue().getType() == PropertyConverter.SECRET)) {
                String val;
                switch (prd.getKey()) {
                    case "USER": {
                        char[] chars = props.getUser();
                        val = chars == null ? "" : String.valueOf(chars);
                        break;
                    }
                    case "PASSWORD": {
                        char[] chars = props.getPassword();
                        val = chars == null ? "" : String.valueOf(chars);
                        break;
                    }
                    case "NEWPASSWORD": {
                        char[] chars = props.getNewPassword();
                        val = chars == null ? "" : String.valueOf(chars);
                        break;
                    }
                    case "PROXYUSER": {
                        char[] chars = props.getProxyUser();
                        val = chars == null ? "" : String.valueOf(chars);
                        break;
                    }
                    case "PROXYPASSWORD": {
                        char[] chars = props.getProxyPassword();
                        val = chars == null ? "" : String.valueOf(chars);
                        break;
                    }
                    default:
                        val = props.get(prd.getKey());
                        break;
                }
                CloudConnection.appendProperty(result, prd.getKey(), val);
            }
        }
        return result.toString();
    }

    /**
     * All lookups upper-case the key first; an unknown key gives null, or false for the boolean
     * queries.
     */
    public PropertyDefinition getProperty(String key) {
        return properties.get(key.toUpperCase());
    }

    public Collection<PropertyDefinition> getAll() {
        return properties.values();
    }

    public PropertyNormalizer getHint(String key) {
        PropertyDefinition prp = properties.get(key.toUpperCase());
        return prp == null ? null : prp.getNormalizer();
    }

    public boolean isRequired(String key) {
        PropertyDefinition prp = properties.get(key.toUpperCase());
        return prp == null ? false : prp.isMandatory();
    }

    public boolean isHidden(String key) {
        PropertyDefinition prp = properties.get(key.toUpperCase());
        return prp == null ? false : prp.isHidden();
    }

    public PropertyConverter getType(String key) {
        PropertyDefinition prp = properties.get(key.toUpperCase());
        return prp == null ? null : prp.getType();
    }

    /**
     * The key must be registered, since prp is used without a null check. A min that is not an
     * Integer or Long, such as an enum name array, stays 0. The max falls back by type:
     * Long.MAX_VALUE for LONG, otherwise Integer.MAX_VALUE. For example, a boolean gives {0,
     * 2147483647}.
     */
    public long[] getRange(String key) {
        PropertyDefinition prp = properties.get(key.toUpperCase());
        long min = 0;
        if (prp.getMin() instanceof Integer)
            min = (Integer) prp.getMin();
        if (prp.getMin() instanceof Long)
            min = (Long) prp.getMin();
        long max = prp.getType() == PropertyConverter.LONG ? Long.MAX_VALUE : Integer.MAX_VALUE;
        if (prp.getMax() instanceof Integer)
            max = (Integer) prp.getMax();
        if (prp.getMax() instanceof Long)
            max = (Long) prp.getMax();
        return new long[]{min, max};
    }

    public String[] getEnumNames(String key) {
        // Valid only for enum definitions, where the min slot holds the names.
        return (String[])properties.get(key.toUpperCase()).getMin();
    }

    public Enum<?>[] getEnumValues(String key) {
        // Reads the max slot, which is null for enums registered from a string array.
        return (Enum<?>[])properties.get(key.toUpperCase()).getMax();
    }

    /**
     * The extension is appended first, e.g. "X" with "_desc" looks up "X_desc". An exact key match
     * in bundle order is tried before a case-insensitive scan of each bundle's keys; null is
     * returned if neither finds it.
     */
    @Override
    public String combine(String msgId, String extension) {
        if (extension != null)
            msgId += extension;
        for (ResourceBundle bdl : resourceBundles) {
            if (bdl.containsKey(msgId)) 
                return bdl.getString(msgId);
        }
        String candidate = msgId.toLowerCase();
        for (ResourceBundle bdl : resourceBundles) {
            for (String key : bdl.keySet()) {
                if (key.toLowerCase().equals(candidate))
                    return bdl.getString(key);
            }
        }
        return null;
    }
}
