package com.ellefen.jdbc.base6_00_000632;

/**
 * {@link BaseColumn} under the name the implementation's column descriptors extend.
 */
public class ad extends BaseColumn {

    public ad(int type) {
        super(type);
    }
}
