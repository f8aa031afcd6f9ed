package com.ellefen.jdbc.sforcebase;

import com.ellefen.jdbc.base6_00_000632.BaseConnection;
import com.ellefen.util6_00_000341.DecodeException;
import com.ellefen.util6_00_000341.ResourceFile;
import com.ellefen.util6_00_000341.SystemInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.sql.SQLException;
import java.util.Date;
import java.util.Properties;

/**
   A class to verify the number of CPUs on a machine against a value in the .lic
   file for this driver. If the driver is being run on a machine with more CPUs
   than entitled to, a warning is issued for a period (15 days by default). After
   that period the driver is disabled. Also handles expiration of a trial and time bombs.

*/
public class BaseLicFileWrapper {

  private static String footprint = "$Revision: #9 $";

  /** The current revision of the driver */
  private static final long DRIVER_VERSION = 600;

  /** The partial name of a key used to store the first driver execution date in the props file. */
  private static final String KEY_SUFFIX = "febod";

  /** Divisor used to decode the cpu count and version stored in the .lic file. */
  long LIC_DIVISOR = 270815413524L;

  /** Modulus used to decode the cpu count and version stored in the .lic file. */
  long LIC_MODULUS = 2708154135240077L;

  /** Number of cpus detected on this system. */
  int cpuCount = 0;

  /** Number of cpus that this system is entitled to from the .lic file */
  long licCpuCount = 0;

  /** Number of millis in a day */
  long dayMillis = 1000L * 60L * 60L * 24L;

  /** Number of millis in an hour */
  long hourMillis = 1000L * 60L * 60L;

  /** Path to the .lic file */
  public String licFilePath = null;

  /** Path to the .dat file */
  public String datFilePath = null;

  /** Date for comparisons with previous dates stored in the .dat file */
  Date currentDate = null;

  /** Connection that instantiated this class. Report errors to this connection. */
  BaseConnection connection = null;

  /** Common names for licensing and such */
  String driverName = null;

  /** Date at which we disable any CPUs not entitled to. */
  Date whineEndDate = null;

  /** Date at which we disable the driver because the license has expired. */
  Date licenseEndDate = null;

  /**
   * Starts empty from the constructor and is replaced by loadLicProperties().
   */
  protected Properties licProperties = null;

  /**
   * Starts empty from the constructor and is filled by loadDatProperties().
   */
  protected Properties datProperties = null;

  // Set through the diagnose_lic system property; collects diagnostic info and reports it in an exception.
  boolean diagnose = false;

  // Whether the .lic file is available as a resource; if not it is read from the file system.
  boolean licResourceFound = true;

  // Collects the diagnostic info until it is time to throw an exception.
  StringBuilder diagnosticLog = new StringBuilder();

