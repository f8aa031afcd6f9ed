/*
 * Raises error 201 whenever a condition is false, using the given message or an empty one when it
 * is null. check throws the checked PhoenixException, while checkUnchecked throws a runtime
 * exception built by SqlErrorFactory.
 */
package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;

public class Preconditions {
   public static void check(boolean condition) throws PhoenixException {
      check(condition, null);
   }

   public static void check(boolean condition, String msg) throws PhoenixException {
      if (!condition) {
         if (msg == null) {
            msg = "";
         }

         throw ErrorFactory.createErrorWithArgs(201, msg);
      }

   }

   public static void checkUnchecked(boolean condition, String msg) {
      if (!condition) {
         if (msg == null) {
            msg = "";
         }

         throw SqlErrorFactory.createRuntimeException(201, msg);
      }
   }
}
