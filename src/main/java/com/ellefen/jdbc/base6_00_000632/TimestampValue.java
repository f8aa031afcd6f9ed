package com.ellefen.jdbc.base6_00_000632;

import java.util.TimeZone;

/**
 * {@link BaseTimestamp} under the name the bulk readers use.
 */
public class TimestampValue extends BaseDataTimestamp {

    public TimestampValue(long millis, int nanos, TimeZone zone) {
        super(millis, nanos, zone);
    }
}
