/*
 * Immutable description of one property: name, optional short name, label, flag bits decoded into
 * booleans, converter type, default, bounds and normalizer. The constructor enforces the rules
 * below; the getters only return fields.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

public class PropertyDefinition
{

    static String footprint = "$Revision$";

    /**
     * Bit values combined with OR, e.g. HIDDEN | MANDATORY is 0x18.
     */
    public static final int FLAG_1 = 0x1;
    public static final int FLAG_2 = 0x2;
    public static final int FLAG_4 = 0x4;
    public static final int HIDDEN = 0x8;
    public static final int MANDATORY = 0x10;

    private final String name;
    private final boolean hidden;
    private final String shortName;
    private final String label;
    private final boolean flag1;
    private final boolean flag2;
    private final boolean flag4;
    private final boolean mandatory;
    private final PropertyConverter type;
    private final Object defaultValue;
    /**
     * RangeNormalizer casts these to Double, Integer or Long by type, so they must be boxed to
     * match the type or a ClassCastException follows.
     */
    private final Object min;
    private final Object max;
    private final PropertyNormalizer normalizer;


    public PropertyDefinition(String name, String shortName, int flags, StringCombiner labelCombiner, PropertyConverter type, Object defaultValue, Object min, Object max,
                              PropertyNormalizer normalizer)
    {
        super();
        this.name = name;
        // An empty short name is stored as null.
        this.shortName = StringUtils.isEmpty(shortName) ? null : shortName;
        // The label is computed once from the name, with null as the second part.
        this.label = labelCombiner.combine(this.name, null);
        this.hidden = (flags & HIDDEN) != 0;
        this.flag1 = (flags & FLAG_1) != 0;
        // flag2 and flag4 are forced false for SECRET properties whatever the bits say.
        this.flag2 = (flags & FLAG_2) != 0 && type != PropertyConverter.SECRET;
        this.flag4 = (flags & FLAG_4) != 0 && type != PropertyConverter.SECRET;
        this.mandatory = (flags & MANDATORY) != 0;
        this.type = type;
        this.min = min;
        this.max = max;
        this.normalizer = normalizer;
        // SECRET defaults are held as char arrays and STRING defaults as Strings, converting
        // either way. "abc" for SECRET becomes {'a','b','c'}, and a char[] for STRING becomes a
        // String. A char[] given for SECRET is kept as the same array. Other types keep the
        // default as given, and null stays null.
        if (defaultValue == null)
        {
            this.defaultValue = null;
        }
        else if (this.type == PropertyConverter.SECRET || this.type == PropertyConverter.STRING)
        {
            if (defaultValue instanceof char[])
            {
                this.defaultValue = type == PropertyConverter.SECRET ? ((char[]) defaultValue) : new String((char[]) defaultValue);
            }
            else
            {
                this.defaultValue = type == PropertyConverter.SECRET ? defaultValue.toString().toCharArray() : defaultValue.toString();
            }
        }
        else
        {
            this.defaultValue = defaultValue;
        }
    }


    /**
     * Returns the name.
     * 
     * @return Returns the name.
     */
    public String getName()
    {
        return this.name;
    }


    /**
     * @return the shortName
     */
    public String getShortName()
    {
        return this.shortName;
    }


    /**
     * Returns the label.
     * 
     * @return Returns the label.
     */
    public String getLabel()
    {
        return this.label;
    }


    /**
     * @return the flag1
     */
    public boolean isFlag1()
    {
        return this.flag1;
    }


    /**
     * @return the flag2
     */
    public boolean isFlag2()
    {
        return this.flag2;
    }


    /**
     * @return the flag4
     */
    public boolean isFlag4()
    {
        return this.flag4;
    }


    /**
     * @return the hidden
     */
    public boolean isHidden()
    {
        return this.hidden;
    }


    /**
     * @return the mandatory
     */
    public boolean isMandatory()
    {
        return this.mandatory;
    }


    /**
     * Returns the type.
     * 
     * @return Returns the type.
     */
    public PropertyConverter getType()
    {
        return this.type;
    }


    /**
     * Returns the defaultValue.
     * 
     * @return Returns the defaultValue.
     */
    public Object getDefaultValue()
    {
        return this.defaultValue;
    }


    /**
     * Returns the normalizer.
     * 
     * @return Returns the normalizer.
     */
    public PropertyNormalizer getNormalizer()
    {
        return this.normalizer;
    }


    /**
     * Returns the min.
     * 
     * @return Returns the min.
     */
    public Object getMin()
    {
        return this.min;
    }


    /**
     * Returns the max.
     * 
     * @return Returns the max.
     */
    public Object getMax()
    {
        return this.max;
    }
}
