/*
 * Checks that an SForceDataSource can be turned into a JNDI Reference and rebuilt by
 * SForceDataSourceFactory with the same settings. It then checks that those settings come out of
 * implGetPropertyNameValuePairs as driver options, and that the data source connects. The single
 * test runs in three stages: the original ds feeds the reference, the rebuilt back feeds the
 * option parse, and back is then pointed at a StandIn server and queried. The server is stopped in
 * a finally block, so a failed query does not leave it listening.
 */
package com.ellefen.jdbcx.base6_00_000632;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ellefen.jdbc.base6_00_000632.BaseConnectionProperties;
import com.ellefen.jdbc.base6_00_000632.BaseExceptions;
import com.ellefen.jdbc.base6_00_000632.BaseMessages;
import com.ellefen.jdbcx.sforce.SForceDataSource;
import com.ellefen.jdbcx.sforce.SForceDataSourceFactory;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.naming.Reference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sforcestub.StandIn;

/**
 * Job 9: a data source bound in JNDI comes back from its factory with the same settings, its
 * settings reach the driver as URL options that read back unchanged, and it connects.
 */
class DataSourceReferenceTest {

    @TempDir
    Path dir;

    @Test
    void referenceRoundTripAndConnectionOptions() throws Exception {
        SForceDataSource ds = new SForceDataSource();
        ds.setUser("u@example.com");
        // The password holds a semicolon and a quote, so the round trip shows that such characters
        // pass through the reference unchanged.
        ds.setPassword("p;w'd");
        ds.setLoginHost("localhost:8123");
        ds.setFetchSize(50);
        ds.setMaxPooledStatements(5);
        ds.setSchemaMap("a=b");
        // The login timeout is not read back after the rebuild, but it must still travel in the
        // reference, because it is checked later as the LoginTimeout option of the rebuilt source.
        ds.setLoginTimeout(30);

        Reference ref = ds.getReference();
        assertEquals(SForceDataSourceFactory.class.getName(), ref.getFactoryClassName());
        SForceDataSource back = (SForceDataSource) new SForceDataSourceFactory().getObjectInstance(ref, null, null, null);
        assertEquals("u@example.com", back.getUser());
        assertEquals("p;w'd", back.getPassword());
        assertEquals("localhost:8123", back.getLoginHost());
        assertEquals(Integer.valueOf(50), back.getFetchSize());
        assertEquals(Integer.valueOf(5), back.getMaxPooledStatements());
        assertEquals("a=b", back.getSchemaMap());

        // Clearing a string and taking a new reference shows that a null comes back as null and
        // not as text.
        ds.setSchemaMap(null);
        assertNull(((SForceDataSource) new SForceDataSourceFactory().getObjectInstance(ds.getReference(), null, null, null)).getSchemaMap());
        ds.setFetchSize(null);
        // A cleared number must be left out of the reference altogether, so looking up its address
        // type gives null.
        assertNull(ds.getReference().get("FetchSize"), "a cleared number is left out");

        BaseConnectionProperties options = new BaseConnectionProperties();
        options.parseOptions(((BaseDataSource) back).implGetPropertyNameValuePairs(), new BaseExceptions(new BaseMessages()));
        assertEquals("localhost:8123", options.get("LoginHost"));
        assertEquals("50", options.get("FetchSize"));
        assertEquals("a=b", options.get("SchemaMap"));
        assertEquals("5", options.get("MaxPooledStatements"));
        assertEquals("30", options.get("LoginTimeout"));
        assertNull(options.getUser(), "credentials are handed to the driver apart");

        StandIn standIn = StandIn.start(0);
        try {
            back.setUser(StandIn.DEFAULT_USER);
            back.setPassword(StandIn.DEFAULT_PASSWORD);
            back.setSecurityToken(StandIn.DEFAULT_TOKEN);
            // StandIn.start(0) took a free port, so the login host has to be rebuilt from the port
            // it reports.
            back.setLoginHost("localhost:" + standIn.getPort());
            back.setEncryptionMethod("NoEncryption");
            // The schema map goes into the per-test temporary directory, so each run starts
            // without a stored map.
            back.setSchemaMap(dir.resolve("map").toString());
            try (Connection c = back.getConnection(); ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM Account")) {
                assertEquals(true, rs.next());
                // The query counts the accounts the StandIn server holds, which the test expects
                // to be three.
                assertEquals(3, rs.getInt(1));
            }
        } finally {
            standIn.stop();
        }
    }
}
