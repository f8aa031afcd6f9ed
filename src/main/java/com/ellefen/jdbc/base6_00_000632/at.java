package com.ellefen.jdbc.base6_00_000632;

/**
 * {@link BaseData} under the name the value holders extend.
 */
public abstract class at extends BaseData {
}
