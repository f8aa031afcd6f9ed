package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.externals.com.fasterxml.jackson_2_6_6.databind.JsonNode;
import com.ellefen.externals.org.apache.http_4_4_5.StatusLine;

/**
 * A response status line together with its body parsed as JSON.
 */
public interface JsonResponse extends StatusLine {
    JsonNode getJson();
}
