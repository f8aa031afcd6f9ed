/*
 * Declares no members; implementing it only tags a type.
 */
package com.ellefen.phoenix6_00_1327.api;

public interface Marker {
}
