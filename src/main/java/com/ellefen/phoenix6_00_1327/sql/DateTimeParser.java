package com.ellefen.phoenix6_00_1327.sql;

import com.ellefen.phoenix6_00_1327.sql.error.SqlErrorFactory;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Date and time text of the engine: timestamps for logs and SQL date literals.
 */
public final class DateTimeParser
{
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    private DateTimeParser()
    {
    }

    /**
     * The current local time as "yyyy-MM-dd HH:mm:ss.SSS".
     */
    public static String currentTimestamp()
    {
        return LocalDateTime.now().format(TIMESTAMP);
    }

    /**
     * A time in milliseconds since 1970, in local time, as "yyyy-MM-dd HH:mm:ss.SSS".
     */
    public static String formatTimestamp(long millis)
    {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), java.time.ZoneId.systemDefault()).format(TIMESTAMP);
    }

    /**
     * The milliseconds since 1970 of a date "yyyy-mm-dd" (midnight UTC) or of a date and time,
     * which is taken as UTC unless it ends in Z or an offset such as +02:00; other text is error
     * 3407.
     */
    public static long parseMillis(String text)
    {
        String s = text.trim();
        try {
            if (s.length() <= 10) {
                return LocalDate.parse(s).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
            }
            String t = s.replace(' ', 'T');
            if (t.endsWith("Z") || t.matches(".*[+-]\\d\\d:?\\d\\d$")) {
                if (t.matches(".*[+-]\\d\\d\\d\\d$")) {
                    t = t.substring(0, t.length() - 2) + ":" + t.substring(t.length() - 2);
                }
                return java.time.OffsetDateTime.parse(t).toInstant().toEpochMilli();
            }
            return LocalDateTime.parse(t).toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (DateTimeParseException e) {
            throw SqlErrorFactory.createErrorByCode(3407);
        }
    }

    /**
     * The seconds since 1970 (UTC) of a date "yyyy-mm-dd", optionally followed by a time; other
     * text is error 3407.
     */
    public static long parseDate(String text)
    {
        String s = text.trim();
        try {
            if (s.length() <= 10) {
                return LocalDate.parse(s).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
            }
            String t = s.replace(' ', 'T');
            return LocalDateTime.parse(t).toEpochSecond(ZoneOffset.UTC);
        } catch (DateTimeParseException e) {
            throw SqlErrorFactory.createErrorByCode(3407);
        }
    }
}
