/*
 * Holds one PropertyRegistry per instance, built as a child of a shared base registry. The
 * registry receives the named resource bundles and serves driver-info filling and property-store
 * building. Nested types supply a normalizer that does nothing and a shared table-list normalizer.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.metadata.SchemaFilter;

import com.ellefen.jdbc.base6_00_000632.BaseDriverPropertyInfos;
import com.ellefen.phoenix6_00_1327.api.DriverBase;

import java.util.Map;
import java.util.ResourceBundle;

public class ConfigProperties implements PropertyConstants
{
    /**
     * Parent of every registry made by newRegistry.
     */
    private static final PropertyRegistry BASE_REGISTRY = new PropertyRegistry();
    private final PropertyRegistry registry;

    protected ConfigProperties(String... bundleNames)
    {
        registry = newRegistry();
        // Bundles are passed from last to first, so the first name is set last; null names are
        // skipped.
        for (int i = bundleNames.length - 1; i >= 0; i--)
        {
            if (bundleNames[i] != null)
            {
                registry.setResourceBundle(ResourceBundle.getBundle(bundleNames[i]));
            }
        }
    }


    public static PropertyRegistry newRegistry()
    {
        return new PropertyRegistry(BASE_REGISTRY);
    }


    public void fillDriverInfos(BaseDriverPropertyInfos driverInfos)
    {
        registry.fillDriverInfos(driverInfos);
    }


    public PropertyRegistry getRegistry()
    {
        return registry;
    }


    /**
     * Builds the store with null as the registry's third argument.
     */
    public PropertyStore buildBag(DriverBase driver, String url)
    {
        return registry.buildBag(driver, url, null);
    }


    /**
     * Leaves values unchanged and accepts every value; useful where a definition needs a
     * normalizer but no work.
     */
    public static class NoOpNormalizer implements PropertyNormalizer
    {
        public static final NoOpNormalizer INSTANCE = new NoOpNormalizer();

        @Override
        public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore props)
        {
        }


        @Override
        public void validate(DriverBase driver, PropertyDefinition def, PropertyStore props)
        {
        }
    }


    /**
     * Validators shared by the configuration properties of the drivers.
     */
    public static final class Validators
    {
        /**
         * A list of table patterns ("schema:table,..."), as SubtractTables takes: surrounding
         * blanks are dropped, and a list that does not parse is rejected with the parser's error.
         */
        public static final PropertyNormalizer TABLE_LIST = new PropertyNormalizer()
        {
            @Override
            public void normalize(DriverBase driver, PropertyDefinition def, PropertyStore props)
            {
                // Trims only when surrounding blanks exist, so an unpadded value is not rewritten.
                String value = props.getString(def.getName());
                if (value != null && !value.equals(value.trim()))
                    props.set(def.getName(), value.trim());
            }

            @Override
            public void validate(DriverBase driver, PropertyDefinition def, PropertyStore props)
            {
                String value = props.getString(def.getName());
                // The SchemaFilter is built only for its parsing and then discarded; a null or
                // empty list skips the check.
                if (value != null && !value.isEmpty())
                    new SchemaFilter(value, false);
            }
        };

        private Validators()
        {
        }
    }


    /**
     * Return a map of tabs, if any; null here.
     * 
     * @return
     */
    public Map<String, String[]> getTabs()
    {
        return null;
    }
}
