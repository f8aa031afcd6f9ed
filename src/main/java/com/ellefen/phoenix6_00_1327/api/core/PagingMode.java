/*
 * Names the four paging schemes that PageCursor dispatches on when it builds page fetches.
 */
package com.ellefen.phoenix6_00_1327.api.core;

public enum PagingMode
{
  NONE, OFFSET, PAGE, TOKEN
}
