package com.ellefen.util6_00_000341;

/**
 * The same class resource as {@link ResourceFile}, under the name some callers use.
 */
public class ResourceLoader extends ResourceFile {
    public ResourceLoader(Class<?> anchor, String name) {
        super(anchor, name);
    }
}
