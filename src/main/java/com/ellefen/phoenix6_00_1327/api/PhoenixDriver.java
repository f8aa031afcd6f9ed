/*
 * Base JDBC driver that adds command-line actions, a portal server, registration and log naming to
 * the cloud driver. handleArgs picks an action from the first argument: plain initialization, a
 * portal server, printing version lines, or dumping type metadata or connection-model lines as
 * JSON. sendJson writes that JSON to a socket or to standard output. runPortal creates and starts
 * the portal that awaitPortal later waits on. registerAndRun records the driver with DriverManager
 * and DriverRegistry. getLogConfigPath, with sanitizeUser, derives a log-configuration name from
 * connection properties.
 */
package com.ellefen.phoenix6_00_1327.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ellefen.jdbc.base6_00_000632.BaseConnectionProperties;
import com.ellefen.jdbc.base6_00_000632.BaseDriver;
import com.ellefen.phoenix.api.core.JsonPrinter;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.NativeMetaDatabase;
import com.ellefen.phoenix6_00_1327.api.props.ConfigProperties;
import com.ellefen.phoenix6_00_1327.api.props.DriverProperties;
import com.ellefen.phoenix6_00_1327.api.props.PropertyRegistry;
import com.ellefen.phoenix6_00_1327.api.type.ColumnMetadata;
import com.ellefen.phoenix6_00_1327.api.type.TypeFactory;
import com.ellefen.phoenix6_00_1327.api.zephyr.QueryVisitor;
import com.ellefen.phoenix6_00_1327.api.zephyr.RequestHandler;
import com.ellefen.phoenix6_00_1327.jdbc.CloudDriver;
import com.ellefen.phoenix6_00_1327.portal.PortalServer;
import com.ellefen.util6_00_000341.SystemDefaults;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

public abstract class PhoenixDriver extends CloudDriver {
   /**
    * Set only by runPortal; the portal that handleArgs starts is not stored here.
    */
   private PortalServer portal;
   /**
    * System property names that dumpConnectionInfo sets around a test connection and restores
    * afterwards.
    */
   public static final String DITA_PROPERTY = "dd.dita";
   public static final String LONG_PROPERTY = "dd.long";
   public static final String EMIT_PROPERTY = "dd.emit";

   /**
    * With no arguments the driver is just initialized. Otherwise the lowercased first argument
    * selects one action. An unrecognized argument, or --model with fewer than four arguments, does
    * nothing at all, not even initialization.
    */
   protected void handleArgs(String[] args) {
      if (args.length == 0) {
         BaseDriver.initialize(this);
      } else {
         String arg = args[0].toLowerCase();
         // Accepts -portal, --portal and /portal. This portal is created with false, unlike
         // runPortal, which passes true.
         if (arg.matches("(-|--|/)portal")) {
            BaseDriver.initialize(this);
            (new PortalServer(this, false)).listen();
         } else if (arg.matches("(-|--|/)v(ersion)?")) {
            BaseDriver.initialize(this);
            String[] versionLines = this.versionLines();
            int count = versionLines.length;

            for(int n = 0; n < count; ++n) {
               String versionLine = versionLines[n];
               System.out.println("  " + versionLine);
            }

            System.out.flush();
         } else if (arg.matches("--types")) {
            dumpTypes(this, args.length > 1 ? args[1] : null);
         } else if (arg.matches("--model") && args.length >= 4) {
            dumpConnectionInfo(args[1], args[2], args[3], args.length == 4 ? null : args[4]);
         }

      }
   }

   /**
    * Returns whatever listen returns after the options are parsed, and keeps the portal so
    * awaitPortal can wait on it.
    */
   public int runPortal(int port, char[] login, char[] password) {
      this.portal = new PortalServer(this, true);
      this.portal.parseOptions(port, login, password);
      return this.portal.listen();
   }

