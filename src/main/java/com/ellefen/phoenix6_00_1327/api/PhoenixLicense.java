/*
 * Answers false to both the license-term and the CPU check of the inherited license class.
 */
package com.ellefen.phoenix6_00_1327.api;

import com.ellefen.jdbc.base6_00_000632.BaseLicense;

public class PhoenixLicense extends BaseLicense {
   @Override
   public boolean doLicenseTermCheck() {
      return false;
   }

   @Override
   public boolean doCPUCheck() {
      return false;
   }
}
