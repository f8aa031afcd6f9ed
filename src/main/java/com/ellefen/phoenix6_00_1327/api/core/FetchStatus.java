/*
 * Enumerates fetch outcomes and progress states, and turns a status name back into its constant,
 * matching case exactly.
 */
package com.ellefen.phoenix6_00_1327.api.core;

public enum FetchStatus
{
  OK, ZERO_ROWS, RESET, REAUTHENTICATE,
  RETRY_AFTER, RETRY_ONCE, RETRY_GOOGLE, RETRY_AWS, RETRY_FIXED, FAIL,
  PENDING, FETCHING, CACHED, NOT_READY, NO_MORE;

  public static FetchStatus parse(String value)
  {
    if (value == null)
    {
      return null;
    }

    for (FetchStatus status : FetchStatus.values())
    {
      if (value.equals(status.toString()))
      {
        return status;
      }

      // The scan stops at FAIL, so PENDING through NO_MORE never parse and give null, the same as
      // an unknown name.
      if (status == FAIL)
      {
        break;
      }
    }

    return null;
  }
}
