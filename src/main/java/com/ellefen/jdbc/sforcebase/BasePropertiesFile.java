/*
 * Looks up classpath resources: getProperty loads a named resource as properties and returns one
 * key's value, and resourceExists reports whether a resource can be found. Neither method keeps
 * state between calls.
 */
package com.ellefen.jdbc.sforcebase;

import com.ellefen.util6_00_000341.ResourceFile;

import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Properties;

public class BasePropertiesFile {
  private static String footprint = "$Revision: #1 $";

  public BasePropertiesFile() {
  }

  public String getProperty(String file, String searchKey) {
    // Reads the named resource as properties
    ResourceFile propFile = null;

    String retVal = null;
    try {
      propFile = new ResourceFile(getClass(), file);
      Properties props = propFile.getAsProperties();
      retVal = props.getProperty(searchKey);
    } catch (Throwable t) {
    }

    return retVal;
  }

  public boolean resourceExists(String resource) {
    boolean exists = false;
    final String resourceName = resource;
    URL url = null;
    try {
      // The lookup runs privileged, and a failed action leaves url null, so the method reports
      // false.
      url = (URL) AccessController.doPrivileged(new PrivilegedExceptionAction() {
        public Object run() {
          return getClass().getResource(resourceName);
        }
      });
    } catch (PrivilegedActionException e) {
    }
    if (url != null) {
      exists = true;
    }
    return exists;
  }
}
