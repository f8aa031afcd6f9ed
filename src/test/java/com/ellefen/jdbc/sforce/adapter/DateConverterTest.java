package com.ellefen.jdbc.sforce.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ellefen.phoenix6_00_1327.sql.types.DateTimeValue;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

/**
 * A SQL date travels to the server as yyyy-MM-dd in the SOAP field text.
 */
class DateConverterTest
{
  @Test
  void dateIsSentAsCalendarDate() throws Exception
  {
    // Engine dates are UTC-midnight seconds.
    DateTimeValue date = new DateTimeValue(LocalDate.of(2024, 1, 2).toEpochDay() * 86400L);
    assertEquals("2024-01-02", DateConverter.instance.toNativeValue(date, null, null).toString());
  }
}
