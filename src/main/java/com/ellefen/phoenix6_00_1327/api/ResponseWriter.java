/*
 * Writes content to a character stream or through an HttpRequestor context.
 */
package com.ellefen.phoenix6_00_1327.api;

import java.io.Writer;

public interface ResponseWriter
{
   public abstract void write(Writer writer) throws Exception;
   
   public abstract void write(HttpRequestor context);
}
