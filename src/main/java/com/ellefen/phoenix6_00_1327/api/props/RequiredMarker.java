/*
 * Marker interface with no members; RequiredValidator carries it beside PropertyNormalizer.
 */
package com.ellefen.phoenix6_00_1327.api.props;

public interface RequiredMarker
{

}