  /**
   * Only works out the file paths. Nothing is read or checked until the check methods run.
   */
  public BaseLicFileWrapper(BaseConnection bc) throws SQLException {

    // Only the presence of the property matters, not its value.
    if (System.getProperty("diagnose_lic") != null) {
      diagnose = true;
    }

    // Check whether the .lic file is available as a resource.
    URL loc = null;
    try {
      // Resolved relative to this class's package. A null URL means the .lic file is read from
      // disk later.
      loc = AccessController.doPrivileged(new PrivilegedExceptionAction<URL>() {
        public URL run() {
          return getClass().getResource("ddjdbc.lic");
        }
      });
    } catch (PrivilegedActionException e) {
      throw bc.getExceptionFactory().wrapException(e.getException());
    }
    if (loc == null) {
      licResourceFound = false;
    }

    URL anchorLoc = null;
    try {
      anchorLoc = AccessController.doPrivileged(new PrivilegedExceptionAction<URL>() {
        public URL run() {
          // The URL of this class's own .class file gives the directory or jar the driver was
          // loaded from. The .lic and .dat files are expected beside it.
          return getClass().getResource(BaseLicFileWrapper.class.getSimpleName() + ".class");
        }
      });
    } catch (PrivilegedActionException e) {
      throw bc.getExceptionFactory().wrapException(e.getException());
    }
    if (diagnose) {
      diagnosticLog.append("location URL: " + loc + '\n');
      diagnosticLog.append("anchorLoc URL: " + anchorLoc + '\n');
    }

    // If the location of this class cannot be determined the license files
    // cannot be located either, so the license cannot be verified
    if (anchorLoc == null) {
      if (diagnose) {
        throw bc.getExceptionFactory().createException(6136, new String[] { diagnosticLog.toString() });
      } else {
        throw bc.getExceptionFactory().createExceptionWithState(new DecodeException(1028, "ddjdbc.lic"), "08000");
      }
    }

    // If we are currently running from a jar, ie our URL contains !
    String pathToJar = null;
    int exclamationMarkIndex = -1;
    // A '!' marks a path inside a jar, e.g.
    // file:/opt/lib/x.jar!/com/ellefen/jdbc/sforcebase/BaseLicFileWrapper.class. The part before it
    // is the jar file.
    exclamationMarkIndex = anchorLoc.getPath().indexOf("!");

    // Strip the non-applicable extra bits off the path
    if (exclamationMarkIndex != -1) {
      pathToJar = anchorLoc.getPath().substring(0, exclamationMarkIndex);

      // Windows works with both / and \ files, *nix box's don't
      // Try to strip off the filename and save the path to find our lic file
      int jarFileIndex = pathToJar.lastIndexOf('/');
      if (jarFileIndex == -1) {
        jarFileIndex = pathToJar.lastIndexOf('\\');
      }
      // Example: file:/opt/lib/x.jar gives justJarName x.jar.
      String justJarName = pathToJar.substring(jarFileIndex + 1);

      // Example: file:/C:/lib/x.jar!/... gives C:/lib/ddjdbc.lic once 6 chars are dropped.
      // file:/opt/lib/x.jar!/... gives /opt/lib/ddjdbc.lic once 5 chars are dropped.
      if (getOSName().indexOf("windows") != -1) {
        // Windows: strip the leading "file:/"
        licFilePath = anchorLoc.getPath().substring(6, anchorLoc.getPath().lastIndexOf(justJarName)) + "ddjdbc.lic";

        // Just in case we need the .dat file, while we're on the subject
        datFilePath = anchorLoc.getPath().substring(6, anchorLoc.getPath().lastIndexOf(justJarName)) + "ddjdbc.dat";
      } else {
        // Try *nix method: strip the leading "file:"
        licFilePath = anchorLoc.getPath().substring(5, anchorLoc.getPath().lastIndexOf(justJarName)) + "ddjdbc.lic";

        // Just in case we need the .dat file, while we're on the subject
        datFilePath = anchorLoc.getPath().substring(5, anchorLoc.getPath().lastIndexOf(justJarName)) + "ddjdbc.dat";
      }
    } else {
      // Not in a jar, so the files are looked for in the package directory beside the class file,
      // e.g. /opt/classes/com/ellefen/jdbc/sforcebase/ddjdbc.lic.
      if (getOSName().indexOf("windows") != -1) {
        // Windows: strip the leading slash before the drive letter
        licFilePath = anchorLoc.getPath().substring(1, anchorLoc.getPath().lastIndexOf("/") + 1) + "ddjdbc.lic";

        // Just in case we need the .dat file, while we're on the subject
        datFilePath = anchorLoc.getPath().substring(1, anchorLoc.getPath().lastIndexOf("/") + 1) + "ddjdbc.dat";
      } else {
        licFilePath = anchorLoc.getPath().substring(0, anchorLoc.getPath().lastIndexOf("/") + 1) + "ddjdbc.lic";

        // Just in case we need the .dat file, while we're on the subject
        datFilePath = anchorLoc.getPath().substring(0, anchorLoc.getPath().lastIndexOf("/") + 1) + "ddjdbc.dat";
      }
    }

    if (diagnose) {
      diagnosticLog.append("licFileLoc: " + licFilePath + '\n');
      diagnosticLog.append("datFileLoc: " + datFilePath + '\n');
    }

    // Captured once, so every date comparison in this instance uses the same moment.
    currentDate = new Date();

    connection = bc;
    licProperties = new Properties();
    datProperties = new Properties();
  }

