/*
 * Turns SQL, decode and I/O failures and raw error codes into PhoenixException objects. Each one
 * is logged at CONFIG level through the current connection context's logger, but only when a
 * context exists and its logger accepts that level.
 */
package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.sql.ConnectionContext;
import com.ellefen.phoenix6_00_1327.sql.DriverException;
import com.ellefen.util6_00_000341.DecodeException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Level;

public class ExceptionFactory {
   public static PhoenixException fromErrorCode(int sqlError, Object[] details) {
      return ErrorFactory.createErrorWithContextArgs(null, null, sqlError, details);
   }

   public static CloudLogger currentLogger() {
      ConnectionContext ctx = ConnectionContext.current();
      return ctx == null ? null : ctx.getLogger();
   }

   public static PhoenixException fromSqlException(SQLException sqlEx) {
      CloudLogger log = currentLogger();
      if (log != null && log.isLoggable(Level.CONFIG)) {
         log.log(Level.CONFIG, "persist", sqlEx);
      }

      // The message is the exception's full toString, so it carries the class name as well as the
      // text. SQLSTATE and vendor code are passed on as reported.
      return createException(sqlEx.toString(), sqlEx.getSQLState(), sqlEx.getErrorCode());
   }

   public static PhoenixException fromDriverException(DecodeException dex) {
      // Decode failures get the generic SQLSTATE HY000 and use the decode reason as the vendor
      // code.
      return createException(dex.getMessage(), "HY000", dex.getReason());
   }

   public static PhoenixException createException(String msg, String state, int vendorCode) {
      CloudLogger log = currentLogger();
      if (log != null && log.isLoggable(Level.CONFIG)) {
         log.log(Level.CONFIG, "PhoenixException: " + msg);
      }

      // Negative vendor codes are flipped to positive, so -1234 becomes 1234, while 0 and 1234
      // pass through unchanged.
      return new DriverException(null, msg, state, vendorCode >= 0 ? vendorCode : -vendorCode);
   }

   public static PhoenixException fromIOException(IOException ioe, String address) {
      // Builds error 452 from the exception text and the address, then throws it instead of
      // returning it, so callers never receive a return value.
      throw ErrorFactory.createErrorWithContextArgs(null, ioe, 452, new Object[]{ioe.toString(), address});
   }
}
