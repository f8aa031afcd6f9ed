package com.ellefen.phoenix6_00_1327.api.auth;

import com.ellefen.phoenix6_00_1327.api.metadata.SchemaDatabase;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;

/** 
 * Interface for objects passed into Authenticator callbacks to be used to get runtime
 * information.
 */
public interface AuthContext
{
  /**
   * @return The SchemaDatabase used for the connection.
   */
  SchemaDatabase getMetadata();

  /**
   * @return The properties for the connection.
   */
  PropertyStore getProperties();
}
