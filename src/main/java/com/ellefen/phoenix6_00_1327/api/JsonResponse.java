/*
 * Pairs an HTTP status line with the response body parsed as JSON.
 */
package com.ellefen.phoenix6_00_1327.api;

import com.fasterxml.jackson.databind.JsonNode;
import org.apache.http.StatusLine;

public interface JsonResponse extends StatusLine {
    JsonNode getJson();
}
