/*
 * Names SqlTime again; constructors pass straight through, and the two-argument form gets zone
 * offset zero.
 */
package com.ellefen.phoenix6_00_1327.sql.types;

/**
 * Another name of {@link SqlTime}.
 */
public class TimeData extends SqlTime {
    public TimeData(int seconds, int nanos) {
        super(seconds, nanos);
    }

    public TimeData(int seconds, int nanos, int zoneSeconds) {
        super(seconds, nanos, zoneSeconds);
    }
}
