/*
 * Gives request code property lookup, level-gated logging, and a way to send an Apache HttpClient
 * request and get back a JsonResponse.
 */
package com.ellefen.phoenix6_00_1327.api;

import org.apache.http.client.methods.HttpRequestBase;

import java.util.logging.Level;

public interface HttpRequestor
{
   public abstract String getProperty(String key);

   public abstract boolean isLoggable(Level level);

   public abstract void log(Level level, String message);

   public abstract JsonResponse send(HttpRequestBase httpRequest);
}
