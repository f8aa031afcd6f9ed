/*
 * Runs the generated partner and metadata console clients through their main methods against a
 * StandIn server. Each packaged WSDL is copied into a temporary directory with its login address
 * rewritten to the server's local port, and that file path is passed to the client. While the
 * client runs, System.out is captured. The server must be started before the WSDLs are written,
 * since its port goes into them, and it is stopped in finally.
 */
package com.sforce.soap.partner;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sforce.soap._2006._04.metadata.MetadataPortType_Metadata_Client;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.ws.soap.SOAPFaultException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import sforcestub.StandIn;

/**
 * The generated console clients, given a WSDL copy whose address is the stand-in, reach it: they
 * send no session header, so the partner client prints the declared INVALID_SESSION_ID faults and
 * ends at the first operation declaring none; the metadata client ends at its first call.
 */
class GeneratedClientsTest {

    @TempDir
    Path dir;

    @Test
    void clientsRunAgainstStandIn() throws Exception {
        StandIn standIn = StandIn.start(0);
        try {
            String partner = run(() -> Soap_Soap_Client.main(new String[] { wsdl("partner", standIn) }));
            assertTrue(partner.contains("UnexpectedErrorFault: INVALID_SESSION_ID"), partner);
            String metadata = run(() -> MetadataPortType_Metadata_Client.main(new String[] { wsdl("metadata", standIn) }));
            assertTrue(metadata.startsWith("Invoking deleteMetadata"), metadata);
        } finally {
            standIn.stop();
        }
    }

    private String wsdl(String name, StandIn standIn) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/com/ellefen/jdbc/sforce/adapter/" + name + ".wsdl")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("https://login.salesforce.com/", "http://localhost:" + standIn.getPort() + "/");
            // Files.writeString returns the path written, which the client takes as its WSDL
            // argument.
            return Files.writeString(dir.resolve(name + ".wsdl"), text).toString();
        }
    }

    private static String run(Executable main) throws Exception {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Auto-flush is on, so output printed before the fault reaches the buffer.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            // A client that returns normally, or ends with any other exception, fails the test;
            // the ending fault must carry INVALID_SESSION_ID.
            SOAPFaultException end = assertThrows(SOAPFaultException.class, main);
            assertTrue(end.getMessage().startsWith("INVALID_SESSION_ID:"), end.getMessage());
        } finally {
            // The real stdout is restored even when the assertions fail, so later output is not
            // lost.
            System.setOut(saved);
        }
        return out.toString("UTF-8");
    }
}
