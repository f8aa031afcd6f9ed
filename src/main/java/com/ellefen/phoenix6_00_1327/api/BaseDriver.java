package com.ellefen.phoenix6_00_1327.api;

/**
 * {@link RegistryConnection} under the name the connection classes of the configurable drivers
 * extend.
 */
public abstract class BaseDriver extends RegistryConnection {
}