  /**
   * Retrieves the operating system name.
   *
   * @return the lower case OS name
   */
  private String getOSName() throws SQLException {
    String name = "";
    try {
      name = AccessController.doPrivileged(new PrivilegedExceptionAction<String>() {
        public String run() {
          // Lower-cased so callers can match on "windows".
          return System.getProperty("os.name").toLowerCase();
        }
      });
    } catch (PrivilegedActionException e) {
      throw this.connection.getExceptionFactory().wrapException(e.getException());
    }

    return name;
  }

  /**
   * Reads the properties of the .lic file, either from the resource or, if the resource is not available, from the
   * .lic file on disk.
   *
   * @return Properties object read from .lic file
   */
  public Properties loadLicProperties() throws SQLException {
    // The resource copy takes precedence. The disk file is read only when no resource was found at
    // construction.
    if (licResourceFound) {
      try {
        ResourceFile licFile = new ResourceFile(getClass(), "ddjdbc.lic");
        licProperties = licFile.getAsProperties();
      } catch (DecodeException de) {
        throw connection.getExceptionFactory().wrapException(de);
      }
    } else {
      // Open properties from the lic file - if we can find it - that should
      // include our
      // driver specific cpu count
      try {
        licProperties = AccessController.doPrivileged(new PrivilegedExceptionAction<Properties>() {
          public Properties run() {
            try {
              // A missing or unreadable file is ignored. The properties stay as they were, and
              // later lookups return null.
              licProperties.load(new FileInputStream(licFilePath));
            } catch (IOException e) {
            }
            return licProperties;
          }
        });
      } catch (PrivilegedActionException e) {
        throw connection.getExceptionFactory().wrapException(e.getException());
      }
    }
    return licProperties;
  }

  /**
   * Opens up the .dat file and reads the properties in. If the file is not found, the properties are left unchanged.
   *
   * @return Properties object read from .dat file
   */
  public Properties loadDatProperties() throws SQLException {

    // Attempting to open the .dat properties file
    try {
      datProperties = AccessController.doPrivileged(new PrivilegedExceptionAction<Properties>() {
        public Properties run() {
          try {

            // A missing or unreadable file leaves the properties unchanged, so the check behaves
            // as if this were the first run.
            datProperties.load(new FileInputStream(datFilePath));
          } catch (IOException e) {
          }
          return datProperties;
        }
      });
    } catch (PrivilegedActionException e) {
      throw connection.getExceptionFactory().wrapException(e.getException());
    }
    return datProperties;
  }

  /**
   * Writes the .dat properties to the .dat file. Errors while writing are ignored.
   */
  public void storeDatProperties() throws SQLException {
    // Attempting to write the .dat properties file
    try {
      datProperties = AccessController.doPrivileged(new PrivilegedExceptionAction<Properties>() {
        public Properties run() {
          try {
            // A write failure is ignored and the check continues. The next run then finds none of
            // the times set here.
            datProperties.store(new FileOutputStream(datFilePath), null);
          } catch (IOException e) {
          }
          return datProperties;
        }
      });
    } catch (PrivilegedActionException e) {
      throw connection.getExceptionFactory().wrapException(e.getException());
    }
  }

  /**
   * Returns the path to the .lic file.
   */
  public String getLicFilePath() {
    return licFilePath;
  }

  /**
   * Returns the path to the .dat file.
   */
  public String getDatFilePath() {
    return datFilePath;
  }

