package com.ellefen.util6_00_000341;

/**
 * The same class resource as {@link ResourceFile}, under the name some callers use.
 */
public class PropertyResource extends ResourceFile {
    public PropertyResource(Class<?> anchor, String name) {
        super(anchor, name);
    }
}