   /**
    * The default yields no lines, so --version prints nothing unless a subclass overrides this.
    */
   protected String[] versionLines() {
      return new String[0];
   }

   /**
    * Must follow runPortal, since the portal field stays null until then.
    */
   public void awaitPortal() {
      this.portal.await();
   }

   protected static void initDriver(PhoenixDriver driver) {
      BaseDriver.initialize(driver);
   }

   /**
    * dd.emit starts as an empty string so its lines can be read back once the connection opens.
    * The reply is an object holding one list array. It is sent even when the connection fails; the
    * list then stays empty and the SQL error goes to standard error.
    */
   private static void dumpConnectionInfo(String ditaValue, String longValue, String url, String socketSpec) {
      String oldDitaValue = System.getProperty("dd.dita");
      String oldLongValue = System.getProperty("dd.long");
      String oldEmitValue = System.getProperty("dd.emit");
      System.setProperty("dd.dita", ditaValue);
      System.setProperty("dd.long", longValue);
      System.setProperty("dd.emit", "");
      ObjectNode replyNode = StringUtils.objectMapper.createObjectNode();
      ArrayNode logNode = StringUtils.objectMapper.createArrayNode();
      replyNode.set("list", logNode);

      // Connect once and collect the lines the driver wrote to dd.emit; the old properties are restored afterwards.
      try {
         Connection con = DriverManager.getConnection(url);
         Throwable primary = null;

         try {
            // Splitting an untouched empty value on newlines gives a single empty entry, so the
            // list then holds one empty string.
            String[] lines = System.getProperty("dd.emit").split("\n");
            int count = lines.length;

            for(int n = 0; n < count; ++n) {
               String line = lines[n];
               logNode.add(line);
            }
         } catch (Throwable t) {
            primary = t;
            throw t;
         } finally {
            if (con != null) {
               if (primary != null) {
                  try {
                     con.close();
                  } catch (Throwable suppressed) {
                     primary.addSuppressed(suppressed);
                  }
               } else {
                  con.close();
               }
            }

         }
      } catch (SQLException e) {
         e.printStackTrace(System.err);
      } finally {
         // A property that was absent before is removed rather than set, so the system properties
         // end as they began.
         if (oldDitaValue == null) {
            System.getProperties().remove("dd.dita");
         } else {
            System.setProperty("dd.dita", oldDitaValue);
         }

         if (oldLongValue == null) {
            System.getProperties().remove("dd.long");
         } else {
            System.setProperty("dd.long", oldLongValue);
         }

         if (oldEmitValue == null) {
            System.getProperties().remove("dd.emit");
         } else {
            System.setProperty("dd.emit", oldEmitValue);
         }

      }

      sendJson(replyNode, socketSpec);
   }

