/*
 * Maps the two compression choices to their display strings. fromString matches either string
 * regardless of case and returns null for anything else, and defaultOption yields COMPRESS.
 */
package com.ellefen.jdbc.sforce.adapter;

public enum CompressOption
{
  COMPRESS("Compress"),
  NONE("None");

  private final String stringVal;

  CompressOption(String value)
  {
    stringVal = value;
  }
  
  @Override
  public String toString()
  {
   return stringVal;
  }
  
  static CompressOption defaultOption()
  {
    return COMPRESS;
  }
  
  /**
   * A null argument throws NullPointerException, because equalsIgnoreCase is called on it.
   */
  static public CompressOption fromString(final String compressStr)
  {
  
    CompressOption option = null;
    
    if (compressStr.equalsIgnoreCase(COMPRESS.toString()))
    {
      option = COMPRESS;
    }
    else if (compressStr.equalsIgnoreCase(NONE.toString()))
    {
      option = NONE;
    }
    
    return option;
  }
  
}
