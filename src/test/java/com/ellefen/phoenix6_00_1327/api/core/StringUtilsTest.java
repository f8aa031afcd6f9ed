/*
 * Exercises the static helpers in StringUtils: path lookups in Jackson trees, splitting and token
 * search, lenient number parsing, trimming and key extraction from JSON text, and the equality of
 * ImmutableSet. Each test builds its own inputs inline.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;

class StringUtilsTest {

    @Test
    void jsonPathsWalkObjectsAndArraysAndToleratePrefixes() throws Exception {
        JsonNode body = StringUtils.objectMapper.readTree(
                "{\"urls\":{\"partner\":\"https://h/u/{version}\"},\"result-list\":[{\"result\":{\"#text\":\"75\"}}]}");
        // A path without a leading slash walks object members by name, and the braces in the value
        // come back as literal text.
        assertEquals("https://h/u/{version}", StringUtils.getText(StringUtils.getNode(body, "urls/partner"), null));
        // Numeric steps index into arrays, and a path may begin with a slash or with #/ and still
        // reach the same text.
        assertEquals("75", StringUtils.getString(body, "/result-list/0/result/#text"));
        assertEquals("75", StringUtils.getString(body, "#/result-list/0/result/#text"));
        assertNull(StringUtils.getNode(body, "urls/metadata"));
        // An object node has no text of its own, so the result is null.
        assertNull(StringUtils.getText(StringUtils.getNode(body, "urls"), null));
    }

    @Test
    void splitKeepsTheRestInTheLastPieceAndCollapsesSeparators() {
        // With at most two pieces, everything after the first separator run goes into the last
        // piece with its inner space kept, and the doubled space counts as one separator.
        assertArrayEquals(new String[] { "GET", "/a b", }, StringUtils.split("GET  /a b", 0, ' ', 2, true));
        // This form does not collapse separators, so two adjacent bars give an empty piece between
        // them.
        assertArrayEquals(new String[] { "a", "", "b" }, StringUtils.split("a||b", '|'));
        // The result is the token's position in the list counted from zero, not a character
        // offset.
        assertEquals(2, StringUtils.indexOfToken("GET,POST,PUT", "PUT", ','));
        assertEquals(-1, StringUtils.indexOfToken("GET,POST", "PATCH", ','));
    }

    @Test
    void numbersAndTrimming() {
        assertEquals(120, StringUtils.toInt(" 120 "));
        // Text that is not a whole number gives -1 instead of throwing, and null does the same.
        assertEquals(-1, StringUtils.toInt("Wed, 21 Oct 2015 07:28:00 GMT"));
        assertEquals(-1, StringUtils.toInt(null));
        assertEquals("host:8080", StringUtils.trim("//host:8080/", '/'));
        // A quoted value comes back without its quotes, and a bare one such as true comes back as
        // its text.
        assertEquals("1", StringUtils.extract("{\"next\": true, \"x\":\"1\"}", "x"));
        assertEquals("true", StringUtils.extract("{\"next\": true, \"x\":\"1\"}", "next"));
    }

    @Test
    void immutableSetEqualsAndHashesLikeTheSetItWraps() {
        Set<String> names = Set.of("user", "password");
        assertEquals(new ImmutableSet<>(names), new HashSet<>(names));
        assertEquals(names.hashCode(), new ImmutableSet<>(names).hashCode());
    }
}