   /**
    * Builds one JSON member per type id, from 0 to getCount minus one, keyed by type name; a
    * repeated name keeps only the last id's entry. Native metadata comes from a fresh
    * DriverRegistry for the driver's URL and a property bag built with empty and null arguments.
    */
   private static void dumpTypes(PhoenixDriver driver, String socketSpec) {
      DriverBase base = DriverRegistry.findDriverByClass(driver);
      TypeFactory typeFactory = base.getTypeFactory();
      NativeMetaDatabase nativeMeta = base.createNativeMetaData(new DriverRegistry(base.getUrl(), "", SystemDefaults.get()), (new PropertyRegistry()).buildBag(base, "", null));
      ObjectNode replyNode = StringUtils.objectMapper.createObjectNode();

      for(int i = 0; i < typeFactory.getCount(); ++i) {
         ColumnMetadata type = (ColumnMetadata) typeFactory.getTypeById(i);
         ObjectNode typeNode = StringUtils.objectMapper.createObjectNode();
         replyNode.set(type.getName(), typeNode);
         typeNode.put("DATA_TYPE", type.getSqlType());
         typeNode.put("PRECISION", type.getMaxPrecision());
         putIfSupported(typeNode, "LITERAL_PREFIX", nativeMeta.getLiteralPrefix(i));
         putIfSupported(typeNode, "LITERAL_SUFFIX", nativeMeta.getLiteralSuffix(i));
         putIfSupported(typeNode, "CREATE_PARAMS", nativeMeta.getTypeCreateParams(i));
         putIfSupported(typeNode, "NULLABLE", nativeMeta.getTypeNullable(i));
         putIfSupported(typeNode, "CASE_SENSITIVE", nativeMeta.getTypeCaseSensitive(i));
         putIfSupported(typeNode, "SEARCHABLE", nativeMeta.getSearchable(i));
         putIfSupported(typeNode, "UNSIGNED_ATTRIBUTE", nativeMeta.getTypesUnsignedAttribute(i));
         putIfSupported(typeNode, "FIXED_PREC_SCALE", nativeMeta.getTypeFixedPrecScale(i));
         putIfSupported(typeNode, "AUTO_INCREMENT", nativeMeta.getTypeAutoIncrement(i));
         putIfSupported(typeNode, "LOCAL_TYPE_NAME", nativeMeta.getTypeLocalName(i));
         putIfSupported(typeNode, "MINIMUM_SCALE", nativeMeta.getTypeMinScale(i));
         putIfSupported(typeNode, "MAXIMUM_SCALE", nativeMeta.getTypeMaxScale(i));
         putIfSupported(typeNode, "NUM_PREC_RADIX", nativeMeta.getTypeNumPrecRadix(i));
         // SQL_DATA_TYPE and ORDINAL are written for every type; ORDINAL is the type id, the same
         // index passed to each native metadata call.
         typeNode.put("SQL_DATA_TYPE", nativeMeta.getTypeSqlType(i));
         typeNode.put("ORDINAL", i);
      }

      sendJson(replyNode, socketSpec);
   }

   // Sends the JSON to "host:port" when given; on a missing spec or an I/O error it goes to standard output.
   private static void sendJson(JsonNode replyNode, String socketSpec) {
      // Only an IOException, which includes an unresolvable host, falls back to standard output. A
      // spec without a colon, or with a non-numeric port, throws from substring or parseInt, and
      // that is not caught here.
      if (socketSpec != null) {
         try {
            // 58 is the colon character. The host is the text before the first colon and the port
            // is the rest, so db:1527 gives host db and port 1527.
            int colon = socketSpec.indexOf(58);
            InetAddress host = InetAddress.getByName(socketSpec.substring(0, colon));
            int port = Integer.parseInt(socketSpec.substring(colon + 1));
            Socket socket = new Socket(host, port);
            Throwable socketError = null;

            try {
               PrintStream ps = new PrintStream(socket.getOutputStream());
               Throwable streamError = null;

               try {
                  JsonPrinter.print(ps, replyNode, 0);
                  ps.flush();

                  try {
                     // Waits one second after flushing, before the stream and socket close; an
                     // interrupt ends the wait early and restores the thread's interrupt flag.
                     Thread.sleep(1000L);
                  } catch (InterruptedException interrupted) {
                     Thread.currentThread().interrupt();
                  }
               } catch (Throwable t) {
                  streamError = t;
                  throw t;
               } finally {
                  if (ps != null) {
                     if (streamError != null) {
                        try {
                           ps.close();
                        } catch (Throwable suppressed) {
                           streamError.addSuppressed(suppressed);
                        }
                     } else {
                        ps.close();
                     }
                  }

               }
            } catch (Throwable t) {
               socketError = t;
               throw t;
            } finally {
               if (socket != null) {
                  if (socketError != null) {
                     try {
                        socket.close();
                     } catch (Throwable suppressed) {
                        socketError.addSuppressed(suppressed);
                     }
                  } else {
                     socket.close();
                  }
               }

            }

            // A completed send returns here, so the JSON is not also printed to standard output.
            return;
         } catch (IOException ignored) {
         }
      }

      JsonPrinter.print(System.out, replyNode, -1);
   }

