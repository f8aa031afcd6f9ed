/*
 * Holds the parts that ResourceSpec.parse pulls from a specification string: the HTTP method, the
 * URI template, the target, the URI variable names (or null) and the identity flag.
 */
package com.ellefen.phoenix6_00_1327.api.zephyr;

import com.ellefen.phoenix6_00_1327.api.core.HttpMethod;

import java.util.Set;

public class ParsedSpec {
    public HttpMethod method;
    public String uriTemplate;
    public String target;
    public Set<String> options;
    public boolean identity;

    ParsedSpec(HttpMethod method, String uriTemplate, String target, Set<String> options, boolean identity) {
        this.method = method;
        this.uriTemplate = uriTemplate;
        this.target = target;
        this.options = options;
        this.identity = identity;
    }
}
