/*
 * Loads each java.sql.Driver through ServiceLoader and picks SForceDriver by its class name. It
 * then checks that the driver accepts a URL built by urlFor, refuses one whose sub-protocol was
 * changed, and reports in getPropertyInfo the FetchSize taken from the URL.
 */
package com.ellefen.jdbc.base6_00_000632;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.util.ServiceLoader;

import org.junit.jupiter.api.Test;

/**
 * Job 1: the driver is found through the service file and takes the URLs of its sub-protocol with
 * the property defaults of its registry.
 */
class DriverRegistrationTest {

    @Test
    void registeredDriverAcceptsItsUrlsAndListsItsProperties() throws Exception {
        Driver found = null;
        // The loop visits every listed driver instead of stopping at the first, because other
        // drivers on the class path may come before it.
        for (Driver d : ServiceLoader.load(Driver.class)) {
            if (d.getClass().getName().equals("com.ellefen.jdbc.sforce.SForceDriver")) {
                found = d;
            }
        }
        assertNotNull(found, "listed in META-INF/services/java.sql.Driver");
        BaseDriver driver = (BaseDriver) found;
        String url = driver.urlFor("User=u;FetchSize=25");
        assertTrue(driver.acceptsURL(url));
        // Changing only the sub-protocol text of an otherwise valid URL must make acceptsURL
        // return false.
        assertFalse(driver.acceptsURL(driver.urlFor("").replace("sforce:", "sforcex:")));

        String fetchSize = null;
        for (DriverPropertyInfo p : driver.getPropertyInfo(url, null)) {
            // The name is compared ignoring case, the same way option keys are matched.
            if (p.name.equalsIgnoreCase("FetchSize")) {
                fetchSize = p.value;
            }
        }
        assertEquals("25", fetchSize, "the URL's value over the registered default");
    }
}
