package com.ellefen.jdbc.base6_00_000632;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * {@link BaseTimestamp} under the name the value holders use.
 */
public class BaseDataTimestamp extends BaseTimestamp {

    public BaseDataTimestamp(Calendar calendar, int nanos) {
        super(calendar, nanos);
    }

    public BaseDataTimestamp(long millis, int nanos, TimeZone zone) {
        super(millis, nanos, zone);
    }
}
