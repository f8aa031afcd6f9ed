/*
 * Holds the base number for this driver's local error codes, 8001.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.phoenix6_00_1327.api.LocalMessages;

public class SForceLocalMessages extends LocalMessages 
{
  // BEGIN_LOCAL_ERROR_DEFS
  public static final int ERROR_CODE_BASE = 8001;
  // END_LOCAL_ERROR_DEFS
}