  /**
   * Attempts to create a new file in the specified path.
   *
   * @return boolean true for success false for failure
   */
  public boolean tryCreateFile(final String filePath) {
    // Returns false both when the file already exists and when it cannot be created. Callers check
    // existence separately.
    File filey = new File(filePath);
    try {
      return filey.createNewFile();
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * The main function to check the license against the machine. Take the number of cpus detected and the contents of
   * the .lic file and whines to the user. If the number of cpus on the machine is above what it will whine for a number
   * of days defined.
   */
  public void checkLicense() throws SQLException {

    // availableProcessors() is used only on Java 1.4 or later; older runtimes count as one CPU.
    if (SystemInfo.getJavaVersion() >= 1.4) {
      cpuCount = Runtime.getRuntime().availableProcessors();
    } else {
      cpuCount = 1;
    }

    // Determine if we can open the .lic for this driver
    driverName = connection.getDriverName().toLowerCase();

    // Store the encrypted values from the .lic
    licProperties = loadLicProperties();

    // The encoded cpu count for this driver (name) and the encoded product
    // version are read from the .lic properties
    String encryptedCPUCountString = licProperties.getProperty(driverName);
    // Two entries are needed: the cpu entry keyed by the lower-cased driver name, and a shared
    // ProductVersion entry.
    String encryptedVersionString = licProperties.getProperty("ProductVersion");

    if (diagnose) {
      diagnosticLog.append("detectedCPUs: " + cpuCount + '\n');
      diagnosticLog.append("driverName: " + driverName + '\n');
      diagnosticLog.append("encryptedCPUCountString: " + encryptedCPUCountString + '\n');
      diagnosticLog.append("encryptedVersionString: " + encryptedVersionString + '\n');
    }

    // If either of the values we want isn't in the object the .lic
    // wasn't read
    if ((licProperties == null) || (encryptedCPUCountString == null) || (encryptedVersionString == null)) {

      // Try one last time to read the resources.
      try {
        // This fallback recovers only the cpu entry. A missing version stays null, decodes to 0
        // below and so never equals DRIVER_VERSION.
        BasePropertiesFile propsReader = new BasePropertiesFile();
        encryptedCPUCountString = propsReader.getProperty("ddjdbc.lic", driverName);
      } catch (Exception e) {
        // ignore and continue with what we have
      }
      if (encryptedCPUCountString == null) {
        // A missing .lic file that cannot be created only raises a warning, and the whole check
        // stops here.
        if (!tryCreateFile(licFilePath)) {
          if (!new File(licFilePath).exists()) {
            connection.getWarningHandler().addWarning(6116, new String[] { getLicFilePath() });
            System.out.println(connection.getWarningHandler().getLastWarning().getMessage());
            System.err.println(connection.getWarningHandler().getLastWarning().getMessage());
            return;
          }
        }

        // encryptedCPUCountString is not read again after this reload, so the CPU count stays 0.
        licProperties = loadLicProperties();
      }
    }

    // Check the CPUs
    // Assume via default or whatever the lic file has we aren't entitled to
    // anything
    licCpuCount = 0;
    long productVersion = 0;
    if (encryptedCPUCountString != null) {
      // A non-numeric entry throws NumberFormatException out of checkLicense().
      long n = new Long(encryptedCPUCountString).longValue();
      // The entry is reduced by LIC_MODULUS, and the quotient by LIC_DIVISOR is used only when the
      // division is exact. Any remainder makes the entry count as 0 CPUs.
      licCpuCount = (n % LIC_MODULUS) / LIC_DIVISOR;
      if (((n % LIC_MODULUS) % LIC_DIVISOR) != 0) {
        // not a valid encoded value
        licCpuCount = 0;
      }
    } else {
      licCpuCount = 0;
    }

    if (encryptedVersionString != null) {
      long n = new Long(encryptedVersionString).longValue();
      // Same rule as the cpu count. A missing or invalid version becomes 0, which forces the
      // warning path.
      productVersion = (n % LIC_MODULUS) / LIC_DIVISOR;
      if (((n % LIC_MODULUS) % LIC_DIVISOR) != 0) {
        // not a valid encoded value
        productVersion = 0;
      }
    }

    if (diagnose) {
      diagnosticLog.append("cpuCountLic: " + licCpuCount + '\n');
      diagnosticLog.append("productVersion: " + productVersion + '\n');
      diagnosticLog.append("PRODUCTVERSION: " + DRIVER_VERSION + '\n');
    }

    // By this point it is a known quantity how many CPUs this driver is
    // entitled to run on.
    // If the detected # exceeds it or the version doesn't match, start warning.
    if ((cpuCount > licCpuCount) || (productVersion != DRIVER_VERSION)) {

      // Open up the .dat file and attempt to run the nagging machine
      // Again try to find the file
      datProperties = loadDatProperties();
      if (datProperties == null) {
        if (!tryCreateFile(datFilePath)) {
          connection.getWarningHandler().addWarning(6116, new String[] { getDatFilePath() });
          System.out.println(connection.getWarningHandler().getLastWarning().getMessage());
          System.err.println(connection.getWarningHandler().getLastWarning().getMessage());
          return;
        }

        datProperties = loadLicProperties();
      }

      // Whine control keys, special names which just can't be changed
      String whineDbgnKey = driverName.toLowerCase() + ".wdbgn";
      // All keys are prefixed with the lower-cased driver name and hold epoch milliseconds. .wdbgn
      // is when warnings began, .dlw the last warning, and .wdur a period override.
      String dlwKey = driverName.toLowerCase() + ".dlw";
      String wdurKey = driverName.toLowerCase() + ".wdur";
      String whineDateBeginString = datProperties.getProperty(whineDbgnKey);
      String dateOfLastWhineString = datProperties.getProperty(dlwKey);
      String whineDurationString = datProperties.getProperty(wdurKey);
      // The default period is 15 days = 1,296,000,000 ms. A .wdur entry replaces it and must be in
      // milliseconds.
      long whineDuration = dayMillis * 15;

      if (whineDurationString != null) {
        // A non-numeric .wdur value throws NumberFormatException.
        whineDuration = Long.parseLong(whineDurationString);
      }

      // Whole days, rounded down; 1,296,000,000 ms gives "15".
      String whineDurationDaysString = String.valueOf((whineDuration / 1000) / 60 / 60 / 24);

      if (diagnose) {
        diagnosticLog.append("whineDateBeginString: " + whineDateBeginString + '\n');
        diagnosticLog.append("dateOfLastWhineString: " + dateOfLastWhineString + '\n');
        diagnosticLog.append("whineDurationString: " + whineDurationString + '\n');
        diagnosticLog.append("whineDuration: " + whineDuration + '\n');
        diagnosticLog.append("whineDurationDays: " + whineDurationDaysString + '\n');
        diagnosticLog.append("currentDate: " + currentDate.toString() + '\n');
      }

      // If this isn't the very first time running we don't need to set the
      // begin date
      if ((whineDateBeginString != null) && (dateOfLastWhineString != null)) {
        // Both the start and the last-warning time must be present. If either is missing, the run
        // counts as the first and the start is written again.
        whineEndDate = new Date(Long.parseLong(whineDateBeginString) + whineDuration);

        if (diagnose) {
          diagnosticLog.append("endWhineDate: " + whineEndDate.toString() + '\n');
        }

        // If the user has exceeded the machine limit for the default # of days
        // we disable
        // them from using anymore CPUs or disable the use of the driver if
        // expired
        if (currentDate.after(whineEndDate)) {

          // With diagnostics on, the expiry error is replaced by one that carries the log.
          if (diagnose) {
            throw connection.getExceptionFactory().createException(6136, new String[] { diagnosticLog.toString() });
          } else if (productVersion != DRIVER_VERSION) {
            // A version mismatch is reported ahead of a CPU shortfall.
            String[] args = { String.valueOf(productVersion), "DriverVer:" + String.valueOf(DRIVER_VERSION) };
            throw connection.getExceptionFactory().createException(6135, args);
          } else {
            String[] args = { String.valueOf(licCpuCount), String.valueOf(cpuCount), whineDurationDaysString };
            throw connection.getExceptionFactory().createException(6114, args);
          }
        }

        // If there are less than 5 days left to the
        // expiration the user gets whined every hour
        // instead of every day
        Date hourlyWhineDate = new Date(whineEndDate.getTime() - (dayMillis * 5));
        if (diagnose) {
          diagnosticLog.append("hourlyWhineDate: " + hourlyWhineDate + '\n');
        }

        // Warnings are hourly in the last 5 days, or whenever no CPUs are licensed, and at most
        // daily otherwise. With the default period ending on day 15, from day 10 a warning is
        // given once more than 3,600,000 ms have passed since the last one.
        if (((currentDate.after(hourlyWhineDate)) || (licCpuCount == 0))
            && (currentDate.after(new Date(Long.parseLong(dateOfLastWhineString) + hourMillis)))) {
          warnLicenseExpiring();
        } else {
          // Determine if a day has passed since the last warning.
          // If it has, warn again
          if (currentDate.after(new Date(Long.parseLong(dateOfLastWhineString) + dayMillis))) {
            warnLicenseExpiring();
          }
        }

      } else {
        // If it gets here assume it is the very first time running
        // Blindly write the start time to the props object.
        datProperties.setProperty(driverName + ".wdbgn", String.valueOf(currentDate.getTime()));
        // The start time is set only in memory. warnLicenseExpiring() stores it together with the
        // .dlw time.
        whineEndDate = new Date(currentDate.getTime() + whineDuration);

        warnLicenseExpiring();

      }

    }

  }

  /**
   * Similar to the checkLicense function, but for a trial: the driver is no longer usable 15 days after the first
   * recorded run.
   */
  public void checkTrial() throws SQLException {
    // Only trial connections are checked.
    if (!connection.isTrial()) {
      return;
    }

    // Attempting to read the .dat properties file
    datProperties = loadDatProperties();
    if (datProperties == null) {
      if (!tryCreateFile(datFilePath)) {
        connection.getWarningHandler().addWarning(6116, new String[] { getDatFilePath() });
        System.out.println(connection.getWarningHandler().getLastWarning().getMessage());
        System.err.println(connection.getWarningHandler().getLastWarning().getMessage());
        return;
      }

      datProperties = loadLicProperties();
    }

    // driverName is set by checkLicense(), so that must run first. The value stored under this key
    // is the first run time in epoch ms.
    String febodKey = driverName.toLowerCase() + '.' + KEY_SUFFIX;

    // If this isn't the very first time running we don't need to set this value
    String febodString = datProperties.getProperty(febodKey);

    // If this value is present the driver has run before
    long period = dayMillis * 15;
    // The trial ends 15 days (1,296,000,000 ms) after the recorded first run. No warning comes
    // before this error.
    if (febodString != null) {
      Date endPeriodDate = new Date(Long.parseLong(febodString) + period);

      // If the trial period is over, disable the use of the driver
      if (currentDate.after(endPeriodDate)) {
        throw connection.getExceptionFactory().createSimpleException(6171);
      }
    }
    else {
      // If it gets here assume it is the very first time running
      // Blindly write the start time to the props object.
      datProperties.setProperty(febodKey, String.valueOf(currentDate.getTime()));
    }

  }

  /**
   * Records the time of the last warning in the .dat file, writes the file and warns the user how many days are left
   * until the CPU license check disables the driver.
   */
  private void warnLicenseExpiring() throws SQLException {
    // The .dlw time is recorded before warning so the hourly and daily spacing counts from now.
    datProperties.setProperty(driverName + ".dlw", String.valueOf(currentDate.getTime()));

    storeDatProperties();

    // Then whine to the client
    String whineString = String.valueOf(((whineEndDate.getTime() - currentDate.getTime()) / 1000) / 60 / 60 / 24);
    // Days left are rounded down; 4.9 days left shows as "4".
    String[] args = { String.valueOf(licCpuCount), String.valueOf(cpuCount), whineString };
    connection.getWarningHandler().addWarning(6115, args);
    System.out.println(connection.getWarningHandler().getLastWarning().getMessage());
    System.err.println(connection.getWarningHandler().getLastWarning().getMessage());

    // In diagnose mode every warning also ends the check with an exception carrying the log.
    if (diagnose) {
      throw connection.getExceptionFactory().createException(6136, new String[] { diagnosticLog.toString() });
    }
  }

  /*
   * Check for the last 30 days before the license expiration date.
   */
  public void checkLongTermLicense() throws SQLException {
    // 0 means no expiration is set and the check is skipped.
    if (connection.getLicenseExpiration() == 0L) {
      return;
    }

    // Warnings start 30 days (2,592,000,000 ms) before the connection's expiration.
    long period = dayMillis * 30;
    Date d = new Date(connection.getLicenseExpiration() - period);

    if (currentDate.after(d)) {
      // Get driver name, open dat file and get driver whine values
      driverName = connection.getDriverName().toLowerCase();

      // Attempting to read the .dat properties file
      datProperties = loadDatProperties();
      if (datProperties == null) {
        if (!tryCreateFile(datFilePath)) {
          connection.getWarningHandler().addWarning(6116, new String[] { getDatFilePath() });
          System.out.println(connection.getWarningHandler().getLastWarning().getMessage());
          System.err.println(connection.getWarningHandler().getLastWarning().getMessage());
          return;
        }

        datProperties = loadDatProperties();
      }

      // Whine control keys, special names which just can't be changed
      String whineDbgnKey = driverName.toLowerCase() + ".ltwdbgn";
      // Separate .lt keys keep this window apart from the CPU warning keys used by checkLicense().
      String dlwKey = driverName.toLowerCase() + ".ltdlw";
      String wdurKey = driverName.toLowerCase() + ".ltwdur";
      String whineDateBeginString = datProperties.getProperty(whineDbgnKey);
      String dateOfLastWhineString = datProperties.getProperty(dlwKey);
      String whineDurationString = datProperties.getProperty(wdurKey);
      long whineDuration = period;

      if (whineDurationString != null) {
        whineDuration = Long.parseLong(whineDurationString);
      }

      String whineDurationDaysString = String.valueOf((whineDuration / 1000) / 60 / 60 / 24);

      if (diagnose) {
        diagnosticLog.append("whineDateBeginString: " + whineDateBeginString + '\n');
        diagnosticLog.append("dateOfLastWhineString: " + dateOfLastWhineString + '\n');
        diagnosticLog.append("whineDurationString: " + whineDurationString + '\n');
        diagnosticLog.append("whineDuration: " + whineDuration + '\n');
        diagnosticLog.append("whineDurationDays: " + whineDurationDaysString + '\n');
        diagnosticLog.append("currentDate: " + currentDate.toString() + '\n');
      }

      // If this isn't the very first time running we don't need to set this value
      if ((whineDateBeginString != null) && (dateOfLastWhineString != null)) {
        // The end is counted from the first recorded warning (.ltwdbgn) plus the period, not from
        // the connection's expiration value.
        licenseEndDate = new Date(Long.parseLong(whineDateBeginString) + whineDuration);

        if (diagnose) {
          diagnosticLog.append("endWhineDateForLicenseTerm: " + licenseEndDate.toString() + '\n');
        }

        // If the user has exceeded the licensed-by-time window we
        // disable them from using the driver
        if (currentDate.after(licenseEndDate)) {
          if (diagnose) {
            throw connection.getExceptionFactory().createException(6136, new String[] { diagnosticLog.toString() });
          }

          throw connection.getExceptionFactory().createSimpleException(6197);
        }

        // Warn hourly if the license expires within 5 days
        Date hourlyWhineDate = new Date(licenseEndDate.getTime() - (dayMillis * 5));
        if (diagnose) {
          diagnosticLog.append("hourlyWhineDate: " + hourlyWhineDate + '\n');
        }

        // If it has been 1 hour since last reminder before license expire we remind again
        if (currentDate.after(hourlyWhineDate)
            && (currentDate.after(new Date(Long.parseLong(dateOfLastWhineString) + hourMillis)))) {
          // Unlike checkLicense(), a CPU count of 0 plays no part in the hourly rule here.
          warnLongTermExpiring();
        } else {
          // Beyond 5 days, we remind ONCE PER DAY
          if (currentDate.after(new Date(Long.parseLong(dateOfLastWhineString) + dayMillis))) {
            warnLongTermExpiring();
          }
        }

      } else {
        // If we get here, it's the first time we've ever started this driver. lets get going.
        datProperties.setProperty(driverName + ".ltwdbgn", String.valueOf(currentDate.getTime()));
        // The start time is set only in memory. warnLongTermExpiring() stores it together with
        // .ltdlw.
        licenseEndDate = new Date(currentDate.getTime() + whineDuration);

        warnLongTermExpiring();
      }

    }

  }

  /**
   * Records the time of the last warning in the .dat file, writes the file and warns the user how many days are left
   * until the LONG TERM LICENSE EXPIRES.
   */
  private void warnLongTermExpiring() throws SQLException {
    // update time of last warning
    datProperties.setProperty(driverName + ".ltdlw", String.valueOf(currentDate.getTime()));

    // Stored before warning so the next reminder is spaced from this run.
    storeDatProperties();

    // Then whine to the client
    String whineString = String.valueOf(((licenseEndDate.getTime() - currentDate.getTime()) / 1000) / 60 / 60 / 24);
    // Only the days left are passed, rounded down.
    String[] args = { whineString };
    connection.getWarningHandler().addWarning(6198, args);
    System.out.println(connection.getWarningHandler().getLastWarning().getMessage());
    System.err.println(connection.getWarningHandler().getLastWarning().getMessage());

    if (diagnose) {
      throw connection.getExceptionFactory().createException(6136, new String[] { diagnosticLog.toString() });
    }
  }
}
