/*
 * Lists the authentication schemes an Authenticator reports from getType. Each constant overrides
 * toString with its display name. Parameter, OAuth1 and OAuth2 print names that differ from their
 * constant names, so valueOf on their toString output throws IllegalArgumentException.
 */
package com.ellefen.phoenix6_00_1327.api.auth;

/**
 * Enumeration of Auth type.
 *
 */
public enum AuthType {
    None {
        public String toString() {
            return "None";
        }
    },
    Basic {
        public String toString() {
            return "Basic";
        }
    },
    Parameter {
        public String toString() {
            // Prints "Param", not "Parameter".
            return "Param";
        }
    },
    Header {
        public String toString() {
            return "Header";
        }
        },
    Digest  {
        public String toString() {
            return "Digest";
        }
    },
    Trusted {
        public String toString() {
            return "Trusted";
        }
    }, OAuth1 {
        public String toString() {
            // The display names for the OAuth constants use an underscore and a version suffix,
            // not the constant name.
            return "OAuth_1.0";
        }
    }, OAuth2 {
        public String toString() {
            return "OAuth_2.0";
        }
    }, LDAP {
        public String toString() {
            return "LDAP";
        }
    }, Cookie {
        public String toString() {
            return "Cookie";
        }
    }, Kerberos {
      public String toString() {
          return "Kerberos";
      }
    },
    Custom {
      public String toString() {
        return "Custom";
      }
    },
    UserDefined{
      public String toString() {
        return "UserDefined";
      }
    },
}