   /**
    * Only String, Integer and Boolean values are stored, each through its typed put; anything
    * else, null included, is dropped without notice.
    */
   private static void putIfSupported(ObjectNode node, String key, Object value) {
      if (value instanceof String) {
         node.put(key, (String)value);
      } else if (value instanceof Integer) {
         node.put(key, (Integer)value);
      } else if (value instanceof Boolean) {
         node.put(key, (Boolean)value);
      }

   }

   /**
    * A failure to register with DriverManager is ignored, so the DriverRegistry entry is still
    * made.
    */
   protected static final void registerAndRun(String driverName, PhoenixDriver dr, DriverBase driverBase, DriverProperties regProps, ConfigProperties configProps, Class<? extends RequestHandler> requestHandlerClass, Class<? extends QueryVisitor> queryVisitorClass) {
      try {
         DriverManager.registerDriver(dr);
      } catch (Exception ignored) {
      }

      DriverRegistry.register(driverName, driverBase, regProps, configProps, requestHandlerClass, queryVisitorClass);
   }

   /**
    * The same registration, with no request handler or query visitor class.
    */
   protected static final void registerAndRun(String driverName, PhoenixDriver dr, DriverBase driverBase, DriverProperties regProps, ConfigProperties configProps) {
      registerAndRun(driverName, dr, driverBase, regProps, configProps, null, null);
   }

   public static final String getBuildNumber(String fullVersion) {
      return DriverRegistry.getBuildNumber(fullVersion);
   }

   /**
    * Returns the first non-empty value of SCHEMAMAP, then DATABASENAME, as it is. Otherwise it
    * uses USER, or failing that the user characters, sanitized; none is returned when neither
    * exists. An empty USER string is not skipped and sanitizes to user.
    */
   @Override
   protected String getLogConfigPath(BaseConnectionProperties props) {
      String dbName = props.get("SCHEMAMAP");
      if (dbName != null && dbName.length() > 0) {
         return dbName;
      } else {
         dbName = props.get("DATABASENAME");
         if (dbName != null && dbName.length() > 0) {
            return dbName;
         } else {
            String user = props.getProperty("USER");
            if (user == null) {
               char[] userPw = props.getUserChars();
               if (userPw != null) {
                  user = new String(userPw);
               }
            }

            return user == null ? "none" : sanitizeUser(user);
         }
      }
   }

   /**
    * Keeps only the part before the first @, character 64, and shapes it like a Java identifier.
    * Leading characters that cannot start an identifier are dropped, and later ones that cannot be
    * part of one are skipped, so 9a.b@host gives ab.
    */
   protected static final String sanitizeUser(String user) {
      StringBuilder sb = new StringBuilder();
      int at = user.indexOf(64);
      if (at == -1) {
         at = user.length();
      }

      int i;
      char c;
      for(i = 0; i < at; ++i) {
         c = user.charAt(i);
         if (sb.length() == 0) {
            if (Character.isJavaIdentifierStart(c)) {
               sb.append(c);
            }
         } else if (Character.isJavaIdentifierPart(c)) {
            sb.append(c);
         }
      }

      // When no character could start an identifier, the prefix user is added and every
      // identifier-part character is kept, so 42@x becomes user42.
      if (sb.length() == 0) {
         sb.append("user");

         for(i = 0; i < at; ++i) {
            c = user.charAt(i);
            if (Character.isJavaIdentifierPart(c)) {
               sb.append(c);
            }
         }
      }

      return sb.toString();
   }

   /**
    * Always throws, so callers never get a java.util.logging parent logger from this driver.
    */
   @Override
   public Logger getParentLogger() throws SQLFeatureNotSupportedException {
      throw new SQLFeatureNotSupportedException();
   }
}
