/*
 * Models one report field as a query parameter with a fixed actual name, a display name, a value
 * and ordered choices. It stays VARCHAR until setNativeType applies a registry type and converter,
 * and incrementSuffix supplies the next candidate name when MetaReport.prepareFields finds a
 * clash.
 */
package com.ellefen.jdbc.sforce.adapter;

import java.sql.Types;
import java.util.LinkedHashMap;
import java.util.Map;

import com.ellefen.phoenix6_00_1327.api.metadata.Parameter;

class ReportField extends Parameter
{
    static String footprint = "$Revision$";

    private final String actualName;
    private String displayName;
    private String value;
    /**
     * Created lazily by addChoice, so it stays null for fields without choices; insertion order is
     * kept, which gives getChoice its positional order.
     */
    private Map<String,String> choices;
    BaseTypeConverter<?> converter;


    ReportField(String actualName) { 
        // The value starts empty rather than null, and the type stays VARCHAR until setNativeType
        // is called.
        this.value = "";
        this.actualName = actualName;
        this.sqlType = Types.VARCHAR;
    }

    
    void setNativeType(int nativeType) {
        // The registry entry is cast to SforceColumnType, so the id must map to that kind of
        // entry.
        SforceColumnType type = (SforceColumnType) SforceTypeRegistry.INSTANCE.getTypeById(nativeType);
        this.sqlType = type.getSqlType();
        this.converter = (BaseTypeConverter<?>) type.getConverter();
    }
    
    String getDisplayName() {
        return this.displayName;
    }

    void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    void appendDisplayName(String extra) {
        if (this.displayName == null) {
            this.displayName = extra;
        } else {
            this.displayName += extra;
        }
    }
    
    void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    String getActualName() {
        return this.actualName;
    }

    void setDescription(String description) {
        this.description = description;
    }

    String getValue() {
        return this.value;
    }

    void setValue(String value) {
        this.value = value;
    }

    void addChoice(String key, String name) {
        if (this.choices == null) {
            this.choices = new LinkedHashMap<String,String>();
        }
        // A repeated key replaces the earlier name but keeps its original position.
        this.choices.put(key, name);
    }

    @Override
    public int getChoiceCount() {
        if (this.choices == null) {
            return 0;
        } else {
            return this.choices.size();
        }
    }

    boolean hasChoice(String key) {
        if (this.choices == null) {
            return false;
        } else {
            return this.choices.containsKey(key);
        }
    }

    /**
     * Returns the choice with matching key or, failing that, any choice 
     * name which matches the key ignoring case.
     * 
     * @param key           key or case-equal name
     * @return              the matching choice, or null
     */
    String getChoiceIgnoreCase(String key) {
        // An exact key match wins; only then are choice names, not keys, compared ignoring case,
        // and the first match in insertion order is returned.
        String result = this.choices.get(key);
        if (result == null) {
            for (String name : this.choices.values()) {
                if (key.equalsIgnoreCase(name)) {
                    result = name;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public String getChoice(int index) {
        // Walks the choices in insertion order, counting the index down; an index past the end
        // returns null.
        for (String name : this.choices.values()) {
            if (index-- == 0) {
                return name;
            }
        }
        return null;
    }
    
    /**
     * NAME becomes NAME1, NAME1 becomes NAME2, and NAME9 becomes NAME91, so callers loop until the
     * result is unused; the name must not be empty because its last character is read directly.
     */
    static String incrementSuffix(String fieldName) {
        char lastChar = fieldName.charAt(fieldName.length() - 1);
        if (!Character.isDigit(lastChar)) {
            // The name isn't suffixed yet. Append a digit.
            fieldName += "1";
        } else {
            int index = Character.digit(lastChar, 10);
            if (index == 9) {
                // Simple increment of the last char won't work.
                fieldName += "1";
            } else {
                // Simply increment the last digit.
                fieldName = fieldName.substring(0, fieldName.length() - 1) + (index + 1);
            }
        }
        return fieldName;
    }
}
