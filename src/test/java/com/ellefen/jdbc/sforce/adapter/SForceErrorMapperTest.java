/*
 * Builds an SForceErrorMapper with a logger and checks the SQLSTATE it picks for web service
 * faults, Bulk API request errors and row errors. webServiceFault looks at the wrapped cause and
 * at its boolean argument. A socket timeout gives HYT01 when the flag is true and HYT00 when it is
 * false, a socket reset gives 08S01, and a fault with no cause gives 08004 when true and HY000
 * when false.
 */
package com.ellefen.jdbc.sforce.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ellefen.phoenix6_00_1327.api.core.CloudLogger;
import com.ellefen.phoenix6_00_1327.api.io.RowError;
import com.sforce.soap.partner.StatusCode;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.logging.Logger;

import javax.xml.ws.WebServiceException;

import org.junit.jupiter.api.Test;

/**
 * The SQLSTATEs the session's retry and relogin logic acts on: 08S01 (log in again), HYT00 (retry)
 * and the row error states of a batch.
 */
class SForceErrorMapperTest
{
  private final SForceErrorMapper mapper = new SForceErrorMapper(new CloudLogger(Logger.getLogger("test")));

  @Test
  void webServiceFaultStateFollowsCauseAndSide()
  {
    WebServiceException timeout = new WebServiceException(new SocketTimeoutException("read timed out"));
    assertEquals("HYT01", mapper.webServiceFault(timeout, true).getSQLState());
    assertEquals("HYT00", mapper.webServiceFault(timeout, false).getSQLState());
    assertEquals("08S01", mapper.webServiceFault(new WebServiceException(new SocketException("reset")), false).getSQLState());
    assertEquals("08004", mapper.webServiceFault(new WebServiceException("refused"), true).getSQLState());
    assertEquals("HY000", mapper.webServiceFault(new WebServiceException("refused"), false).getSQLState());
  }

  @Test
  void bulkInvalidSessionIsLinkFailure()
  {
    // Only the InvalidSessionId code maps to link failure 08S01; other codes get HY000, with the
    // code and message joined by a colon and a space.
    assertEquals("08S01", mapper.bulkRequestError("InvalidSessionId", "expired").getSQLState());
    assertEquals("HY000", mapper.bulkRequestError("InvalidBatch", "bad").getSQLState());
    assertEquals("InvalidBatch: bad", mapper.bulkRequestError("InvalidBatch", "bad").getMessage());
  }

  @Test
  void rowErrorStateComesFromStatusCode()
  {
    // Fully qualified so that it does not clash with java.lang.Error.
    com.sforce.soap.partner.Error err = new com.sforce.soap.partner.Error();
    err.setStatusCode(StatusCode.DUPLICATE_VALUE);
    err.setMessage("duplicate value found");
    // The state follows the status code, so DUPLICATE_VALUE gives the integrity state 23000, and
    // the server's message is passed through unchanged.
    RowError re = mapper.rowError(3, 1, err);
    assertEquals("23000", re.getSqlState());
    assertEquals("duplicate value found", re.getMessage());

    err.setStatusCode(StatusCode.STRING_TOO_LONG);
    // STRING_TOO_LONG gives 22001 even with different first two arguments, so those arguments do
    // not affect the state.
    assertEquals("22001", mapper.rowError(0, 0, err).getSqlState());
  }
}
